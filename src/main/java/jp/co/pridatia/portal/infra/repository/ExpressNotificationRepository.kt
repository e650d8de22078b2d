/*
 * Wraps ExpressNotificationApi to list express notifications and to send new or updated
 * registrations, each returned as the service's Single.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.PostResult
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationRequest
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationResponse
import jp.co.pridatia.portal.api.service.ExpressNotificationApi

class ExpressNotificationRepository(private val service: ExpressNotificationApi) {

    fun getExpressNotifications(): Single<ExpressNotificationResponse> {
        return service.getAllNotifications()
    }

    fun registerExpressNotification(registrationData: ExpressNotificationRequest): Single<PostResult> {
        return service.postNewNotification(registrationData)
    }

    /**
     * Uses postAllNotifications rather than postNewNotification, so the same request type serves
     * both the add path and the update path.
     */
    fun updateExpressNotification(registrationData: ExpressNotificationRequest): Single<PostResult> {
        return service.postAllNotifications(registrationData)
    }
}
