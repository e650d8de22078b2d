/*
 * Calendar of searchable dates that can report its earliest and latest date.
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

import java.io.Serializable
import java.util.Date

data class TimetableSearchableResponse(

        val calendar: List<TimetableSearchableModel>

) : Serializable {

    /**
     * Both this and getStartDate return null when the calendar is empty.
     */
    fun getEndDate(): Date? {

        return this.calendar.maxBy { model -> model.date }?.date
    }

    fun getStartDate(): Date? {

        return this.calendar.minBy { model -> model.date }?.date
    }

}
