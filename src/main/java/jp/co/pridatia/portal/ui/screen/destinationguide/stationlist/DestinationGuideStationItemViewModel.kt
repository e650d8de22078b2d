/*
 * Backs one station row: gives the layout the station name and target flag, and passes a tap on
 * the row to the listener.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.stationlist

import jp.co.pridatia.portal.infra.remote.model.station.Station

class DestinationGuideStationItemViewModel(
    private val station: Station,
    val isTarget: Boolean,
    private val listener: DestinationGuideSelectStationListener
) {
    val stationNameText: String? = station.stationName

    fun onClickStation() {
        listener.onSelected(station)
    }
}
