/*
 * Models the operation-info response read by Gson and turns its mixed list of route nodes and
 * moves into StopItem rows. convert pairs each node with the move before it, for arrival time and
 * color, and the move after it, for departure time and color.
 */
package jp.co.pridatia.portal.infra.remote.model.station

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem
import jp.co.pridatia.portal.infra.remote.model.timetable.Feature

/**
 * 運行情報
 */
data class StopsData(
    @SerializedName("reservation")
    val reservationUrl: String?,
    val stops: List<RouteItem>?,
    @SerializedName("target_station")
    val targetStation: TargetStation?,
    private val remarks: List<Remark>?,
    val features: List<Feature>?,
    @SerializedName("express_name")
    val expressName: String?,
    @SerializedName("attention")
    val attention: Attention?
): Serializable {

    companion object {
        private const val serialVersionUID: Long = 1
    }

    /**
     * Returns null for an out-of-range index or an item that is not a move, so a stop at either
     * end of the list gets no neighbor there.
     */
    private fun getMove(i: Int, list: List<RouteItem>): RouteItem.Move? {
        return if (i >= 0 && list.size > i) list[i] as? RouteItem.Move
        else null
    }

    /**
     * 出発、到着の参照情報とともに乗車停留所一覧を取得する
     */
    fun convert(): List<StopItem>? {
        val items = stops ?: return null
        // The counter advances for every item, including moves and skipped nodes, so it always
        // equals the current item's position. With [Node, Move, Node], the first node gets follow
        // at 1, and the last node gets pre at 1.
        var i = 0
        return items.mapNotNull { item ->
            val preIndex: Int = i
            val followIndex: Int = i + 1
            i = followIndex

            if (item is RouteItem.Node) {
                val pre = getMove(preIndex - 1, items) // preIndexから1引いたところにRouteItemMoveがある
                val follow = getMove(followIndex, items)
                return@mapNotNull run target@{
                    val isDepartureStation: Boolean = targetStation?.id == item.nodeId
                    val s = item.station() ?: return@target null // 必要な停留所情報が取得できないなら建て込まない

                    return@target StopItem(
                        station = s,
                        fromTime = follow?.fromTime,
                        toTime = pre?.toTime,
                        timetableDate = item.timetableDate,
                        stationNumber = item.numbering?.arrival,
                        preLineColor = pre?.transport?.lineColor(),
                        followLineColor = follow?.transport?.lineColor(),
                        isDepartureStation = isDepartureStation)
                }
            } else {
                return@mapNotNull null
            }
        }
    }

    fun getRemarkHtmlText(): String {
        // Returns the first remark whose message is non-empty, or an empty string when there is
        // none.
        return remarks?.firstOrNull { it.message.isNullOrEmpty().not() }?.message ?: ""
    }
}
