package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.detour.DetourSearchResult
import jp.co.pridatia.portal.api.service.RouteApi

class DetourRepository(private val service: RouteApi) {

    /**
     * stationId is optional and goes to the API as null when absent.
     */
    fun searchDetour(departureId: String, arrivalId : String, stationId: String?): Single<DetourSearchResult> {
        return service.searchDetour(departureId, arrivalId, stationId)
    }
}
