/*
 * Runs an express route search through ExpressSearchRepository. The call runs on the IO scheduler
 * and the result arrives on the Android main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.remote.model.express.ExpressList
import jp.co.pridatia.portal.infra.remote.model.express.ExpressSearchParameter
import jp.co.pridatia.portal.infra.repository.ExpressSearchRepository

class ExpressSearchUseCase(private val repository: ExpressSearchRepository) {
    fun searchExpress(parameter: ExpressSearchParameter): Single<ExpressList> {
        // mainThread is imported directly from AndroidSchedulers; it is the same scheduler that
        // the other use cases name in full.
        return repository.search(parameter)
            .subscribeOn(Schedulers.io())
            .observeOn(mainThread())
    }
}
