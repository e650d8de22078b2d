/*
 * Loads timetable info for a station, link and direction through TimetableRepository, choosing
 * either a dated or an undated request. The work runs on IO and the results arrive on the main
 * thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import jp.co.pridatia.portal.infra.remote.model.timetable.TimetableInfo
import jp.co.pridatia.portal.infra.repository.TimetableRepository

class TimetableInfoUseCase(private val repository: TimetableRepository) {
    /**
     * A non-null date is passed to getTimetableInfoOnDate. A null date falls through to the run
     * block, which calls getTimetableInfo with no date.
     */
    fun loadTimetable(
        stationId: String,
        linkId: String,
        direction: String,
        date: Date?
    ): Single<TimetableInfo> = date?.let {
        repository.getTimetableInfoOnDate(stationId, linkId, direction, it)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    } ?: run {
        repository.getTimetableInfo(stationId, linkId, direction)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
