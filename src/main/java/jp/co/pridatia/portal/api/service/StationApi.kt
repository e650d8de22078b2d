package jp.co.pridatia.portal.api.service

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.station.AroundStationList
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.remote.model.station.StationList
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The two full-list calls return a plain List of Station, while the search calls return wrapper
 * types. size, lat and lon are written with toString, so a latitude of 34.68 is sent as lat=34.68.
 */
interface StationApi {

    /**
     * 駅全件取得.
     * @param line 路線情報を含めるか
     */
    @GET("station/list/all")
    fun getAllStations(@Query("line") line: Boolean): Single<List<Station>>

    /**
     * 駅名の入力補完.
     * @param searchtype 検索タイプ
     * @param kind 検索対象
     * @param word 検索単語
     * @param match 単語の一致条件
     */
    @GET("station/list/autocomplete")
    fun searchStations(
            @Query("searchtype") searchtype: String,
            @Query("kind") kind: String,
            @Query("word") word: String,
            @Query("match") match: String
                      ): Single<StationList>

    /**
     * 有料特急駅全件取得.
     */
    @GET("station/list/ltdexpress")
    fun getLtdExpressStations(@Query("line") line: Boolean): Single<List<Station>>

    /**
     * 周辺駅取得.
     * @param searchtype 検索タイプ
     * @param kind 検索対象
     * @param size 何件取ってくるか
     * @param latitude 緯度
     * @param longitude 経度
     */
    @GET("station/list/around")
    fun getAroundStations(
            @Query("searchtype") searchtype: String,
            @Query("kind") kind: String,
            @Query("size") size: Int,
            @Query("lat") latitude: Double,
            @Query("lon") longitude: Double
                         ): Single<AroundStationList>

}
