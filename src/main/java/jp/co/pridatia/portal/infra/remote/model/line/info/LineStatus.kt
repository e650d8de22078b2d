/*
 * Gson fills one line's status here, with a list of conditions that only this class can replace.
 * After sortConditionsByCode the stored list is the sorted one, so later reads see that order.
 */
package jp.co.pridatia.portal.infra.remote.model.line.info

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class LineStatus(
    @SerializedName("ntj_line_code")
    val lineCode: String?,
    @SerializedName("latest_update_time")
    val latestUpdateTime: Date?,
    @SerializedName("link_urls")
    val trainLocationUrlMap: Map<String, String>?,
) : Serializable {

    /** 路線状況（複数の運行状況が格納） 運行状況が無い場合は null */
    var conditions: List<LineCondition>? = null
        private set

    /** 自駅に関係する運行状況があるか */
    val isRelatedMyStation: Boolean
        get() = this.conditions?.any { it.hasMyStations == true } ?: false

    /** 優先度でソートした路線状況を設定して返す */
    fun sortConditionsByCode(): List<LineCondition>? {
        // Sorts ascending by priority with a stable sort, so priorities 3, 1, 2 become 1, 2, 3 and
        // ties keep their order; a null list stays null.
        this.conditions = conditions?.sortedWith(
            { lhs, rhs ->
                lhs.condition.priority.compareTo(rhs.condition.priority)
            }
        )
        return conditions
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
