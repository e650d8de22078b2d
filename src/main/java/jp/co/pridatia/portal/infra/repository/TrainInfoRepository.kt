/*
 * Fetches all train information from the line info API as a Single, sending a fixed app version
 * and the given type as the my-stations value.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import jp.co.pridatia.portal.api.service.LineInfoApi
import jp.co.pridatia.portal.infra.remote.model.line.info.AllTrainInfo

class TrainInfoRepository(private val service: LineInfoApi) {

    fun getAllTrainInfo(type: String?): Single<AllTrainInfo> {

        return service.getAllTrainInfoSingle(app_version = "3.5.1", myStations = type)
    }
}
