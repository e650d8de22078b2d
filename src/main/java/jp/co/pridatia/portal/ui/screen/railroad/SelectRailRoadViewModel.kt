/*
 * Loads the rail lines for one station through RailRoadUseCase and exposes the list and a loading
 * state as LiveData for the screen to observe. The state starts as LOADING in init. Each load()
 * cancels the previous subscription, posts LOADING, then posts NO_DATA, SUCCESS with the converted
 * list, or ERROR with an empty list. The subscription is kept so a later load() or onCleared() can
 * dispose it.
 */
package jp.co.pridatia.portal.ui.screen.railroad

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import jp.co.pridatia.portal.infra.remote.model.railroad.RailRoadContentsData
import jp.co.pridatia.portal.infra.usecase.RailRoadUseCase
import jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState
import jp.co.pridatia.portal.util.binding.DisposableUtils

class SelectRailRoadViewModel(
    private val stationId: String?,
    private val loadRailRoad: RailRoadUseCase
) : ViewModel() {
    private val _railRoadDataList = MutableLiveData<List<RailRoadContentsData.RailRoadInfo>>()
    private val _loadingState = MutableLiveData<LoadingState>()
    private var railRoadDisposable: Disposable? = null

    val railRoadDataList: LiveData<List<RailRoadContentsData.RailRoadInfo>> = _railRoadDataList
    val loadingState: LiveData<LoadingState> = _loadingState

    init {
        // Set directly so observers see LOADING before any load() runs; the later updates use
        // postValue because the subscription callbacks may not run on the main thread.
        _loadingState.value = LoadingState.LOADING
    }

    fun load() {
        // With no station id nothing is requested and the state keeps its current value, which is
        // LOADING on the first call.
        val id = stationId ?: return

        // Disposing the earlier request keeps an older response from posting over a newer one.
        DisposableUtils.dispose(railRoadDisposable)
        _loadingState.postValue(LoadingState.LOADING)

        railRoadDisposable = loadRailRoad.loadRailRoad(id).subscribe({ value ->
            val lines = value.lines
            // Only an explicitly empty line list counts as no data
            val isEmpty = lines != null && lines.isEmpty()

            // A null lines value is not treated as empty, so it goes on to the conversion and
            // SUCCESS.
            if (isEmpty) {
                _loadingState.postValue(LoadingState.NO_DATA)
            }
            else {
                _railRoadDataList.postValue(RailRoadContentsData(value).railRoadList)
                _loadingState.postValue(LoadingState.SUCCESS)
            }
        }, {
            // Posting an empty list on failure replaces any lines shown from an earlier successful
            // load.
            _railRoadDataList.postValue(emptyList())
            _loadingState.postValue(LoadingState.ERROR)
        })
    }

    override fun onCleared() {
        super.onCleared()
        DisposableUtils.dispose(railRoadDisposable)
    }

}
