/*
 * Maps one service condition entry from JSON: ntj_condition_code becomes a ConditionEnum, and
 * condition_id and line_code become the id and line code.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.pridatia.portal.constant.ConditionEnum

data class ServiceInfo(
        @SerializedName("ntj_condition_code")
        val conditionType: ConditionEnum,
        @SerializedName("condition_id")
        val id: Int,
        @SerializedName("line_code")
        val lineCode: String
): Serializable {
    companion object {
        private const val serialVersionUID : Long = 1
    }
}
