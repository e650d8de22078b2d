/*
 * Implements LineConditionRepository by forwarding each line-condition lookup unchanged to a
 * TrainInfoRequest. It adds no caching, mapping or thread switching of its own.
 */
package jp.co.pridatia.portal.infra.remote.service

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.client.TrainInfoRequest
import jp.co.pridatia.portal.infra.remote.model.line.info.LineConditionDetail
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStationParam
import jp.co.pridatia.portal.infra.repository.LineConditionRepository

class LineConditionRepositoryImpl(private val loader: TrainInfoRequest):
                                                        LineConditionRepository {
    override fun getLineCondition(id: Int, lineCode: String, myStations: MyStationParam)
                                                                : Single<LineConditionDetail> {
        // The result, errors and threading are exactly those of loader.loadLineCondition.
        return loader.loadLineCondition(id, lineCode, myStations)
    }
}
