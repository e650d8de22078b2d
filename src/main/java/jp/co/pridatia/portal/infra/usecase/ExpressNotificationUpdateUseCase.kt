/*
 * Sends an updated express notification request through
 * ExpressNotificationRepository.updateExpressNotification. It returns the PostResult Single, with
 * the work on IO and the result delivered on the main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.remote.model.PostResult
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationRequest
import jp.co.pridatia.portal.infra.repository.ExpressNotificationRepository

class ExpressNotificationUpdateUseCase(private val repository: ExpressNotificationRepository) {
    fun updateExpressNotification(registrationData: ExpressNotificationRequest): Single<PostResult> {
        // The request is forwarded unchanged; this class adds only the thread switching.
        return repository.updateExpressNotification(registrationData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
