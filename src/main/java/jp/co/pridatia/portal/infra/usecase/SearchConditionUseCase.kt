/*
 * Reads, saves and observes the route search condition through the repository. Get and save run
 * synchronously on the caller's thread, while observation runs on the IO scheduler and emits on
 * the Android main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.constant.SearchCondition
import jp.co.pridatia.portal.infra.repository.SearchConditionRepository

class SearchConditionUseCase(private val repository: SearchConditionRepository) {

    fun getSearchCondition(): SearchCondition {
        return repository.getSearchCondition()
    }

    fun observeSearchCondition(): Flowable<SearchCondition> {
        return repository
                .observeSearchCondition()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toFlowable(BackpressureStrategy.LATEST)
    }

    fun saveSearchCondition(searchCondition: SearchCondition) {
        repository.saveSearchCondition(searchCondition)
    }
}
