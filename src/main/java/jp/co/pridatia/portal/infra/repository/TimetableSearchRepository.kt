/*
 * Fetches the TimetableSearchableResponse from CalendarApi.getTimetable and returns the service's
 * Single unchanged.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.timetable.TimetableSearchableResponse
import jp.co.pridatia.portal.api.service.CalendarApi

class TimetableSearchRepository(private val service: CalendarApi) {

    fun getTimetableSearchable(): Single<TimetableSearchableResponse> {
        return service.getTimetable()
    }
}
