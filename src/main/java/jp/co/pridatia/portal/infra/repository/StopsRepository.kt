/*
 * Fetches the stops of one train from StopsApi, passing on the optional station IDs, line IDs and
 * filter as given.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import jp.co.pridatia.portal.constant.Time
import jp.co.pridatia.portal.infra.remote.model.station.StopsData
import jp.co.pridatia.portal.api.service.StopsApi

class StopsRepository(private val service: StopsApi) {

    fun getStops(
        trainId: String,
        departureStationId: String,
        exitStationId: String?,
        viaStationId: String?,
        destinationStationId: String?,
        boardingTime: Time?,
        positionLineIds: String?,
        useShinkansen: Boolean,
        filter: String?
    ): Single<StopsData> {
        // Only boardingTime is converted, through its toString; a null time stays null, as do the
        // other optional arguments.
        return service.getTrainStops(
            trainId,
            departureStationId,
            exitStationId,
            viaStationId,
            destinationStationId,
            boardingTime?.toString(),
            positionLineIds,
            useShinkansen,
            filter
        )
    }
}
