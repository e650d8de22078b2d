/*
 * Builds the state of a destination guide card from one Destinations result, a loading state and
 * an optional error. Apart from loadingState, every value is fixed at construction, so a new
 * result needs a new instance. The first three trains each feed a row view model that shares the
 * navigator. Choosing a destination takes two steps: setTrainData stores the train, then
 * showDestinationGuideDetail forwards the destination picked in the dialog.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.widget

import androidx.databinding.ObservableField
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideData
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations.LineData
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations.Station
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Train
import jp.co.pridatia.portal.infra.remote.model.destinationguide.TrainDestinations
import jp.co.pridatia.portal.ui.widget.LoadingLayout

class DestinationGuideViewModel(
    val data: Destinations?,
    loading: LoadingLayout.LoadingState,
    error: DestinationGuideData.Error?,
    val navigator: DestinationGuideNavigator
) {
    private var destinationDialogCallback: ((TrainDestinations?)->Unit)? = null

    val loadingState = ObservableField<LoadingLayout.LoadingState>(loading)

    val stationName = data?.station?.name
    val lineName = data?.line?.name
    val directionName = data?.line?.direction?.name
    val errorText = error?.message

    val status = data?.status?.message
    val isShowStatus = !status.isNullOrBlank()

    val firstTrainViewModel = DestinationGuideItemViewModel.newInstance(navigator).apply {
        // getOrNull gives null when there are fewer trains, so with one train the second and third
        // rows stay unset. The station name is passed as departure.
        setData(data?.trains?.getOrNull(0), data?.station, data?.line, data?.station?.name)
    }

    val secondTrainViewModel = DestinationGuideItemViewModel.newInstance(navigator).apply {
        setData(data?.trains?.getOrNull(1), data?.station, data?.line, data?.station?.name)
    }

    val thirdTrainViewModel = DestinationGuideItemViewModel.newInstance(navigator).apply {
        setData(data?.trains?.getOrNull(2), data?.station, data?.line, data?.station?.name)
    }

    /**
     * This replaces any train stored earlier. Until it is called, showDestinationGuideDetail does
     * nothing.
     */
    fun setTrainData(trainInfo: Train, station: Station, line: LineData, departure: String) {
        destinationDialogCallback = {
            navigator.showDestinationGuideDetail(trainInfo, station, line, departure, it)
        }
    }

    fun showDestinationGuideDetail(destination: TrainDestinations?) {
        destinationDialogCallback?.invoke(destination)
    }

}
