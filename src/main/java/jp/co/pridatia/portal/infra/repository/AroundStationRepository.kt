/*
 * Searches for stations around a location by turning typed search options and a coordinate into
 * the flat arguments of StationApi.getAroundStations, and returns its Single unchanged.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import jp.co.pridatia.portal.common.Location
import jp.co.pridatia.portal.constant.StationSearchTarget
import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.infra.remote.model.station.AroundStationList
import jp.co.pridatia.portal.api.service.StationApi

class AroundStationRepository(private val service: StationApi) {

    fun searchAroundStations(
        searchType: StationSearchType,
        target: StationSearchTarget,
        radius: Int,
        location: Location
    ): Single<AroundStationList> {
        // Arguments are positional: type, target key, radius, then latitude and longitude, in the
        // order the service method takes them.
        return service.getAroundStations(
            searchType.type,
            target.key,
            radius,
            location.latitude,
            location.longitude
        )
    }
}
