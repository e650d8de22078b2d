/*
 * Fetches vacant seat inquiry data from CalendarApi.getReservation and returns the service's
 * Single unchanged.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.seatinquiry.VacantSeatInquiryData
import jp.co.pridatia.portal.api.service.CalendarApi

class VacantSeatRepository(private val service: CalendarApi) {

    fun getVacantSeatInquiry(): Single<VacantSeatInquiryData> {
        return service.getReservation()
    }
}
