/*
 * A line's summary as parsed by Gson: its raw condition code, map id, line code, and whether and
 * where to show a link to line info.
 */
package jp.co.pridatia.portal.infra.remote.model.line.info

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import jp.co.pridatia.portal.constant.ConditionEnum

data class OneLineInfo(
    @SerializedName("ntj_condition_code")
    private val conditionCode: String?,
    @SerializedName("map_id")
    val conditionId: Int?,
    @SerializedName("print_unkou_button")
    val isShowLineInfoButton: Boolean,
    @SerializedName("unkou_url")
    val lineInfoUrl: String?,
    @SerializedName("ntj_line_code")
    val lineCode: String?,
) : Serializable {

    /**
     * Resolved from the raw code on every read; the type is nullable, so callers must handle null.
     */
    val condition: ConditionEnum?
        get() = ConditionEnum.getConditionEnumFromConditionCode(conditionCode)

    companion object {
        private const val serialVersionUID = 1L
    }
}
