/*
 * Holds one station-to-station route for express push notifications, read from JSON by Gson.
 * Annotated properties take their JSON keys from @SerializedName, while the three private strings
 * have no annotation, so their own snake_case names are the keys. Those raw strings are turned
 * into Date values only when read: each getter calls DateUtils.parseDate again on every access,
 * using a date format for the departure date and an hour-minute format for both times. sectionName
 * joins the station names, so departure "A" and arrival "B" give "A->B".
 */
package jp.co.pridatia.portal.infra.remote.model.express.notification

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import jp.co.pridatia.portal.constant.ExpressNotificationTime
import jp.co.pridatia.portal.util.DateUtils

/**
 * 特急プッシュ通知用区間
 */
data class ExpressNotificationRoute(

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
         * 出発日付
         */
        private val departure_date: String,

        /**
         * 出発予定時刻
         */
        private val departure_time: String,

        /**
         * 到着予定時刻
         */
        private val arrival_time: String,

        /**
         * 乗車数
         */
        @SerializedName("transit_count")
        val transitCount: Int,

        /**
         * プッシュ通知有無
         */
        @SerializedName("notification_flag")
        val isRequiredNotification: Boolean = true,

        /**
         * プッシュ通知時刻
         */
        @SerializedName("notification_time")
        val notificationTime: ExpressNotificationTime = ExpressNotificationTime(0, 10)
) : Serializable {

    /**
     * As a const in a companion object, this value compiles to a static field of the enclosing
     * class, which is where Java serialization looks for it.
     */
    companion object {
        private const val serialVersionUID: Long = 1
    }

    /**
     * 到着予定時刻
     */
    val arrivalTime: Date
        get() = DateUtils.parseDate(arrival_time, DateUtils.FormatType.HHmm)

    /**
     * 出発日付
     */
    val departureDate: Date
        get() = DateUtils.parseDate(departure_date, DateUtils.FormatType.yyyyMMdd)

    /**
     * 出発予定時刻
     *
     * Date 型
     */
    val departureTime: Date
        get() = DateUtils.parseDate(departure_time, DateUtils.FormatType.HHmm)

    /**
     * 区間名
     */
    val sectionName: String
        get() = "$departureStationName->$arrivalStationName"
}
