/*
 * Backs one saved-station row: the delete icon opens a confirmation through the navigator, a long
 * press vibrates, and picking a type stores it on the station and saves it through the repository.
 */
package jp.co.pridatia.portal.ui.screen.mystation

import jp.co.pridatia.portal.constant.MyStationType
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.repository.MyStationRepository

class MyStationItemViewModel(
    private val repository: MyStationRepository,
    private val navigator: MyStationNavigator,
    val myStation: MyStation
) {
    fun onClickDeleteIcon() {
        navigator.showDeleteConfirmDialog(repository, myStation)
    }

    fun onLongClick(): Boolean {
        navigator.vibrate()
        return false
    }

    fun onMyStationTypeSelected(position: Int) {
        // The position indexes MyStationType.values(), which is the order the row's dropdown
        // adapter was built with.
        myStation.setMyStationType(MyStationType.values()[position])
        repository.updateStation(myStation, false)
    }
}
