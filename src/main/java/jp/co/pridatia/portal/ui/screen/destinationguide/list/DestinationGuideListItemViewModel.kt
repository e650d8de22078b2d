/*
 * Builds the display state for one destination-guide list row from a Destinations record. It holds
 * the line and direction names, the status message and a flag saying whether to show it. It also
 * creates three child item view models for the first three trains, each given the shared
 * navigator, the row's station and line, and the station name. The loading state sits in an
 * observable field, so bound views see later changes.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.list

import androidx.databinding.ObservableField
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations
import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideItemViewModel
import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideNavigator
import jp.co.pridatia.portal.ui.widget.LoadingLayout

class DestinationGuideListItemViewModel(
        val data: Destinations,
        val lineImage: Int?,
        loading: LoadingLayout.LoadingState,
        navigator: DestinationGuideNavigator
) {
    val loadingState = ObservableField<LoadingLayout.LoadingState>(loading)

    val lineName = data.line?.name

    val directionName = data.line?.direction?.name

    val status = data.status?.message
    /**
     * True only when a status message exists and contains a non-whitespace character.
     */
    val isShowStatus = !status.isNullOrBlank()

    val firstTrainViewModel = DestinationGuideItemViewModel.newInstance(
            navigator).apply {
        setData(data.trains?.getOrNull(0), data.station, data.line, data.station?.name)
    }

    val secondTrainViewModel = DestinationGuideItemViewModel.newInstance(
            navigator).apply {
        setData(data.trains?.getOrNull(1), data.station, data.line, data.station?.name)
    }

    val thirdTrainViewModel = DestinationGuideItemViewModel.newInstance(
            navigator).apply {
        // getOrNull returns null past the list's end. For example, two trains leave this third
        // item with a null train instead of throwing.
        setData(data.trains?.getOrNull(2), data.station, data.line, data.station?.name)
    }
}
