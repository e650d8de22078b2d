/*
 * Describes one train leg as Gson decodes it from remote JSON, with SerializedName mapping the
 * snake_case keys onto Kotlin names. Departure and arrival times stay as raw strings and become
 * Date values only through the computed getters. The two convert methods copy the identifying
 * fields into the favorite and notification models. Seats, facilities, services and status are
 * their own Serializable types, so the whole object can be serialized.
 */
package jp.co.pridatia.portal.infra.remote.model.express

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressSection
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationSection
import jp.co.pridatia.portal.util.DateUtils

/**
 * ひとつの「列車」を表します．
 * */
data class ExpressSection(
    /**
     * 区間の開始駅のＩＤ
     * */
    @SerializedName("start")
    val departureStationId: String,
    /**
     * 区間の開始駅
     * */
    @SerializedName("start_name")
    val departureStationName: String,
    /**
     * 区間の終点駅のＩＤ
     * */
    @SerializedName("goal")
    val arrivalStationId: String,
    /**
     * 区間の終点駅
     * */
    @SerializedName("goal_name")
    val arrivalStationName: String,
    /**
     * 区間の開始時刻
     * */
    private val departure_time: String,
    /**
     * 区間の終点時刻
     * */
    private val arrival_time: String,
    /**
     * 列車種別
     * */
    @SerializedName("express_name")
    val expressName: String?,
    /**
     * 遅延や運行状況
     * */
    val status: ExpressStatus?,
    /**
     * 列車の在線駅・列車位置
     * */
    @SerializedName("train_position")
    val trainLocation: String? = null,
    /**
     * 遅延時間(min)
     * */
    @SerializedName("delay_minutes")
    val delayMinutes: Int? = null,
    /**
     * 列車ID
     * */
    @SerializedName("train_id")
    val trainId: String,
    /**
     * 車両の座席種別
     * */
    val seats: List<ExpressSeat>? = null,
    /**
     * 車両の設備
     * */
    val facilities: List<ExpressEquipment>? = null,
    /**
     * 車両のサービス
     * */
    val service: List<ExpressService>? = null,
    /**
     * 車両の設備テキスト
     * */
    @SerializedName("facilities_text")
    val equipmentText: String? = null
): Serializable {

    /**
     * Parsed from the raw arrival_time string with the HHmm pattern on every access instead of
     * being stored. arrival_time has no SerializedName, so Gson fills it from the JSON key that
     * matches its own name.
     */
    val arrivalTime: Date
        get() = DateUtils.parseDate(arrival_time, DateUtils.FormatType.HHmm)
    val departureTime: Date
        get() = DateUtils.parseDate(departure_time, DateUtils.FormatType.HHmm)

    /**
     * Copies only the station IDs and names, train ID, express name and times, passing the times
     * as unparsed strings. Status, delay, position, seats, facilities, service and equipment text
     * are not carried over.
     */
    fun convertToFavoriteSection(): FavoriteExpressSection {
        return FavoriteExpressSection(
            departureStationId = departureStationId,
            departureStationName = departureStationName,
            arrivalStationId = arrivalStationId,
            arrivalStationName = arrivalStationName,
            departure_time = departure_time,
            arrival_time = arrival_time,
            trainId = trainId,
            expressName = expressName
        )
    }

    /**
     * Takes the same eight fields as convertToFavoriteSection and also passes the times unparsed.
     */
    fun convertToNotificationSection(): ExpressNotificationSection {
        return ExpressNotificationSection(
            departureStationId = departureStationId,
            departureStationName = departureStationName,
            arrivalStationId = arrivalStationId,
            arrivalStationName = arrivalStationName,
            departure_time = departure_time,
            arrival_time = arrival_time,
            trainId = trainId,
            expressName = expressName
        )
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
