/*
 * Supplies the station search screen with a station list and a loading state. On construction it
 * subscribes to the repository's station stream, replacing stationList with each emission, and
 * then starts a load. Search text goes to the repository, and whatever the repository emits
 * afterwards replaces the list.
 */
package jp.co.pridatia.portal.ui.screen.mystation

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import io.reactivex.disposables.CompositeDisposable
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.StationRepository
import jp.co.pridatia.portal.ui.widget.LoadingLayout

class MyStationSearchViewModel(private val repository: StationRepository) {

    val stationList: ObservableList<Station> = ObservableArrayList()
    val loadingState = ObservableField(LoadingLayout.LoadingState.LOADING)
    private val compositeSubscription = CompositeDisposable()

    init {
        repository.getStationsObservable().subscribe {
            stationList.clear()
            stationList.addAll(it)
        }

        loadStationList()
    }

    fun loadStationList() {
        // Once the repository holds stations, later calls do nothing, so the list is loaded over
        // the network at most until one load succeeds.
        if (repository.hasStations()) {
            return
        }
        loadingState.set(LoadingLayout.LoadingState.LOADING)
        compositeSubscription.add(repository.loadStations()
                .subscribe({ loadingState.set(LoadingLayout.LoadingState.SUCCESS) }) { loadingState.set(LoadingLayout.LoadingState.ERROR) }
        )
    }

    fun onPause() {
        // Disposes only the loads started by loadStationList.
        compositeSubscription.clear()
    }

    fun onTextChanged(input: CharSequence) {
        repository.search(input.toString())
    }
}
