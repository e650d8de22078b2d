/*
 * Builds the display values for one transfer station from a route node and the moves on either
 * side of it. Arrival time comes from the incoming move, while departure time and the
 * same-platform flag come from the outgoing move.
 */
package jp.co.pridatia.portal.ui.screen.transfer.detail

import java.util.Date

import jp.co.pridatia.portal.infra.remote.model.route.RouteItem
import jp.co.pridatia.portal.infra.remote.model.station.StationNumber

class TransportNodeData(node: RouteItem.Node, preLink: RouteItem.Move, nextLink: RouteItem.Move) {

    val arrivalTime: Date = preLink.toTime

    val departureTime: Date = nextLink.fromTime

    val stationName: String = node.name

    val isSamePlatform: Boolean = nextLink.isSamePlatform()

    val stationColor: Int?

    val stationNumberName: String?

    val hasStationNumbering: Boolean

    init {
        // The departure-side station number is preferred, with the arrival side as the fallback.
        // If both are null, the color and symbol stay null and hasStationNumbering is false.
        val stationNumber: StationNumber? = node.departureStationNumber() ?: node.arrivalStationNumber()
        stationColor = stationNumber?.color
        stationNumberName = stationNumber?.symbol
        hasStationNumbering = stationNumber != null
    }
}
