/*
 * Declares two Retrofit GETs on the same destination/display path that differ only in their query
 * keys. One sends an items filter; the other sends a station, line and direction triple.
 */
package jp.co.pridatia.portal.api.service

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideData
import retrofit2.http.GET
import retrofit2.http.Query

interface DestinationApi {
    /**
     * 行き先案内 指定項目の情報取得.
     */
    @GET("destination/display")
    fun getDestinations(@Query("items") items: String): Single<DestinationGuideData>
    
    /**
     * 行き先案内 駅・路線・方面に紐づく情報.
     * @param station 駅
     * @param line 路線
     * @param direction 方面
     */
    @GET("destination/display")
    fun getDestinationsByStation(
            @Query("station") station: String,
            @Query("line") line: String,
            @Query("direction") direction: String
    ): Single<DestinationGuideData>
}
