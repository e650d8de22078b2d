/*
 * Loads a station's timetable for a line and direction, either without a date or for a given date.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import java.util.Date
import jp.co.pridatia.portal.infra.remote.model.timetable.TimetableInfo
import jp.co.pridatia.portal.api.service.TrainTimetableApi
import jp.co.pridatia.portal.util.DateUtils

class TimetableRepository(private val service: TrainTimetableApi) {

    fun getTimetableInfo(stationId: String, linkId: String, direction: String): Single<TimetableInfo> {
        return service.getTimetable(stationId, linkId, direction)
    }

    fun getTimetableInfoOnDate(stationId: String, linkId: String, direction: String, date: Date): Single<TimetableInfo> {
        // The date is formatted with the yyyy_MM_dd pattern before it goes to getTimetableForDate,
        // so only the date part is sent.
        return service.getTimetableForDate(stationId, linkId, direction, DateUtils.formatDate(date, DateUtils.FormatType.yyyy_MM_dd))
    }
}
