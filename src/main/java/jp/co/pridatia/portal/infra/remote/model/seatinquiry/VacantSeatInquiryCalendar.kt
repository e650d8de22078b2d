/*
 * Pairs one date with a schedule string, and is serializable with a fixed serialization version.
 */
package jp.co.pridatia.portal.infra.remote.model.seatinquiry

import java.io.Serializable
import java.util.Date

data class VacantSeatInquiryCalendar(
    val date: Date,
    val schedule: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
