/*
 * Describes one favourite express route read from JSON, mapping snake_case keys onto Kotlin names
 * through @SerializedName, while the private time and revision fields keep their raw key names.
 * The raw time strings stay private: getters parse them into Date values, and the conversion
 * methods build a search parameter or a notification route from the stored fields.
 * isAvailablePurchasingTodayTicket compares the current clock with the departure time to decide
 * whether a same-day purchase is possible.
 */
package jp.co.pridatia.portal.infra.remote.model.express.favorite

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Calendar
import java.util.Date

import jp.co.pridatia.portal.constant.DiagramType
import jp.co.pridatia.portal.infra.remote.model.express.ExpressSearchParameter
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationRoute
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.util.DateUtils

data class FavoriteExpressRoute(
    /** 出発駅ID */
    @SerializedName("start") val departureStationId: String,
    /** 出発駅名 */
    @SerializedName("start_name") val departureStationName: String,
    /** 到着駅ID */
    @SerializedName("goal") val arrivalStationId: String,
    /** 到着駅名 */
    @SerializedName("goal_name") val arrivalStationName: String,
    /** 出発時刻 departure time */
    private val departure_time: String,
    /** 到着時刻 arrival time */
    private val arrival_time: String,
    /** ダイア種別 diagram */
    @SerializedName("diagram_kind") val diagramType: DiagramType,
    /** ダイア改正日 diagram amendment date */
    private val revision_date: String,
    /** 乗換回数 transfer number */
    @SerializedName("transit_count") val transitCount: Int,
    /** 利用可否 availability */
    @SerializedName("available") val isAvailable: Boolean,
    /** 予約URL reserve URL */
    @SerializedName("reservation_url") val reservationUrl: String,
    /** 特急道中案内の登録可否 register notification availability */
    @SerializedName("service_info_available") val isAvailableExpNotificationRegistration: Boolean
) : Serializable {
    companion object {
        /** シリアライズバージョンUID */
        private const val serialVersionUID: Long = 1L
    }

    /**
     * Builds search input from the two stations, today's departure time and the diagram type;
     * arrival time and transit count are not used.
     */
    fun convertToExpressSearchParameter(): ExpressSearchParameter {
        return ExpressSearchParameter(
            Station(departureStationId, departureStationName),
            Station(arrivalStationId, arrivalStationName),
            getDepartureTime(),
            diagramType
        )
    }

    /**
     * Keeps both times as the raw strings but formats the caller's date as yyyyMMdd, so the
     * notification pairs the stored clock times with that specific day.
     */
    fun convertToNotificationRoute(departureDate: Date): ExpressNotificationRoute {
        return ExpressNotificationRoute(
            departureStationId,
            departureStationName,
            arrivalStationId,
            arrivalStationName,
            DateUtils.formatDate(departureDate, DateUtils.FormatType.yyyyMMdd),
            departure_time,
            arrival_time,
            transitCount
        )
    }

    /**
     * Parses arrival_time with the HHmm pattern only, unlike getDepartureTime, which places the
     * time on today's date.
     */
    fun getArrivalTime(): Date {
        return DateUtils.parseDate(arrival_time, DateUtils.FormatType.HHmm)
    }

    /**
     * Appends "00" seconds to the stored HHmm string, e.g. "0930" becomes "093000", before parsing
     * it as a time of today.
     */
    fun getDepartureTime(): Date {
        return DateUtils.parseTimeOfToday(departure_time + "00")
    }

    /**
     * 当日使用可能かどうか
     *
     * Whether you can use it today
     *
     * @return true:当日からの特急券購入が可能です。 Express ticket can be purchased from today.
     *         false:当日からの特急券購入が不可です。 Express tickets cannot be purchased from today
     */
    fun isAvailablePurchasingTodayTicket(): Boolean {
        // Takes hour and minute out of the HHmm departure_time (e.g. "0930" gives 9 and 30) with
        // zero seconds, passing null for the first three calendar fields.
        val departureDate = DateUtils.createCalendar(
            null,
            null,
            null,
            DateUtils.convertFormat(
                departure_time,
                DateUtils.FormatType.HHmm,
                DateUtils.FormatType.HH
            ).toInt(),
            DateUtils.convertFormat(departure_time, DateUtils.FormatType.HHmm, DateUtils.FormatType.mm).toInt(),
            0
        ).run {
            // Moves the cutoff one minute earlier, so for a 09:30 departure the cutoff becomes
            // 09:29:00.
            add(Calendar.MINUTE, -1)
            time
        }
        // Uses a strict comparison, so from exactly the cutoff instant onward the result is false.
        return DateUtils.now().before(departureDate)
    }
}
