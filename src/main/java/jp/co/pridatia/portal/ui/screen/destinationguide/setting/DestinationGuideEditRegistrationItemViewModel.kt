/*
 * Backs one row of the station list in edit mode: it exposes the station, line and direction names
 * of a DestinationGuideParam and turns delete and long-press gestures into navigator and listener
 * calls.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.setting

import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam

class DestinationGuideEditRegistrationItemViewModel(
    val param: DestinationGuideParam,
    private val navigator: DestinationGuideSettingNavigator,
    private val listener: DestinationGuideSettingSelectStationListener
) {

    val stationNameText: String? = param.station.name

    val lineNameText: String? = param.line.name

    val directionNameText: String? = param.direction.name

    fun onClickDelete() {
        navigator.delete(param)
        // Runs after the removal through the use case, so the listener is told only once the item
        // is already gone.
        listener.delete()
    }

    fun onLongClick(): Boolean {
        navigator.vibrate()
        // False reports the long press as not handled, after the vibration has fired.
        return false
    }

}
