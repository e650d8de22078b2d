/*
 * Keeps the full station list fixed and rebuilds the observed stationList from it whenever the
 * filter text changes.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.stationlist

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList

import jp.co.pridatia.portal.infra.remote.model.station.Station

class DestinationGuideStationListViewModel(
    private val stations: List<Station>
) {
    val stationList: ObservableList<Station> = ObservableArrayList()
    val isShowFilter: ObservableBoolean = ObservableBoolean(
        stations.run {
            // Filtering shows only if the first station has search texts; an empty station list
            // hides it.
            val searchTextList = stations.firstOrNull()?.searchTextList
            searchTextList.isNullOrEmpty().not()
        }
    )
    val inputText: ObservableField<String> = ObservableField()

    init {
        stationList.clear()
        stationList.addAll(stations)
    }

    fun onTextChanged(input: CharSequence) {
        inputText.set(input.toString())
        stationList.clear()
        stationList.addAll(
            stations.filter {
                // Escaped input matches as a plain substring; stations without search texts always
                // pass, and empty input drops only those whose list is empty.
                it.searchTextList?.any { searchText -> Regex.escape(input.toString()).toRegex().containsMatchIn(searchText) }
                    ?: true
            }
        )
    }
}
