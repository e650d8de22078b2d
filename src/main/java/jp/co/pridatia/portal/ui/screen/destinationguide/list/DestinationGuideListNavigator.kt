/*
 * Callbacks the list screen's host implements: one opens a picker over a train's candidate
 * destinations, the other opens a train's detail view with an optional chosen destination that
 * defaults to null.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.list

import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Train
import jp.co.pridatia.portal.infra.remote.model.destinationguide.TrainDestinations

interface DestinationGuideListNavigator {
    fun showSelectDestinationDialog(destinations: List<TrainDestinations>)

    fun showDestinationGuideDetail(
            train: Train?,
            station: Destinations.Station?,
            line: Destinations.LineData?,
            departure: String?,
            destinations: TrainDestinations? = null
    )
}
