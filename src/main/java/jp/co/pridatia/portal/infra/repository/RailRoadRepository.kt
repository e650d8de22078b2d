/*
 * Fetches the rail road data for one station ID from RailRoadApi and returns the service's Single
 * as it is.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.railroad.RailRoadData
import jp.co.pridatia.portal.api.service.RailRoadApi

class RailRoadRepository(private val service: RailRoadApi) {

    fun getRailRoadData(stationId: String): Single<RailRoadData> {
        return service.getRailRoads(stationId)
    }
}
