/*
 * Operating-status states, each tying a service code such as "n01" to a priority, a label, icons
 * and a text colour. Lookup by code falls back to UNKNOWN, whose icon and colour IDs are -1.
 */
package jp.co.pridatia.portal.constant

import jp.co.pridatia.portal.R

/**
 * 運行情報の状態を表す列挙型
 */
enum class ConditionEnum(
    val conditionCode: String,
    val priority: Int,
    val conditionNameResId: Int,
    val iconResId: Int,
    val topIconResId: Int,
    val textColorResId: Int
) {
    NOT_DELAYED("n00", 3, R.string.not_delayed, R.drawable.icon_status01, R.drawable.icon_status01_top, R.color.not_delay),
    DELAYED("n01", 1, R.string.delayed, R.drawable.icon_status02, R.drawable.icon_status02_top, R.color.delay),
    STOP("n02", 0, R.string.stop, R.drawable.icon_status03, R.drawable.icon_status03_top, R.color.stop),
    HAS_INFO("n03", 2, R.string.has_info, R.drawable.icon_status04, R.drawable.icon_status04_top, R.color.has_info),
    UNKNOWN("n99", 99, R.string.blank, -1, -1, -1);

    companion object {
        @JvmStatic
        fun getConditionEnumFromConditionCode(conditionCode: String?): ConditionEnum {
            // Does a linear match on the code, so null or an unlisted code such as "n05" yields
            // UNKNOWN rather than null.
            return ConditionEnum.values().firstOrNull { it.conditionCode == conditionCode } ?: UNKNOWN
        }
    }
}
