/*
 * Passes station loading straight to StationApi.getLtdExpressStations, forwarding the detail flag
 * and returning its Single as is.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import jp.co.pridatia.portal.api.service.StationApi
import jp.co.pridatia.portal.infra.remote.model.station.Station

class ExpressStationRepository(private val service: StationApi) {
    fun loadStations(isDetailNeeded: Boolean): Single<List<Station>> =
        service.getLtdExpressStations(isDetailNeeded)
}
