package jp.co.pridatia.portal.api.service

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.station.StopsData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * trainId is URL-encoded into the path, and the remaining eight values are query parameters.
 * reservation_url is sent as true or false.
 */
interface StopsApi {

    /**
     * 電車の停車駅取得.
     * @param trainId 電車ID
     * @param station 始点駅
     * @param line 始点の路線
     * @param direction 始点の方面
     * @param date 始点の日付
     * @param time 始点の時刻
     * @param kind 種別
     * @param reservationUrl 予約URLを含めるか
     * @param arrivalStation 終点駅
     */
    @GET("train/{trainId}/stops")
    fun getTrainStops(
            @Path("trainId") trainId: String,
            @Query("station") station: String,
            @Query("line") line: String?,
            @Query("direction") direction: String?,
            @Query("date") date: String?,
            @Query("time") time: String?,
            @Query("kind") kind: String?,
            @Query("reservation_url") reservationUrl: Boolean,
            @Query("arrival_station") arrivalStation: String?
                     ): Single<StopsData>

}
