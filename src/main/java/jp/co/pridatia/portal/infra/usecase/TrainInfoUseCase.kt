/*
 * Loads AllTrainInfo from the repository, sending the user's saved stations with the request. The
 * request runs on the IO scheduler, and the result arrives on the Android main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.local.handler.RMMyStationHandler
import jp.co.pridatia.portal.infra.remote.model.line.info.AllTrainInfo
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStationParam
import jp.co.pridatia.portal.infra.repository.TrainInfoRepository

class TrainInfoUseCase(private val repository: TrainInfoRepository) {

    fun loadAllTrainInfo(): Single<AllTrainInfo> {
        // The saved station list is read from RMMyStationHandler on the calling thread when the
        // Single is built, before subscribeOn takes effect. It reflects the stations at call time,
        // not at subscription time.
        return repository.getAllTrainInfo(MyStationParam(RMMyStationHandler.getAllMyStationList()).getValue())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
