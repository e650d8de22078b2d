/*
 * Turns the raw schedule string into a DayType.
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

import java.io.Serializable

data class Target(val schedule: String?) : Serializable {
    companion object {
        private const val WEEKDAY = "weekday"
        private const val SATURDAY = "saturday"
        private const val WEEKEND = "weekend"
        private const val HOLIDAY = "holiday"
        private const val TARGET_DAY = "extra"

        private const val serialVersionUID = 1L
    }

    /**
     * Matches the schedule exactly and case-sensitively. "extra" gives SPECIFIED, and null or any
     * other string, such as "Sunday", falls back to WEEKDAY, as "weekday" does.
     */
    val targetDayType: DayType
        get() = when (schedule) {
            WEEKEND -> DayType.WEEKEND
            SATURDAY -> DayType.SATURDAY
            TARGET_DAY -> DayType.SPECIFIED
            HOLIDAY -> DayType.HOLIDAY
            WEEKDAY -> DayType.WEEKDAY
            else -> DayType.WEEKDAY
        }
}
