/*
 * Carries the header of one route as read from JSON, keeping the departure date, both times and
 * the revision date as raw strings. The private snake_case fields have no annotation, so Gson
 * matches them to JSON keys with the same names. The two converters copy different subsets into
 * the favorite and notification route types. The Date getters parse the raw strings through
 * DateUtils on every access.
 */
package jp.co.pridatia.portal.infra.remote.model.express

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import jp.co.pridatia.portal.constant.DiagramType
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressRoute
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationRoute
import jp.co.pridatia.portal.util.DateUtils

/**
 * 指定経路のデータクラス
 */
data class ExpressRoute(

    @SerializedName("start")
    val departureStationId: String,

    @SerializedName("start_name")
    val departureStationName: String,

    @SerializedName("goal")
    val arrivalStationId: String,

    @SerializedName("goal_name")
    val arrivalStationName: String,

    private val departure_date: String,

    private val departure_time: String,

    private val arrival_time: String,

    @SerializedName("diagram_kind")
    val diagramType: DiagramType,

    @SerializedName("transit_count")
    val transitCount: Int,

    private val revision_date: String,

    @SerializedName("reservation_url")
    val reservationUrl: String,

    @SerializedName("favorite_available")
    val isAvailableFavExpRegistration: Boolean,

    @SerializedName("service_info_available")
    val isAvailableExpNotificationRegistration: Boolean

) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * お気に入りデータクラスに変換
     *
     * @return お気に入りデータクラス
     */
    fun convertToFavoriteRoute(): FavoriteExpressRoute {
        // Leaves out departure_date and passes a fixed true as the tenth argument, while the
        // notification availability flag is copied through.
        return FavoriteExpressRoute(
            departureStationId,
            departureStationName,
            arrivalStationId,
            arrivalStationName,
            departure_time,
            arrival_time,
            diagramType,
            revision_date,
            transitCount,
            true,
            reservationUrl,
            isAvailableExpNotificationRegistration
        )
    }

    /**
     * 通知データクラスに変換
     *
     * @return 通知データクラス
     */
    fun convertToNotificationRoute(): ExpressNotificationRoute {
        // Keeps departure_date but omits the diagram type, revision date, reservation URL and both
        // availability flags.
        return ExpressNotificationRoute(
            departureStationId,
            departureStationName,
            arrivalStationId,
            arrivalStationName,
            departure_date,
            departure_time,
            arrival_time,
            transitCount
        )
    }

    /**
     * Parses only hours and minutes, so the Date carries no calendar day of its own.
     */
    val arrivalTime: Date
        get() = DateUtils.parseDate(arrival_time, DateUtils.FormatType.HHmm)

    /**
     * Joins the date and time into one string, which must fit the yyyyMMddkkmm pattern as a whole.
     */
    val departureTime: Date
        get() = DateUtils.parseDate("$departure_date$departure_time", DateUtils.FormatType.yyyyMMddkkmm)
}
