/*
 * Backs one row in the station search list, showing the station's name and its number (empty when
 * the number is null), and handles a tap on it.
 */
package jp.co.pridatia.portal.ui.screen.mystation

import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.MyStationRepository

class MyStationSearchItemViewModel(private val myStationRepository: MyStationRepository,
                                   private val navigator: MyStationNavigator,
                                   station: Station) {

    val stationName = station.stationName
    val stationNumber = station.stationNumber.orEmpty()
    private val station = station

    fun onClickStation() {
        // On success the search dialog closes; reaching the limit or a duplicate station leaves
        // the dialog open and shows a toast.
        when (myStationRepository.addStation(station)) {
            MyStationRepository.AddedResult.SUCCESS -> navigator.dismissMyStationSearchDialogFragment()
            MyStationRepository.AddedResult.REACHED_LIMIT -> navigator.showReachedLimitToast()
            MyStationRepository.AddedResult.DUPLICATED -> navigator.showDuplicatedToast()
        }
    }
}
