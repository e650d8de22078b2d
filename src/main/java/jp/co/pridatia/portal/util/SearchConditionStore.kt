/*
 * Reads, observes and writes three search settings in the "search_condition" preferences: express
 * use, sort type and walk speed. Loading and observing use the same defaults (true, "", "") and
 * both convert through createSearchCondition. Saving writes each enum's preferenceKey, which is
 * the string that convertFromKey receives on the way back.
 */
package jp.co.pridatia.portal.util

import android.content.Context
import io.reactivex.Observable
import io.reactivex.functions.Function3
import jp.co.pridatia.portal.constant.SearchCondition
import jp.co.pridatia.portal.constant.SortType
import jp.co.pridatia.portal.constant.WalkSpeed

class SearchConditionStore(private val context: Context) {
    fun loadSearchCondition(): SearchCondition {
        val useExpress = PreferenceUtils.getBoolean(
            context,
            "search_condition",
            "search_condition_use_express",
            true
        )
        // An empty string is read when nothing has been saved; how that maps to a sort type is
        // decided by SortType.convertFromKey.
        val sort = PreferenceUtils.getString(
            context,
            "search_condition",
            "search_condition_sort_type",
            ""
        )
        val walk = PreferenceUtils.getString(
            context,
            "search_condition",
            "search_condition_walk_speed",
            ""
        )

        return createSearchCondition(useExpress, sort, walk)
    }

    fun observeSearchCondition(): Observable<SearchCondition> {
        // combineLatest first emits once every source has emitted. After that it emits on any
        // change, pairing the changed value with the latest values of the other two.
        return Observable.combineLatest<Boolean, String, String, SearchCondition>(
            PreferenceUtils.observeBoolean(
                context,
                "search_condition",
                "search_condition_use_express",
                true
            ).toObservable(),
            PreferenceUtils.observeString(
                context,
                "search_condition",
                "search_condition_sort_type",
                ""
            ).toObservable(),
            PreferenceUtils.observeString(
                context,
                "search_condition",
                "search_condition_walk_speed",
                ""
            ).toObservable(),
            Function3 { useExpress, sort, walk -> createSearchCondition(useExpress, sort, walk) }
        )
    }

    /**
     * Each field is written under the same key that loadSearchCondition and observeSearchCondition
     * read.
     */
    fun saveSearchCondition(searchCondition: SearchCondition) {
        PreferenceUtils.putBoolean(
            context,
            "search_condition",
            "search_condition_use_express",
            searchCondition.useExpress
        )
        PreferenceUtils.putString(
            context,
            "search_condition",
            "search_condition_sort_type",
            searchCondition.sortType.preferenceKey
        )
        PreferenceUtils.putString(
            context,
            "search_condition",
            "search_condition_walk_speed",
            searchCondition.walkSpeed.preferenceKey
        )
    }

    /**
     * Shared by load and observe, so both turn the stored keys into enums in the same way.
     */
    private fun createSearchCondition(useExpress: Boolean, sort: String, walk: String): SearchCondition {
        return SearchCondition(
            useExpress,
            SortType.convertFromKey(sort),
            WalkSpeed.convertFromKey(walk)
        )
    }
}
