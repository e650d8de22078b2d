/*
 * Loads express notifications from ExpressNotificationRepository as a Single. It subscribes on the
 * IO scheduler and observes on the Android main thread, so callers can update the UI from the
 * result.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationResponse
import jp.co.pridatia.portal.infra.repository.ExpressNotificationRepository

class ExpressNotificationLoadUseCase(private val repository: ExpressNotificationRepository) {
    fun loadExpressNotifications(): Single<ExpressNotificationResponse> {
        return repository.getExpressNotifications()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
