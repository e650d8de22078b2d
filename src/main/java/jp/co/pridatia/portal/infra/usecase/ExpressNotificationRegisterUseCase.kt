/*
 * Sends a new express notification registration to ExpressNotificationRepository and returns its
 * PostResult Single. The work is subscribed on IO and observed on the Android main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.remote.model.PostResult
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationRequest
import jp.co.pridatia.portal.infra.repository.ExpressNotificationRepository

class ExpressNotificationRegisterUseCase(private val repository: ExpressNotificationRepository) {
    fun registerExpressNotification(registrationData: ExpressNotificationRequest): Single<PostResult> {
        // Errors from the repository reach the subscriber unchanged, delivered on the main thread.
        return repository.registerExpressNotification(registrationData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
