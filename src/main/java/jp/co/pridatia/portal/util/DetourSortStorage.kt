/*
 * Stores the detour search sort type as its searchKey string and maps it back with
 * DetourSortType.find, both for a single read and for a stream of changes.
 */
package jp.co.pridatia.portal.util

import android.content.Context
import io.reactivex.Flowable
import jp.co.pridatia.portal.constant.DetourSortType

class DetourSortStorage(private val context: Context) {

    companion object {

    }

    fun loadSortType(): DetourSortType
            = DetourSortType.find(PreferenceUtils.helper.getString(
        context,
        "pref_name_detour_search_condition",
        "pref_key_detour_search_sort_type",
        ""
    ))

    fun observeSortType() : Flowable<DetourSortType> = PreferenceUtils.helper.observeString(
        context,
        "pref_name_detour_search_condition",
        "pref_key_detour_search_sort_type",
        ""
    ).map { DetourSortType.find(it) }

    /**
     * Load and observe return this sort type again only if find recognises the searchKey written
     * here.
     */
    fun saveSortType(sortType: DetourSortType)
            = PreferenceUtils.helper.putString(
        context,
        "pref_name_detour_search_condition",
        "pref_key_detour_search_sort_type",
        sortType.searchKey
    )
}
