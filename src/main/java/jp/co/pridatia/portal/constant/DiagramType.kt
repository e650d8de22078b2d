/*
 * Timetable day types, each with a wire string and a label resource. Both lookups default to NONE
 * when nothing matches.
 */
package jp.co.pridatia.portal.constant

import android.content.Context

import jp.co.pridatia.portal.R

/*
1. 指定無し（当日）
2. 平日
3. 土休日
*/
enum class DiagramType(val stringValue: String, val resId: Int) {
    NONE("none", R.string.today),
    WEEKDAY("weekday", R.string.weekday),
    SATURDAY_AND_HOLIDAY("holiday", R.string.saturday_and_holiday);

    companion object {
        /**
         * Matches against the localised label text, so the result depends on the resources of the
         * given context.
         */
        fun from(context: Context, label: String?): DiagramType {
            return DiagramType.values().firstOrNull { context.getString(it.resId) == label } ?: NONE
        }

        fun from(stringValue: String?): DiagramType {
            return DiagramType.values().firstOrNull { it.stringValue == stringValue } ?: NONE

        }
    }
}
