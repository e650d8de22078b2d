/*
 * Lists the day kinds that Target and AssociatedDayType map to.
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

enum class DayType {
    WEEKDAY,
    SATURDAY,
    HOLIDAY,
    WEEKEND,
    SPECIFIED
}
