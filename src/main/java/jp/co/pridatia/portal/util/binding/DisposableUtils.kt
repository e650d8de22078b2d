package jp.co.pridatia.portal.util.binding

import io.reactivex.disposables.Disposable

object DisposableUtils {

    /**
     * Disposes the subscription unless it is null or already disposed.
     */
    @JvmStatic
    fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
