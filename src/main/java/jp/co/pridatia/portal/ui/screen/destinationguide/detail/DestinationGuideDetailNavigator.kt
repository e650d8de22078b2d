/*
 * Declares the screen actions that the destination guide detail ViewModel requests: opening the
 * inquiry site, or moving to arrival station selection with the chosen train's stops.
 * DestinationGuideDetailFragment implements it.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.detail

import jp.co.pridatia.portal.infra.remote.model.destinationguide.Train
import jp.co.pridatia.portal.infra.remote.model.destinationguide.TrainDestinations
import jp.co.pridatia.portal.infra.remote.model.station.StopItem

/**
 * 提供駅詳細 Navigator
 */
interface DestinationGuideDetailNavigator {
    fun showInquirySite(url: String?)
    /**
     * The train is required here, while the reservation URL and destination info may be null.
     */
    fun showSelectArrivalStation(
        trainInfo: Train,
        departure: String,
        stops: List<StopItem>,
        reservationUrl: String?,
        trainDestinations: TrainDestinations?
    )
}
