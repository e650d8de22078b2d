/*
 * Lets the train row view models ask for navigation without holding the screen: either a
 * destination picker for a train with several destinations, or the detail screen.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.widget

import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations.LineData
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations.Station
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Train
import jp.co.pridatia.portal.infra.remote.model.destinationguide.TrainDestinations

interface DestinationGuideNavigator {

    fun showSelectDestinationDialog(trainData: Train, station: Station, line: LineData, departure: String, list: List<TrainDestinations>)

    /**
     * destination defaults to null, which is how a row opens the detail screen directly.
     */
    fun showDestinationGuideDetail(trainData: Train?, station: Station?, line: LineData?, departure: String?, destination: TrainDestinations? = null)

}
