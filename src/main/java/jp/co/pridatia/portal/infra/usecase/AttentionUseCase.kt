/*
 * Fetches attention data for one function through AttentionRepository. The work runs on the IO
 * scheduler and the result arrives on the Android main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.repository.AttentionRepository

class AttentionUseCase(private val repository: AttentionRepository) {
    /**
     * functionName is the string handed to the repository; for example, ROUTE sends "route".
     */
    enum class FunctionType(val functionName: String) {
        EXPRESSROUTE("expressroute"),
        ROUTE("route")
    }

    fun loadAttention(function: FunctionType): Single<Attention> {
        return repository.getAttention(function.functionName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
