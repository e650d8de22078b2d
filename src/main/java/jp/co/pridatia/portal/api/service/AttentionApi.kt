/*
 * Declares a Retrofit GET that fetches attention data, putting the function argument into the URL
 * path.
 */
package jp.co.pridatia.portal.api.service

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.AttentionResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface AttentionApi {
    @GET("attention/{function}/")
    fun getAttention(@Path ("function") function: String): Single<AttentionResponse>
}
