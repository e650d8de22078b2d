/*
 * Loads the saved station history for one search type from the repository. The load runs on the IO
 * scheduler, and the list reaches subscribers on the Android main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.StationHistoryRepository

class FreeWordHistoryUseCase (private val repository: StationHistoryRepository) {

    fun loadStationHistory(searchType: StationSearchType): Single<List<Station>> {
        // This is the same query and threading as FreeWordSearchUseCase.searchFreeWordHistory.
        return repository.loadHistory(searchType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
