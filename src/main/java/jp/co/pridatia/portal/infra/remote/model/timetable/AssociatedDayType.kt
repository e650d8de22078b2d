/*
 * Models the day a timetable applies to: a shared object for each fixed day type, or a Specified
 * instance that carries its own date.
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

import java.io.Serializable
import java.util.Date

sealed class AssociatedDayType(
    val type: DayType
) : Serializable {
    object Weekday : AssociatedDayType(DayType.WEEKDAY)
    object Saturday : AssociatedDayType(DayType.SATURDAY)
    object Holiday : AssociatedDayType(DayType.HOLIDAY)
    object Weekend : AssociatedDayType(DayType.WEEKEND)

    class Specified(
        val date: Date
    ) : AssociatedDayType(DayType.SPECIFIED)

    companion object {
        /**
         * Returns null when type is null, or when type is SPECIFIED and date is null. The when has
         * no else branch, so a new DayType value needs its own branch here.
         */
        fun create(type: DayType?, date: Date?): AssociatedDayType? {
            return when (type ?: return null) {
                DayType.WEEKDAY -> Weekday
                DayType.SATURDAY -> Saturday
                DayType.HOLIDAY -> Holiday
                DayType.WEEKEND -> Weekend
                DayType.SPECIFIED -> date?.let { Specified(it) }
            }
        }
    }
}
