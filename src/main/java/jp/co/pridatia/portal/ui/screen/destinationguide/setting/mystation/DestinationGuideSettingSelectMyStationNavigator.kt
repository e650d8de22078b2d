/*
 * Declares one navigation callback that receives a station list to show.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.setting.mystation

import jp.co.pridatia.portal.infra.remote.model.station.Station

interface DestinationGuideSettingSelectMyStationNavigator {

    fun showStationList(stationList: List<Station>)
}
