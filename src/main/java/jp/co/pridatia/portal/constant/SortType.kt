/*
 * Route sort orders, each with a preference key, a label resource and an optional sub-label
 * resource.
 */
package jp.co.pridatia.portal.constant

import androidx.annotation.StringRes
import jp.co.pridatia.portal.R

enum class SortType(val preferenceKey: String, @StringRes val stringRes: Int, @StringRes val subStringRes: Int?) {
    TIME("time", R.string.search_condition_sort_time, R.string.search_condition_sort_time_sub),
    TRANSFER_COUNT("transfer_count", R.string.search_condition_sort_transfer_count, null);

    /**
     * Differs from preferenceKey for TRANSFER_COUNT, which gives "transfer" and not
     * "transfer_count".
     */
    override fun toString() = when (this)  {
        TIME -> "time"
        TRANSFER_COUNT -> "transfer"
    }

    companion object {
        /**
         * A null or unrecognised key falls back to TIME.
         */
        fun convertFromKey(key: String?) = values().find { it.preferenceKey == key } ?: TIME
    }
}
