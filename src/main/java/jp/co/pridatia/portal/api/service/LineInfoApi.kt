/*
 * Declares Retrofit GETs for train running information: one line's status looked up by name, a
 * list of all line conditions, and one line's detail looked up by map id and line code.
 */
package jp.co.pridatia.portal.api.service

import io.reactivex.Observable
import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.line.info.AllTrainInfo
import jp.co.pridatia.portal.infra.remote.model.line.info.LineConditionDetail
import jp.co.pridatia.portal.infra.remote.model.line.info.OneLineInfo
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LineInfoApi {
    /**
    鉄道運行情報取得.
     */
    @GET("realtime/tid/{htmlname}")
    fun getOneLineInfo(@Path("htmlname") htmlname: String): Observable<OneLineInfo>

    /** 路線情報の一覧 */
    @GET("realtime/condition/all")
    fun getAllTrainInfo(@Query("app_version") app_version: String, @Query("mystations") myStations: String): Observable<AllTrainInfo>

    /**
     * Hits the same endpoint as getAllTrainInfo but returns a Single instead of an Observable.
     * myStations may be null here, and then Retrofit drops the mystations key.
     */
    @GET("realtime/condition/all")
    fun getAllTrainInfoSingle(@Query("app_version") app_version: String, @Query("mystations") myStations: String?): Single<AllTrainInfo>

    /** 路線情報の該当路線の詳細情報 */
    @GET("realtime/condition/detail/{map_id}")
    fun getLineConditionDetail(@Path("map_id") map_id: Int, @Query("lineid") lineCode: String, @Query("mystations") myStations: String): Single<LineConditionDetail>

}
