/*
 * Wraps the locally stored station history for the EXPRESS search type in a Single.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.infra.local.handler.RMFreeWordHistoryHandler
import jp.co.pridatia.portal.infra.remote.model.station.Station

class ExpressStationHistoryRepository() {
    fun loadHistory(): Single<List<Station>> =
        Single.create { emitter ->
            emitter.onSuccess(
                RMFreeWordHistoryHandler.getAll(
                    StationSearchType.EXPRESS
                )
            )
        }
}
