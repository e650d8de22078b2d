/*
 * Declares three Retrofit GETs under calendar/ that take no arguments and fetch timetable,
 * reservation and holiday data. Each returns a Single that emits the parsed body once or signals
 * an error.
 */
package jp.co.pridatia.portal.api.service

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.initialcheck.HolidayData
import jp.co.pridatia.portal.infra.remote.model.seatinquiry.VacantSeatInquiryData
import jp.co.pridatia.portal.infra.remote.model.timetable.TimetableSearchableResponse
import retrofit2.http.GET

interface CalendarApi {
    /** TIMETABLE */
    @GET("calendar/timetable")
    fun getTimetable(): Single<TimetableSearchableResponse>
    /** RESERVATION */
    @GET("calendar/reservation")
    fun getReservation(): Single<VacantSeatInquiryData>
    /** HOLIDAY */
    @GET("calendar/holiday")
    fun getHoliday(): Single<HolidayData>
}
