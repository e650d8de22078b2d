/*
 * Fetches RailRoadData for one station id from the repository. The request runs on the IO
 * scheduler, and the result reaches subscribers on the Android main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.remote.model.railroad.RailRoadData
import jp.co.pridatia.portal.infra.repository.RailRoadRepository

class RailRoadUseCase(private val repository: RailRoadRepository) {

    fun loadRailRoad(stationId: String): Single<RailRoadData> {
        return repository.getRailRoadData(stationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
