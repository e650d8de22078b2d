/*
 * Answers whether a station is among the user's own stations, after reloading the repository's
 * stations once when the use case is created.
 */
package jp.co.pridatia.portal.infra.usecase

import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.MyStationRepository

class MyStationUseCase(private val repository: MyStationRepository) {

    init {
        repository.reloadStations()
    }

    fun isMyStation(station: Station): Boolean{
        return  repository.containsStation(station)
    }

}
