package jp.co.pridatia.portal.infra.local.model

import io.realm.RealmObject

import jp.co.pridatia.portal.constant.DiagramType
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressRoute

open class RMFavoriteExpressRoute(
    var departureStationId: String? = null,
    var departureStationName: String? = null,
    var departureTime: String? = null,
    var arrivalStationId: String? = null,
    var arrivalStationName: String? = null,
    var arrivalTime: String? = null,
    var diagramTypeString: String? = null,
    var transitCount: Int? = null,
    var revisionDate: String? = null
) : RealmObject() {

    /**
     * Returns null if any required id, time, diagram type or revisionDate is missing. The stored
     * station names and transitCount are never read. The result always has empty names and
     * reservationUrl, transitCount 0, and isAvailable and isAvailableExpNotificationRegistration true.
     */
    fun convert(): FavoriteExpressRoute? {
        val departureStationId = this.departureStationId ?: return null
        val arrivalStationId = this.arrivalStationId ?: return null
        val departureTime = this.departureTime ?: return null
        val arrivalTime = this.arrivalTime ?: return null
        val diagramTypeString = this.diagramTypeString ?: return null
        val diagramType = DiagramType.from(diagramTypeString)
        val revisionDate = this.revisionDate ?: return null

        return FavoriteExpressRoute(
            departureStationId = departureStationId,
            departureStationName = "",
            arrivalStationId = arrivalStationId,
            arrivalStationName = "",
            departure_time = departureTime,
            arrival_time = arrivalTime,
            diagramType = diagramType,
            revision_date = revisionDate,
            transitCount = 0,
            isAvailable = true,
            reservationUrl = "",
            isAvailableExpNotificationRegistration = true,
        )
    }
}
