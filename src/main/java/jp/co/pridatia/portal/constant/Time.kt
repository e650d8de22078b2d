/*
 * Holds an hour and minute of the day with no date attached. Values come from a parsed string, a
 * Calendar or a Date. They compare by hour*100+min, optionally treating hours before 3 as 24-26.
 * Adding or subtracting minutes wraps around midnight.
 */
package jp.co.pridatia.portal.constant

import jp.co.pridatia.portal.util.DateUtils.FormatType
import java.io.Serializable
import java.util.Calendar
import java.util.Date

class Time(val hour: Int, val min: Int) : Serializable {

    companion object {
        private const val ONE_DAY_MINUTE = 24 * 60

        /**
         * Takes the first FormatType whose parse-then-format round trip gives back the exact
         * input, then reads hour and minute through that format; null input or no matching format
         * gives null.
         */
        fun fromString(value: String?): Time? {
            if (value == null) {
                return null
            }

            var formatType: FormatType? = null
            for (format in FormatType.values()) {
                val date = format.toDate(value)
                if (date == null) {
                    continue
                }

                if (value == format.toString(date)) {
                    formatType = format
                    break
                }
            }
            if (formatType == null) {
                return null
            }

            val cal = formatType.toCalendar(value) ?: return null
            return Time(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))
        }
    }

    /**
     * Uses HOUR_OF_DAY, so the hour is 0-23 with no AM/PM split.
     */
    constructor(cal: Calendar)
        : this(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)) {
    }

    /**
     * Reads the Date through a default Calendar, so the hour and minute are in the device's time
     * zone.
     */
    constructor(date: Date) : this(Calendar.getInstance().apply { time = date })

    operator fun compareTo(other: Time): Int {
        return compareTo(other, false)
    }

    // Hours before 3 o'clock count as the previous day's 24-26 when ignoreMidnight is set
    fun compareTo(other: Time, ignoreMidnight: Boolean): Int {
        // Only the sign of the result matters; e.g. 01:00 vs 23:00 gives 100 - 2300 = -2200
        // plainly, but 2500 - 2300 = 200 with ignoreMidnight, so 1 a.m. sorts after 11 p.m.
        return if (ignoreMidnight) {
            (if (hour < 3) hour + 24 else hour) * 100 + min -
                    ((if (other.hour < 3) other.hour + 24 else other.hour) * 100 + other.min)
        } else {
            hour * 100 + min - (other.hour * 100 + other.min)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Time) {
            return false
        }

        return other.hour == hour && other.min == min
    }

    /**
     * Matches equals, which compares only hour and min.
     */
    override fun hashCode(): Int {
        return hour * 31 + min
    }

    private fun calculate(diff: Int): Time {
        // Kotlin's % keeps the dividend's sign, so the loop below lifts negative results; e.g.
        // 00:10 minus 30 gives -20, then 1420, which is 23:40.
        var newValue: Int = (hour * 60 + min + diff) % ONE_DAY_MINUTE
        while (newValue < 0) {
            newValue += ONE_DAY_MINUTE
        }
        return Time(newValue / 60 % 24, newValue % 60)
    }

    /**
     * Wraps past midnight, e.g. 23:50 + 20 gives 1450 % 1440 = 10, which is 00:10.
     */
    operator fun plus(value: Int): Time {
        return calculate(value)
    }

    operator fun minus(value: Int): Time {
        return calculate(-value)
    }

    /**
     * Zero-pads both fields, so Time(9, 5) gives "09:05".
     */
    override fun toString(): String {
        val hourStr = "%02d".format(hour)
        val minStr = "%02d".format(min)
        return "$hourStr:$minStr"
    }
}
