/*
 * Holds one train leg for express push notifications, read from JSON by Gson. It pairs fixed
 * fields (stations, raw times, train_id) with live details such as status, position, delay, seats
 * and facilities, which default to null. The private time strings, and status, seats, facilities
 * and service, have no @SerializedName, so their own names are the JSON keys. The times are read
 * only through getters that call Time.fromString on each access and return a nullable Time, so
 * callers must handle null.
 */
package jp.co.pridatia.portal.infra.remote.model.express.notification

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import jp.co.pridatia.portal.constant.Time
import jp.co.pridatia.portal.infra.remote.model.express.ExpressEquipment
import jp.co.pridatia.portal.infra.remote.model.express.ExpressSeat
import jp.co.pridatia.portal.infra.remote.model.express.ExpressService
import jp.co.pridatia.portal.infra.remote.model.express.ExpressStatus

/**
 * 特急プッシュ通知用区間
 */
data class ExpressNotificationSection(

        /**
         * 出発駅ID
         */
        @SerializedName("start")
        val departureStationId: String,

        /**
         * 出発駅名
         */
        @SerializedName("start_name")
        val departureStationName: String,

        /**
         * 到着駅ID
         */
        @SerializedName("goal")
        val arrivalStationId: String,

        /**
         * 到着駅名
         */
        @SerializedName("goal_name")
        val arrivalStationName: String,

        /**
         * 出発予定時刻
         */
        private val departure_time: String,

        /**
         * 到着予定時刻
         */
        private val arrival_time: String,

        /**
         * 運転番号
         */
        @SerializedName("train_id")
        val trainId: String,

        /**
         * シリーズ名
         */
        @SerializedName("express_name")
        val expressName: String? = null,

        /**
         * ステータス
         */
        val status: ExpressStatus? = null,

        /**
         * 走行位置
         */
        @SerializedName("train_position")
        val trainLocation: String? = null,

        /**
         * 遅延時間
         */
        @SerializedName("delay_minutes")
        val delayMinutes: Int? = null,

        /**
         * 座席
         */
        val seats: List<ExpressSeat>? = null,

        /**
         * 設備・サービス
         */
        val facilities: List<ExpressEquipment>? = null,

        val service: List<ExpressService>? = null,

        /**
         * 設備表記
         */
        @SerializedName("facilities_text")
        val equipmentText: String? = null

) : Serializable {

    /**
     * Java serialization compares this fixed value with the one stored in a serialized instance,
     * and reading fails on a mismatch. Change it only when older serialized sections should no
     * longer load.
     */
    companion object {
        private const val serialVersionUID: Long = 1
    }

    /**
     * 到着予定時刻
     *
     * Time 型
     */
    val arrivalTime: Time?
        get() = Time.fromString(arrival_time)

    /**
     * 出発予定時刻
     *
     * Time 型
     */
    val departureTime: Time?
        get() = Time.fromString(departure_time)
}
