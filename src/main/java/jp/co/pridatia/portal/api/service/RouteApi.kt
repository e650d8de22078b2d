package jp.co.pridatia.portal.api.service

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.detour.DetourSearchResult
import jp.co.pridatia.portal.infra.remote.model.route.RouteSearchResultList
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * A null parameter leaves its query key out. ltdexpress is written as true or false. Each call
 * emits one result or one error.
 */
interface RouteApi {

    /**
     * 迂回経路検索.
     * @param start スタートの駅情報
     * @param goal ゴールの駅情報
     * @param order 並び順
     */
    @GET("route/detour")
    fun searchDetour(
            @Query("start") start: String,
            @Query("goal") goal: String,
            @Query("order") order: String?
                    ): Single<DetourSearchResult>

    /**
     * 電車乗換案内・経路検索.
     * @param start スタートの駅情報
     * @param goal ゴールの駅情報
     * @param via 経由駅
     * @param datetime 検索日時
     * @param mode 検索モード
     * @param speed 移動スピード
     * @param ltdexpress 有料特急を利用するか
     * @param order 並び順
     */
    @GET("route/search")
    fun searchRoutes(
            @Query("start") start: String,
            @Query("goal") goal: String,
            @Query("via") via: String?,
            @Query("datetime") datetime: String,
            @Query("mode") mode: String,
            @Query("speed") speed: String,
            @Query("ltdexpress") ltdexpress: Boolean,
            @Query("order") order: String
                    ): Single<RouteSearchResultList>

}
