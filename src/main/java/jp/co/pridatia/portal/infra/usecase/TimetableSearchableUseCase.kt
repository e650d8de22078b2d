/*
 * Fetches the timetable searchable response from TimetableSearchRepository as a Single. It is
 * subscribed on the IO scheduler and observed on the Android main thread, so UI code can use it
 * directly.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.remote.model.timetable.TimetableSearchableResponse
import jp.co.pridatia.portal.infra.repository.TimetableSearchRepository

class TimetableSearchableUseCase(private val repository: TimetableSearchRepository) {
    fun loadSearchable(): Single<TimetableSearchableResponse> =
        repository.getTimetableSearchable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
