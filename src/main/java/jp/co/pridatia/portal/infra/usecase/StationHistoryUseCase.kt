/*
 * Loads the EXPRESS station history, whose read is deferred by Single.create. subscribeOn(io)
 * therefore moves the local read off the main thread, and the results arrive back on it.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.ExpressStationHistoryRepository

class StationHistoryUseCase(private val repository: ExpressStationHistoryRepository) {
    fun loadHistory(): Single<List<Station>> =
        repository.loadHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
