/*
 * Models one condition entry of a line status from JSON, with section, cause, expected time,
 * alternative transport, URL, update time and a my-stations flag.
 */
package jp.co.pridatia.portal.infra.remote.model.line.info

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import jp.co.pridatia.portal.constant.ConditionEnum

data class LineCondition(
    @SerializedName("ntj_condition_code")
    private val conditionCode: String?,
    @SerializedName("map_id")
    val conditionId: Int?,
    val section: String?,
    val cause: String?,
    @SerializedName("expected_time")
    val expectedTime: String?,
    @SerializedName("other_transport")
    val otherTransport: String?,
    val url: String?,
    @SerializedName("update_time")
    val updateTime: Date?,
    @SerializedName("has_my_stations")
    val hasMyStations: Boolean?
) : Serializable {
    /**
     * Computed on every read from the private raw code, so callers compare ConditionEnum values
     * rather than code strings.
     */
    val condition:ConditionEnum
        get() = ConditionEnum.getConditionEnumFromConditionCode(conditionCode)

    companion object {
        private const val serialVersionUID = 1L
    }
}
