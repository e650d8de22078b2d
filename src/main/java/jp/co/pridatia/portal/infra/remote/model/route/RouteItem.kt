/*
 * Models the two kinds of entries in a route's section list: stations (Node) and travel legs
 * (Move). Each subclass fixes its RouteItemType through the sealed base constructor, which lets a
 * deserializer pick the subclass from the JSON type field. Gson fills the fields by their
 * SerializedName keys. Helper methods derive display values such as the first station number, a
 * Station built from the node id, and a train name.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import com.google.gson.annotations.SerializedName
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.remote.model.station.StationNumber
import java.io.Serializable
import java.util.Date

/**
 * 経路アイテム
 */
sealed class RouteItem(
    val type: RouteItemType?
) : Serializable {

    /**
     * 駅
     */
    data class Node(
        // 駅名
        val name: String,
        @SerializedName("node_id")
        val nodeId: String?,
        val gateway: String?,
        // 出発ホーム
        @SerializedName("start_platform")
        val startPlatform: String?,
        // 到着ホーム
        @SerializedName("goal_platform")
        val goalPlatform: String?,
        @SerializedName("via")
        // 経由駅か否か
        val isVia: Boolean,
        @SerializedName("stop_no")
        val stopNo: Int?,
        // 出発駅のstop_no
        @SerializedName("start_stop_no")
        val startNodeNo: Int?,
        // 到着駅のstop_no
        @SerializedName("goal_stop_no")
        val goalNodeNo: Int?,
        @SerializedName("timetable_date")
        val timetableDate: Date,
        //駅ナンバー
        val numbering: StationNumberSet?
    ) : RouteItem(RouteItemType.NODE) {

        /**
         * Each of these two methods returns only the first entry of the arrival or departure list,
         * and null when numbering is null, the list is null, or the list is empty.
         */
        fun arrivalStationNumber(): StationNumber? {
            return numbering?.arrival?.firstOrNull()
        }

        fun departureStationNumber(): StationNumber? {
            return numbering?.departure?.firstOrNull()
        }

        /**
         * With no node id no Station can be built, so null is returned; otherwise only the id and
         * name come from this node and the other arguments are fixed blanks.
         */
        fun station(): Station? {
            if (nodeId == null) {
                return null
            }
            return Station(nodeId, name, "", emptyList(), emptyList(), emptyList())
        }
    }

    /**
     * 移動(乗換含む)
     */
    data class Move(
        val move: MoveType,
        @SerializedName("from_time")
        val fromTime: Date,
        @SerializedName("to_time")
        val toTime: Date,
        val time: Int,   // 移動時間(分)
        val distance: Int?, // 距離(メートル)
        val transport: TransportInfo?,
        @SerializedName("line_name")
        val lineName: String?,     // 新幹線/バス用 路線名
        @SerializedName("train_id")
        val trainId: String?,        // 列車番号
        @SerializedName("train_long_name")
        val trainLongName: String?,      // 列車名
        private val next_transit: Boolean?,
        private val same_platform: Boolean? // 同じホームか
    ) : RouteItem(RouteItemType.MOVE) {
        /**
         * Walking legs always give false; otherwise the result is true unless next_transit is
         * exactly true, so a missing value counts as true.
         */
        fun isNextDirectNode(): Boolean {
            if (isWalk()) {
                return false // 徒歩の場合は強制的に出さない
            }
            return next_transit != true
        }

        /**
         * A missing same_platform counts as false.
         */
        fun isSamePlatform(): Boolean = same_platform == true
        fun isWalk(): Boolean = move == MoveType.WALK
        /**
         * Prefers the transport's display name and falls back to lineName when transport is null
         * or displayName returns null.
         */
        fun trainName(): String? {
            return transport?.displayName() ?: lineName
        }

        companion object {
            private const val serialVersionUID = 1L
        }
    }
}
