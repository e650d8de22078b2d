/*
 * Loads the stop times for one train from the repository. It takes the train id, the departure
 * station and further optional values, requests on the IO scheduler and delivers StopsData on the
 * Android main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.constant.Time
import jp.co.pridatia.portal.infra.remote.model.station.StopsData
import jp.co.pridatia.portal.infra.repository.StopsRepository

/**
 * 駅ごと停車時刻
 */
class StopListUseCase(private val repository: StopsRepository) {

    /**
     * 駅ごとの停車時刻取得UseCase
     */
    fun loadStopList(
        trainId: String,
        departureStationId: String,
        endId: String?,
        throughId: String?,
        lineId: String?,
        time: Time?,
        trainSign: String?,
        isHoliday: Boolean,
        direction: String?
    ): Single<StopsData> {
        // The arguments go through unchanged and in the declared order, with nullable ones
        // forwarded as null. isHoliday is the only required flag.
        return repository.getStops(
            trainId,
            departureStationId,
            endId,
            throughId,
            lineId,
            time,
            trainSign,
            isHoliday,
            direction
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
