package jp.co.pridatia.portal.infra.local.model

import io.realm.b0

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
) : b0() {

    /**
     * Returns null if any required id, time, diagram type or revisionDate is missing. The stored
     * station names and transitCount are never read. The result always has empty names and
     * departureDate, transitCount 0, and isMultiStation and isReserved set to true.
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
            departureTime = departureTime,
            arrivalTime = arrivalTime,
            diagramType = diagramType,
            revisionDate = revisionDate,
            transitCount = 0,
            isMultiStation = true,
            departureDate = "",
            isReserved = true,
        )
    }
}
