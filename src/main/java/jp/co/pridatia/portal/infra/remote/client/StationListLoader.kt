/*
 * Loads the full station list, optionally including line data, from the API server URL constant,
 * and performs the request on a new thread.
 */
package jp.co.pridatia.portal.infra.remote.client

import android.content.Context
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.api.service.StationApi
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.infra.remote.model.station.Station

class StationListLoader(private val context: Context) {
    
    fun loadAllStations(line: Boolean): Single<List<Station>> {
        val interceptor = HeaderInterceptor(RequestHeaders.getHeaders(context))
        // Unlike InitialCheckLoader, this has no observeOn, so results arrive on the worker
        // thread. Callers must switch to the main thread before touching the UI.
        return ApiClient.create(context, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER, StationApi::class.java,
                                 interceptor).
                getAllStations(line).
                subscribeOn(Schedulers.newThread())
    }
}
