/*
 * Route sort orders keyed by their search parameter string; find maps null or an unrecognised key
 * to TIME.
 */
package jp.co.pridatia.portal.constant

import jp.co.pridatia.portal.R

enum class DetourSortType(val searchKey: String, val stringRes: Int) {
    TIME("time", R.string.search_condition_sort_time),
    TRANSFER("transfer", R.string.search_condition_sort_transfer_count);

    companion object {
        fun find(searchKey: String?): DetourSortType = values().find { it.searchKey == searchKey } ?: TIME
    }
}
