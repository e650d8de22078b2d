/*
 * Loads the local station history for a caller-chosen StationSearchType as a Single. It is the
 * general form of the fixed EXPRESS lookup.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.infra.local.handler.RMFreeWordHistoryHandler
import jp.co.pridatia.portal.infra.remote.model.station.Station

class StationHistoryRepository() {

    fun loadHistory(searchType: StationSearchType): Single<List<Station>> {
        // The handler is read only when the Single is subscribed, on the subscriber's scheduler.
        return Single.create { emitter ->
            emitter.onSuccess(
                RMFreeWordHistoryHandler.getAll(
                    searchType
                )
            )
        }
    }
}
