/*
 * Read-only row model that copies a param's station, line and direction names, any of which may be
 * null, for the layout.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.setting

import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam

class DestinationGuideRegistrationItemViewModel(param: DestinationGuideParam) {

    val stationNameText: String? = param.station.name

    val lineNameText: String? = param.line.name

    val directionNameText: String? = param.direction.name

}
