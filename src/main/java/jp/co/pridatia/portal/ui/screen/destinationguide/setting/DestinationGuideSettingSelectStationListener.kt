/*
 * Callbacks the settings screen receives from its list and view model: after an entry is removed,
 * when the search button asks for station selection, and with the new order after a drag.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.setting

import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.remote.model.station.Station

interface DestinationGuideSettingSelectStationListener {

    fun delete()

    fun showSelectMyStation(myStations: List<MyStation>, stations: List<Station>)

    fun sort(items: ArrayList<DestinationGuideParam>)

}
