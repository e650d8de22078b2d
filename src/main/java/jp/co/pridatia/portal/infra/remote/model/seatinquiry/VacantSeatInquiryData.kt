/*
 * Wraps a list of calendar entries. It filters them by schedule into formatted date strings and
 * exposes the last entry's date.
 */
package jp.co.pridatia.portal.infra.remote.model.seatinquiry

import java.io.Serializable
import java.util.Date
import jp.co.pridatia.portal.constant.DiagramType
import jp.co.pridatia.portal.util.DateUtils

data class VacantSeatInquiryData(
    private val calendar: List<VacantSeatInquiryCalendar>
) : Serializable {
    fun getDisplayDateList(diagramType: DiagramType): List<String> {
        // Keeps entries whose schedule equals the diagram type's stringValue, in list order.
        return calendar.filter {
            it.schedule == diagramType.stringValue
        }.map {
            DateUtils.formatDate(it.date, DateUtils.FormatType.JAPAN_FORMAT)
        }
    }

    val lastDate: Date
        get() {
            // Throws NoSuchElementException on an empty calendar, and takes the last entry by
            // position, not the latest date.
            return calendar.last().date
        }

    companion object {
        private const val serialVersionUID = 1L
    }
}
