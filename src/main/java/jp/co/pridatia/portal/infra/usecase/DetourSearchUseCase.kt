/*
 * Runs a detour search between two stations and returns the result as a Single. It sends the
 * request to the repository on the IO scheduler and delivers the DetourSearchResult on the Android
 * main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.constant.DetourSortType
import jp.co.pridatia.portal.infra.remote.model.detour.DetourSearchResult
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.DetourRepository

class DetourSearchUseCase(private val repository: DetourRepository) {

    fun searchDetour(departure: Station, arrival: Station, type: DetourSortType?): Single<DetourSearchResult> {
        // Only the two station ids and the sort key reach the repository. A null sort type sends a
        // null search key, and the repository decides what that means.
        return repository.searchDetour(
            departure.stationId,
            arrival.stationId,
            type?.searchKey
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
