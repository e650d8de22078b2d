/*
 * Runs the initial-check request. It builds an InitialCheckApi client whose interceptor adds
 * request headers taken from the context, then issues the GET. It returns a Single that does its
 * work on a new thread and delivers the result on the Android main thread.
 */
package jp.co.pridatia.portal.infra.remote.client

import android.content.Context
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.api.service.InitialCheckApi
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.infra.remote.model.initialcheck.InitialCheck

class InitialCheckLoader(context: Context, url: String) : ApiLoader(context, url) {
    /**
     * 初期チェック情報の取得.
     */
    fun loadInitialCheck(platformVersion: String, appVersion: String):
            Single<InitialCheck> {
        // A new interceptor is built on each call, so the headers are read afresh every time.
        val interceptor = HeaderInterceptor(RequestHeaders.getHeaders(context))
        // Nothing is sent until the returned Single is subscribed.
        return ApiClient.create(context, sessionKey, InitialCheckApi::class.java,
                                 interceptor).
                getInitialCheck(platformVersion, appVersion).subscribeOn(
                Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }
}
