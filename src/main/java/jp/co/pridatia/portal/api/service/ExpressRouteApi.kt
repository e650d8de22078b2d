package jp.co.pridatia.portal.api.service

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.express.ExpressList
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit leaves out a query parameter only when its value is null, so date, schedule and the
 * four condition lists are sent only when set.
 */
interface ExpressRouteApi {
    /**
     * 特急列車検索.
     * @param start スタートの駅情報
     * @param goal ゴールの駅情報
     * @param date 検索の日付
     * @param time 検索の時刻
     * @param schedule scheduleタイプ
     * @param offset 検索位置のオフセット
     * @param car 車両指定
     * @param seats 座席指定
     * @param facilities 設備指定
     * @param service 列車種類指定
     */
    @GET("express/route/search")
    fun searchRoute(
            @Query("start") start: String,
            @Query("goal") goal: String,
            @Query("date") date: String?,
            @Query("time") time: String,
            @Query("schedule") schedule: String?,
            @Query("offset") offset: Int,
            @Query("car") car: String?,
            @Query("seats") seats: String?,
            @Query("facilities") facilities: String?,
            @Query("service") service: String?
                   ): Single<ExpressList>
}
