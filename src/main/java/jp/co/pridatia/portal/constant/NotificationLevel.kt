/*
 * Maps stored notification-level ids and checkbox view ids to levels, each with an on/off flag and
 * a description resource; unmatched input gives UNKNOWN.
 */
package jp.co.pridatia.portal.constant

import jp.co.pridatia.portal.R

enum class NotificationLevel(val id: Int, val isActivated: Boolean, val checkbox: Int, val infoText: Int) {
    /**
     * NONE shares MIDDLE's checkbox and description resources but is switched off.
     */
    NONE(0, false, R.id.notification_level_middle, R.string.description_notification_level_middle),
    LOW(1, true, R.id.notification_level_low, R.string.description_notification_level_low),
    MIDDLE(2, true, R.id.notification_level_middle, R.string.description_notification_level_middle),
    HIGH(3, true, R.id.notification_level_high, R.string.description_notification_level_high),
    UNKNOWN(-1, false, -1, -1);

    companion object {
        @JvmStatic
        fun fromId(id: Int): NotificationLevel =
            values().find { it.id == id } ?: UNKNOWN

        /**
         * NONE is skipped, so the shared middle checkbox resolves to MIDDLE and not NONE.
         */
        fun fromCheckbox(checkbox: Int): NotificationLevel =
            values().find { (it.checkbox == checkbox) && (it.id != NONE.id) } ?: UNKNOWN
    }
}
