/*
 * Serves destination guide data for a list of parameters by emitting a placeholder (the cached
 * result or empty data) and then the API result. It also keeps the parameter list in memory and in
 * DestinationGuideStorage. One shared instance comes from getOrCreate, so its cache and current
 * items persist across callers. savedItems reads storage again on each access, currentItems
 * returns the in-memory list that setItems replaces, and saveItems writes to storage without
 * changing the in-memory list.
 */
package jp.co.pridatia.portal.infra.repository

import android.content.Context
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideData
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.api.service.DestinationApi
import jp.co.pridatia.portal.util.DestinationGuideStorage

class DestinationGuideRepository private constructor(
    private val apiService: DestinationApi,
    private val storage: DestinationGuideStorage
) {

    private val cache = DestinationGuideCache()
    private var items = arrayListOf<DestinationGuideParam>()
    val savedItems: ArrayList<DestinationGuideParam>
        get() = ArrayList(storage.loadDestinationGuideList())
    /**
     * Returns the list itself, not a copy, so changes made by a caller alter the repository's
     * state.
     */
    val currentItems: ArrayList<DestinationGuideParam>
        get() = items

    init {
        // The in-memory list is loaded from storage once, at construction, and later storage
        // writes do not change it.
        items = ArrayList(storage.loadDestinationGuideList())
    }

    fun saveItems(items: ArrayList<DestinationGuideParam>) {
        storage.saveDestinationGuideList(items)
    }

    fun setItems(items: ArrayList<DestinationGuideParam>) {
        this.items = items
    }

    fun getDestinationGuide(destinationGuideParams: List<DestinationGuideParam>): Observable<DestinationGuideData> {
        val cachedData = cache.getCachedData(destinationGuideParams)

        // If the cache holds data for a request with the same contents, that earlier API result is
        // emitted first; otherwise empty data built from the parameters fills the gap.
        val data = if (cachedData != null) {
            Single.create(SingleOnSubscribe<DestinationGuideData> { emitter ->
                emitter.onSuccess(cachedData)
            })
        } else {
            Single.create(SingleOnSubscribe<DestinationGuideData> { emitter ->
                emitter.onSuccess(DestinationGuideData.createEmptyData(destinationGuideParams))
            })
        }
        // 初期値（キャッシュまたは空データ）を流した後に API の結果を流す
        return Single.concat(
            data,
            apiService.getDestinations(DestinationGuideParam.toJson(destinationGuideParams))
                .doOnSuccess {
                    cache.put(destinationGuideParams, it)
                }
                .doOnError {
                    // After a failed call the cache is dropped, so later calls start from empty
                    // data; the error still reaches the subscriber after the placeholder.
                    cache.clear()
                }
        ).toObservable()
    }

    fun fetchDestinationGuide(param: DestinationGuideParam): Single<DestinationGuideData> {
        return apiService.getDestinationsByStation(param.station.id, param.line.id, param.direction.code)
    }

    companion object {
        private var instance: DestinationGuideRepository? = null

        fun getOrCreate(context: Context): DestinationGuideRepository {
            // The instance is checked again inside synchronized, so two threads that both saw null
            // do not each create an instance.
            var i = instance
            if (i == null) {
                synchronized(this) {
                    val service = ApiClient.create(
                        context,
                        jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
                        DestinationApi::class.java,
                        HeaderInterceptor(RequestHeaders.getHeaders(context))
                    )
                    val storage = DestinationGuideStorage(context)
                    i = instance ?: DestinationGuideRepository(service, storage).apply {
                        instance = this
                    }
                }
            }
            return i!!
        }
    }
}
