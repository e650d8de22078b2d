/*
 * Hour and minute pair for express notifications. toString writes it as text like "1h30m", and
 * fromStringValue parses that text back. Equality compares both fields.
 */
package jp.co.pridatia.portal.constant

import java.io.Serializable

data class ExpressNotificationTime(val hour: Int, val minute: Int): Serializable {
    override fun equals(other: Any?): Boolean {
        return if (other is ExpressNotificationTime)
            other.hour == this.hour && other.minute == this.minute
        else false
    }

    override fun hashCode(): Int {
        return hour + minute
    }

    override fun toString(): String {
        return "${hour}h${minute}m"
    }

    companion object {
        private const val serialVersionUID = 1L

        private val HOUR_REGEX = "[0-9]*h".toRegex()
        private val MINUTE_REGEX = "[0-9]*m".toRegex()
        private const val HOUR_PREFIX = "h"
        private const val MINUTE_PREFIX = "m"

        fun fromStringValue(time: String?): ExpressNotificationTime {
            if (time == null) return ExpressNotificationTime(0, 0)
            // Each part is optional: "45m" gives hour 0 and minute 45, while null or text with
            // neither marker gives 0h0m.
            val hour = HOUR_REGEX.find(time)?.let { it.value.replace(HOUR_PREFIX, "").toInt() } ?: 0
            // The hour and minute parts are searched independently of their order, so "30m1h" also
            // parses to 1h30m.
            val minute = MINUTE_REGEX.find(time)?.let { it.value.replace(MINUTE_PREFIX, "").toInt() } ?: 0

            return ExpressNotificationTime(hour, minute)
        }
    }
}
