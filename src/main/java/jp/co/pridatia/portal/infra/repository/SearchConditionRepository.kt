/*
 * Passes loading, observing and saving of the route search condition to SearchConditionStore, with
 * no caching of its own.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Observable
import jp.co.pridatia.portal.constant.SearchCondition
import jp.co.pridatia.portal.util.SearchConditionStore

/**
 * 経路検索の検索条件を読み込み・保存します。
 */
class SearchConditionRepository(
    private val accessor: SearchConditionStore
) {

    /**
     * Returns the current value directly, while observeSearchCondition gives the store's stream.
     */
    fun getSearchCondition(): SearchCondition = accessor.loadSearchCondition()

    fun observeSearchCondition(): Observable<SearchCondition> {
        return accessor.observeSearchCondition()
    }

    fun saveSearchCondition(searchCondition: SearchCondition) =
        accessor.saveSearchCondition(searchCondition)
}
