/*
 * Gson-mapped model of one favorite express train leg: station ids and names, the train id, and
 * optional live status, position, delay, seats, facilities and services. Departure and arrival
 * times are kept as raw strings, and departureTime and arrivalTime parse them with DateUtils on
 * each read. convertToNotificationSection copies the route and live-status fields into an
 * ExpressNotificationSection. It drops seats, facilities, services and equipment text.
 */
package jp.co.pridatia.portal.infra.remote.model.express.favorite

import com.google.gson.annotations.SerializedName
import jp.co.pridatia.portal.infra.remote.model.express.ExpressEquipment
import jp.co.pridatia.portal.infra.remote.model.express.ExpressSeat
import jp.co.pridatia.portal.infra.remote.model.express.ExpressService
import jp.co.pridatia.portal.infra.remote.model.express.ExpressStatus
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationSection
import jp.co.pridatia.portal.util.DateUtils
import java.io.Serializable
import java.util.Date

data class FavoriteExpressSection(
    @SerializedName("start")
    val departureStationId: String,
    @SerializedName("start_name")
    val departureStationName: String,
    @SerializedName("goal")
    val arrivalStationId: String,
    @SerializedName("goal_name")
    val arrivalStationName: String,
    private val departure_time: String,
    private val arrival_time: String,
    @SerializedName("train_id")
    val trainId: String,
    @SerializedName("express_name")
    val expressName: String? = null,
    val status: ExpressStatus? = null,
    @SerializedName("train_position")
    val trainLocation: String? = null,
    @SerializedName("delay_minutes")
    val delayMinutes: Int? = null,
    val seats: List<ExpressSeat>? = null,
    val facilities: List<ExpressEquipment>? = null,
    val service: List<ExpressService>? = null,
    @SerializedName("facilities_text")
    val equipmentText: String? = null
): Serializable
{
    // This is parsed again on every access and never cached. The HHmm format keeps only the clock
    // time, and the nullable type lets parsing yield null.
    val arrivalTime: Date?
        get() = DateUtils.parseDate(arrival_time, DateUtils.FormatType.HHmm)
    val departureTime: Date?
        get() = DateUtils.parseDate(departure_time, DateUtils.FormatType.HHmm)

    // The arguments are positional, so their order must match the ExpressNotificationSection
    // constructor. The raw time strings pass through unparsed.
    fun convertToNotificationSection(): ExpressNotificationSection = ExpressNotificationSection(
        departureStationId, departureStationName, arrivalStationId, arrivalStationName,
        departure_time, arrival_time, trainId, expressName, status, trainLocation,
        delayMinutes
    )

    companion object {
        // The version id for Java serialization stays fixed at 1.
        private const val serialVersionUID = 1L
    }
}
