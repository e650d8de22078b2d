/*
 * Holds one saved favourite express route and its sections, read from Gson-mapped data, and turns
 * them into the payload used for express notifications.
 */
package jp.co.pridatia.portal.infra.remote.model.express.favorite

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationData

data class FavoriteExpressData(
    val route: FavoriteExpressRoute,
    @SerializedName("section") val sectionList: List<FavoriteExpressSection>,
    val id: Int? = null
) : Serializable {
    companion object {
        /** シリアライズバージョンUID */
        private const val serialVersionUID: Long = 1L
    }

    /**
     * Pairs the route, stamped with the given departure date, with each section converted in list
     * order; id is not carried over.
     */
    fun convertToNotificationData(departureDate: Date): ExpressNotificationData {
        return ExpressNotificationData(
            route.convertToNotificationRoute(departureDate),
            sectionList.map { it.convertToNotificationSection() }
        )
    }
}
