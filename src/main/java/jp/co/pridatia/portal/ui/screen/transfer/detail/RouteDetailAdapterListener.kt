/*
 * Callbacks the adapter fires from the buttons in a ride row. The adapter checks every argument
 * for null before calling, so implementations receive non-null stations, transport, railroad, URL,
 * service info and departure time.
 */
package jp.co.pridatia.portal.ui.screen.transfer.detail

import java.util.Date
import jp.co.pridatia.portal.infra.remote.model.railroad.RailRoad
import jp.co.pridatia.portal.infra.remote.model.route.ServiceInfo
import jp.co.pridatia.portal.infra.remote.model.route.TransportInfo
import jp.co.pridatia.portal.infra.remote.model.station.Station

interface RouteDetailAdapterListener {
    fun onClickStopsButton(preStation: Station, nextStation: Station, transport: TransportInfo, fromTime: Date)
    fun onClickSeatReserveButton(reservationUrl: String)
    /**
     * road is the last entry of the ride's transport links, and station is the boarding station.
     */
    fun onClickTimetableButton(station: Station, road: RailRoad, fromTime: Date)
    fun onClickTrafficConditionButton(serviceInfo: ServiceInfo)
}
