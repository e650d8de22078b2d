/*
 * Declares Retrofit calls for favorite express trains. One GET reads all favorites, and three
 * POSTs send a FavoriteExpressRequest as JSON: one adds a favorite, one registers or updates all
 * of them, and one updates the favorite whose id fills the path.
 */
package jp.co.pridatia.portal.api.service

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.PostResult
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressRequest
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Every POST here sets Accept and Content-type to JSON and returns a PostResult. The Int id in
 * updateFavorite becomes the path segment, so id 5 targets express/favorite/5.
 */
interface FavoriteExpressApi {

    /**
     * 新規お気に入り列車登録.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @POST("express/favorite/new")
    fun postNewFavorite(@Body request: FavoriteExpressRequest): Single<PostResult>

    /**
     * 全お気に入り列車登録・更新.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @POST("express/favorite/all")
    fun updateAllFavorites(@Body request: FavoriteExpressRequest): Single<PostResult>

    /**
     * 全お気に入り列車取得.
     */
    @GET("express/favorite/all")
    fun getAllFavorites(): Single<FavoriteExpressResponse>

    /**
     * お気に入り列車登録・更新.
     * @param favoriteId お気に入りID
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @POST("express/favorite/{id}")
    fun updateFavorite(
            @Path("id") favoriteId: Int,
            @Body request: FavoriteExpressRequest
                      ): Single<PostResult>

}
