/*
 * Declares Retrofit calls for express notifications. A GET reads them all, and two POSTs send an
 * ExpressNotificationRequest as JSON. One POST registers or updates the whole set, and the other
 * adds a new entry; both answer with a PostResult.
 */
package jp.co.pridatia.portal.api.service

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.PostResult
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationRequest
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Both POSTs fix the Accept and Content-type headers to JSON, and the GET sets no headers of its
 * own here.
 */
interface ExpressNotificationApi {

    /**
     * 全ての特急通知登録・更新.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @POST("express/notification/all")
    fun postAllNotifications(@Body request: ExpressNotificationRequest): Single<PostResult>

    /**
     * 全ての特急通知取得.
     */
    @GET("express/notification/all")
    fun getAllNotifications(): Single<ExpressNotificationResponse>

    /**
     * 特急通知新規登録.
     */
    @Headers("Accept: application/json", "Content-type: application/json")
    @POST("express/notification/new")
    fun postNewNotification(@Body request: ExpressNotificationRequest): Single<PostResult>

}
