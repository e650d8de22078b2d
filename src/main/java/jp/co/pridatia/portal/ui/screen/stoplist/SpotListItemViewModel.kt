/*
 * Holds the observable display state for one row of a stop list and turns a tap on that row into a
 * station-selection callback. setData copies a StopItem's times, line colours, name and flags into
 * observable fields that a data-bound layout reads, and it keeps the stop itself. onClickStation
 * later reads that stored stop and the time fields to build the callback's arguments, so a click
 * does nothing until setData has run.
 */
package jp.co.pridatia.portal.ui.screen.stoplist

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import java.util.Date
import jp.co.pridatia.portal.constant.Time
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Train
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.remote.model.station.StopItem
import jp.co.pridatia.portal.infra.remote.model.timetable.AssociatedDayType
import jp.co.pridatia.portal.infra.remote.model.timetable.DayType
import jp.co.pridatia.portal.util.ResourceHelper

class SpotListItemViewModel(
    private val res: ResourceHelper,
    private val onSelectStation: (Station, AssociatedDayType, Time?) -> Unit
) : ViewModel() {
    private var stopItem: StopItem? = null

    fun onClickStation() {
        val station = stopItem?.station ?: return
        // Departure time wins over arrival time; when both are null the callback still fires with
        // a null time.
        val time = (departureTime.get() ?: arrivalTime.get())?.run { Time(this) }
        // If AssociatedDayType.create returns null for the stop's timetable date, the tap is
        // dropped and no callback runs.
        onSelectStation(station, AssociatedDayType.create(DayType.SPECIFIED, stopItem?.timetableDate) ?: return, time)
    }

    var isDepartureStation: ObservableBoolean = ObservableBoolean()
    var departureTime: ObservableField<Date> = ObservableField()
    var isDepartureTimeVisible: ObservableBoolean = ObservableBoolean()
    val arrivalTime: ObservableField<Date> = ObservableField()
    val isArrivalTimeVisible: ObservableBoolean = ObservableBoolean()
    val isPreLineVisible: ObservableBoolean = ObservableBoolean()
    val preLineColor: ObservableInt = ObservableInt()
    val isFollowLineVisible: ObservableBoolean = ObservableBoolean()
    val followLineColor: ObservableInt = ObservableInt()
    val stationName: ObservableField<String> = ObservableField()
    val isTarget: ObservableField<Boolean> = ObservableField()
    val delay: ObservableField<String> = ObservableField()
    val isDelayVisible: ObservableField<Boolean> = ObservableField()

    fun setData(station: StopItem, isFirst: Boolean, isLast: Boolean, train: Train?, departure: String?) {
        val isFromTrain = train != null
        this.stopItem = station
        this.isDepartureStation.set(station.isDepartureStation)
        this.departureTime.set(station.fromTime)
        // When a train is given, the departure time stays hidden even if the stop has one.
        this.isDepartureTimeVisible.set(station.fromTime != null && !isFromTrain)
        this.arrivalTime.set(station.toTime)
        this.isArrivalTimeVisible.set(station.toTime != null)
        this.preLineColor.set(station.getPreLineColor(res))
        // The first row draws no line above it and the last row none below; a single-row list
        // shows neither line.
        this.isPreLineVisible.set(!isFirst)
        this.followLineColor.set(station.getFollowLineColor(res))
        this.isFollowLineVisible.set(!isLast)
        this.stationName.set(station.station.stationName)
        // A row is a target only when its station id starts with the prefix "n" and no train was
        // given.
        this.isTarget.set(stopItem?.station?.stationId?.startsWith(PREFIX_TARGET_STATION) == true && !isFromTrain)

        // The delay belongs only to the row whose name equals the departure name; Kotlin's
        // nullable equals also treats two nulls as a match.
        if (stationName.get().equals(departure)) {
            this.delay.set(train?.delay)
            this.isDelayVisible.set(!delay.get().isNullOrBlank())
        } else {
            // Both fields are reset here because a recycled holder keeps this same view model for
            // other rows.
            this.delay.set("")
            this.isDelayVisible.set(false)
        }
    }

    companion object {
        private const val PREFIX_TARGET_STATION = "n"
    }
}
