/*
 * Holds the display state for one train row and turns a tap on it into navigation. setData copies
 * a Train, with its station, line and departure, into observable fields for data binding and keeps
 * them. onClickTrainInfo later reads the kept values, so setData must run first or a tap does
 * nothing. A train that lists destinations opens a destination picker instead of the detail
 * screen.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.widget

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations.LineData
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations.Station
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Train

class DestinationGuideItemViewModel(
    private val navigator: DestinationGuideNavigator
) : ViewModel() {
    companion object {
        fun newInstance(navigator: DestinationGuideNavigator) = DestinationGuideItemViewModel(navigator)
    }

    private var trainInfo: Train? = null
    private var station: Station? = null
    private var line: LineData? = null
    private var departure: String? = null

    val departureTime = ObservableField<String>()
    val delay = ObservableField<String>()
    val hasDelay = ObservableField<Boolean>()
    val trainTypeText = ObservableField<String>()
    val trainTypeColor = ObservableField<Int>()
    val trainName = ObservableField<String>()
    val hasTrainName = ObservableField<Boolean>()
    val destination = ObservableField<String>()

    val platformNum = ObservableField<String>()
    val showPlatformNum = ObservableBoolean(false)
    val isClickable = ObservableField<Boolean>()

    fun onClickTrainInfo() {
        // A train with several destinations lets the user pick one first
        trainInfo?.destinations?.let {
            // An empty destination list falls through to the detail screen, the same as a null
            // one. Because let is inline, each return here leaves onClickTrainInfo itself, so a
            // missing station, line or departure silently cancels the tap.
            if (it.isNotEmpty()) {
                navigator.showSelectDestinationDialog(
                    trainInfo ?: return,
                    station ?: return,
                    line ?: return,
                    departure ?: return,
                    it
                )
                return
            }
        }

        navigator.showDestinationGuideDetail(
            trainInfo ?: return,
            station ?: return,
            line ?: return,
            departure ?: return
        )
    }

    fun setData(data: Train?, station: Station?, line: LineData?, departure: String?) {
        // A null train leaves every observable untouched, so on a fresh instance isClickable stays
        // null.
        data ?: return
        trainInfo = data
        this.station = station
        this.line = line
        this.departure = departure

        departureTime.set(data.getDepartureTime() ?: "")

        delay.set(data.delay)
        // This reads the field just set, so a null or blank delay such as " " gives false.
        hasDelay.set(!delay.get().isNullOrBlank())

        trainTypeText.set(data.trainType?.name)
        trainTypeColor.set(data.trainType?.getTypeColor())

        trainName.set(data.name)
        hasTrainName.set(!trainName.get().isNullOrBlank())

        destination.set(data.destination.name)
        platformNum.set(data.platform)
        showPlatformNum.set(data.platform.isNotEmpty())
        // trainInfo was just set, so the result depends on station, line and departure all being
        // present, the same values onClickTrainInfo needs.
        isClickable.set(
            trainInfo != null && station != null && line != null && departure != null
        )
    }

}
