/*
 * Declares the startup version-check GET.
 */
package jp.co.pridatia.portal.api.service

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.initialcheck.InitialCheck
import retrofit2.http.GET
import retrofit2.http.Query

interface InitialCheckApi {
    @GET("version/initialcheck?platform=android")
    fun getInitialCheck(
            @Query("platform_version") platformVersion: String,
            @Query("app_version") appVersion: String
                       ): Single<InitialCheck>
}
