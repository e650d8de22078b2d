/*
 * Contract for fetching one line's condition detail as an Rx Single, selected by type, line code
 * and my-station parameters.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.line.info.LineConditionDetail
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStationParam

interface LineConditionRepository {

    fun getLineCondition(type: Int, lineCode: String, params: MyStationParam): Single<LineConditionDetail>
}
