/*
 * Describes the first or last stop of a route for the terminal row of the route detail list. It
 * provides the station name, the time to show, a string resource for the departure or arrival
 * label, and an optional station-number colour and symbol. Departure data takes the summary's
 * departure name and from-time and the node's departure station number; destination data takes the
 * matching arrival values.
 */
package jp.co.pridatia.portal.ui.screen.transfer.detail

import java.util.Date

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem
import jp.co.pridatia.portal.infra.remote.model.route.RouteSummary

sealed class TerminalNodeData {
    abstract val stationName: String
    abstract val time: Date

    /**
     * This is a string resource id from R.string, not text, so the layout must resolve it before
     * showing it.
     */
    abstract val timeSuffix: Int

    abstract val stationColor: Int?
    abstract val stationNumberName: String?
    abstract val hasNumbering: Boolean

    class DepartureNodeData(summary: RouteSummary, node: RouteItem.Node) : TerminalNodeData() {
        override val stationName = summary.departureName()
        override val time = summary.move.fromTime
        override val timeSuffix = R.string.common_departure_text

        override val stationColor = node.departureStationNumber()?.color
        override val stationNumberName = node.departureStationNumber()?.symbol
        /**
         * departureStationNumber() is called once for each of the three fields; when it returns
         * null, colour and symbol are null and hasNumbering is false together.
         */
        override val hasNumbering = node.departureStationNumber() != null
    }

    class DestinationNodeData(summary: RouteSummary, node: RouteItem.Node) : TerminalNodeData() {
        override val stationName = summary.destinationName()
        override val time = summary.move.toTime
        override val timeSuffix = R.string.common_arrival_text

        override val stationColor = node.arrivalStationNumber()?.color
        override val stationNumberName = node.arrivalStationNumber()?.symbol
        override val hasNumbering = node.arrivalStationNumber() != null
    }
}
