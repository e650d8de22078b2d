/*
 * Screen state for the destination guide settings: the registered entries, the user's my-stations
 * and the stations eligible for destination guidance, all kept as observable lists the layout can
 * bind to. Construction fills the registered list from the cache, mirrors both repository streams
 * into the lists, and starts a station load if the repository holds none. A failed load shows a
 * retry dialog, a successful one reveals the search button, and the load's subscription is
 * disposed when the ViewModel is cleared.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.setting

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.MyStationRepository
import jp.co.pridatia.portal.infra.repository.StationRepository
import jp.co.pridatia.portal.infra.usecase.DestinationGuideFavoriteUseCase
import jp.co.pridatia.portal.util.binding.DisposableUtils

class DestinationGuideRegistrationViewModel(
    private val myStationRepository: MyStationRepository,
    private val stationSearchRepository: StationRepository,
    private val useCase: DestinationGuideFavoriteUseCase,
    private val navigator: DestinationGuideSettingNavigator,
    private val listener: DestinationGuideSettingSelectStationListener
) : ViewModel() {

    val registeredStationList: ObservableArrayList<DestinationGuideParam> = ObservableArrayList()

    val myStationList: ObservableArrayList<MyStation> = ObservableArrayList()

    val stationList: ObservableList<Station> = ObservableArrayList()

    val isVisibleSearchListButton: ObservableField<Boolean> = ObservableField()

    private var loadStationListDisposable: Disposable? = null

    init {
        setupRegistrationList()

        // Each emission replaces the whole list rather than appending to it.
        myStationRepository.stations.subscribe { list ->
            myStationList.clear()
            myStationList.addAll(list)
        }
        myStationRepository.reloadStations()

        stationSearchRepository.getStationsObservable().subscribe { list ->
            val targetStations = list?.filter { station -> station.isTargetDestinationGuide == true } ?: emptyList()
            stationList.clear()
            stationList.addAll(targetStations)
        }
        loadStationList()
    }

    private fun loadStationList() {
        // The button stays hidden when stations are already loaded or the load fails. It is shown
        // only after a successful load; a failed one offers a retry.
        isVisibleSearchListButton.set(false)

        if (stationSearchRepository.hasStations()) {
            return
        }

        // Results are observed on the main thread because they touch a dialog and a bound field.
        setLoadStationListDisposable(stationSearchRepository.loadStations()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navigator.dismissLoadStationListRetryDialog()
                isVisibleSearchListButton.set(true)
            }, {
                // Retry reruns this whole method, which hides the button again and skips the load
                // if stations have arrived in the meantime.
                navigator.showLoadStationListRetryDialog { loadStationList() }
            }))
    }


    /**
     * Disposes any earlier load before storing the new one, so a retry never leaves two loads
     * subscribed.
     */
    private fun setLoadStationListDisposable(lineListDisposable: Disposable) {
        DisposableUtils.dispose(loadStationListDisposable)
        loadStationListDisposable = lineListDisposable
    }

    fun onBackKeyPressed() {
        navigator.backPage()
    }

    override fun onCleared() {
        super.onCleared()
        DisposableUtils.dispose(loadStationListDisposable)
    }

    fun onClickSearchStationButton() {
        // Passes the live observable lists themselves as the arguments.
        listener.showSelectMyStation(myStationList, stationList)
    }

    /**
     * Both setup methods clear the list before adding, so calling either again never duplicates
     * entries; they differ only in which use case accessor supplies the items.
     */
    fun setupEditRegistrationList() {
        registeredStationList.clear()
        registeredStationList.addAll(useCase.getItems())
    }

    fun setupRegistrationList() {
        registeredStationList.clear()
        registeredStationList.addAll(useCase.getCachedItems())
    }

}
