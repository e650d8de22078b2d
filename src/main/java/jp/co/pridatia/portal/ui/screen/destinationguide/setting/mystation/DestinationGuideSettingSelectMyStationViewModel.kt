/*
 * Holds the screen's two lists and a loading state for data binding, and hands the search button
 * action to the navigator. The navigator is a var so that the fragment can replace it after
 * recreation. onCleared passes the stored disposable to DisposableUtils.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.setting.mystation

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationNavigator
import jp.co.pridatia.portal.ui.widget.LoadingLayout
import jp.co.pridatia.portal.util.binding.DisposableUtils

class DestinationGuideSettingSelectMyStationViewModel(
        val stationList: List<Station>,
        val myStationList: List<MyStation>,
        var navigator: DestinationGuideStationNavigator
) : ViewModel() {

    private var stationListDisposable: Disposable? = null

    /**
     * Starts in LOADING, and nothing in this class changes it.
     */
    val loadingState = ObservableField(LoadingLayout.LoadingState.LOADING)

    override fun onCleared() {
        super.onCleared()
        DisposableUtils.dispose(stationListDisposable)
    }

    /**
     * In the fragment, this navigator call pushes the station list page.
     */
    fun onClickSearchListButton() {
        navigator.showSelectStationListFragment()
    }
}
