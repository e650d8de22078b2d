/*
 * Holds one transport leg of a route, read from JSON by Gson. The raw fields are private and are
 * exposed through helper methods that build the display name, parse colors, total the fare and
 * hide the service status when there is no delay. The class implements Serializable with a fixed
 * version UID.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import android.graphics.Color

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import jp.co.pridatia.portal.constant.ConditionEnum
import jp.co.pridatia.portal.infra.remote.model.line.Company
import jp.co.pridatia.portal.infra.remote.model.railroad.RailRoad
import jp.co.pridatia.portal.infra.remote.model.timetable.Feature

data class TransportInfo(
        // ID
        val id: String,

        // リンク
        val self: String,

        // 型・種別
        val type: String,

        // 型・種別の色
        private val type_color: String,

        // 種別名
        private val name: String,

        // 表示名(あれば種別名より優先)
        private val self_name: String?,

        // 列車番号
        private val train_number: String?,

        // 路線の色
        private val color: String?,

        // 事業者
        val company: Company,

        // 降車駅
        @SerializedName("getoff")
        val getOff: String?,

        // 出発駅
        private val departure: RouteSpot?,

        // 終着駅
        private val destination: RouteSpot?,

        // リンク
        val links: List<RailRoad>?,

        // 停車駅
        @SerializedName("calling_at")
        val callingAt: List<CallingAt>?,

        // 予約URL
        @SerializedName("reservation")
        val reservationUrl: String?,

        // 運行状況
        private val service_info: ServiceInfo?,

        //表示項目
        val features: List<Feature>?,

        //時刻表リンク表示可否FLG
        @SerializedName("is_timetable_available")
        val isTimetableAvailable: Boolean,

        // 運賃
        @SerializedName("fare_detail")
        val fareDetails: List<FareDetail>?
) : Serializable {

    // 運賃合計
    fun defaultFare(): Int? {
        // Only the first matching entry counts and later matches are ignored; the same holds for
        // the default fare below.
        val basicFare = fareDetails?.firstOrNull { it.isBasicCharge() }?.fare
        val defaultFare = fareDetails?.firstOrNull { it.isDefaultFare() }?.fare

        // Both fares present gives their sum (200 and 50 give 250). Only one present gives that
        // fare, and neither gives null.
        return basicFare?.let { bf ->
            defaultFare?.let { df ->
                bf + df
            } ?: bf
        } ?: defaultFare
    }

    // 終点名
    fun destinationName(): String? {
        // Returns null when the leg has no destination spot.
        return destination?.name
    }

    // 型・種別名
    fun displayName() = "${self_name ?: name}${train_number ?: ""}"

    // 終着駅かどうか
    fun isTerminal() = departure != null

    // 色
    fun lineColor() = color?.let { Color.parseColor(it) }

    // 運行状況(遅延なしの場合はnull)
    fun serviceInfo() =
            service_info?.takeIf { it.conditionType != ConditionEnum.NOT_DELAYED }

    // 型・種別の色
    fun typeColor() = Color.parseColor(type_color)

    companion object {
        // Keeping the UID fixed stops Java serialization from computing a new one when members
        // change, so the UID does not mismatch on deserialization.
        private const val serialVersionUID = 1L
    }
}
