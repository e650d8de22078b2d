/*
 * Loads stations through ExpressStationRepository, forwarding the detail flag. The request runs on
 * the IO scheduler and the list is delivered on the Android main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.ExpressStationRepository

class StationSearchUseCase(private val stationSearchRepository: ExpressStationRepository) {
    fun searchStations(isDetailNeeded: Boolean): Single<List<Station>> {
        return stationSearchRepository.loadStations(isDetailNeeded)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
