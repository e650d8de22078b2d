/*
 * Declares one Retrofit GET that lists the lines for a station, inserting the station id into the
 * path.
 */
package jp.co.pridatia.portal.api.service

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.railroad.RailRoadData
import retrofit2.http.GET
import retrofit2.http.Path

interface RailRoadApi {

    /**
     * 駅に紐づく路線の取得.
     * @param stationId ステーションID
     */
    @GET("station/{stationId}/lines")
    fun getRailRoads(@Path("stationId") stationId: String): Single<RailRoadData>

}
