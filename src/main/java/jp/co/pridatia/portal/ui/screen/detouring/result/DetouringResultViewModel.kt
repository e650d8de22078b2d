/*
 * Backs a detour search result screen by exposing the stations, sort type, loading state and
 * result lists as observable values for the view. Setup copies the given stations through their
 * setters, reads the stored sort type and starts in the LOADING state. load() searches with the
 * current stations and sort type, then turns the outcome into a loading state plus route and
 * detour lists. Choosing a new sort type saves it, publishes it and calls load() again, while the
 * navigator only opens the picker dialog.
 */
package jp.co.pridatia.portal.ui.screen.detouring.result

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.DetourSortType
import jp.co.pridatia.portal.infra.remote.model.detour.DetourInfo
import jp.co.pridatia.portal.infra.remote.model.detour.DetourRouteResult
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.usecase.DetourSearchUseCase
import jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.DetourSortStorage
import jp.co.pridatia.portal.util.ResourceHelper
import jp.co.pridatia.portal.util.binding.DisposableUtils

class DetouringResultViewModel(
    departureParam: Station?,
    arrivalParam: Station?,
    private val searchCondition: DetourSortStorage,
    private val resource: ResourceHelper,
    private val searchDetouring: DetourSearchUseCase,
    var navigator: DetouringResultNavigator
) : ViewModel() {

    /**
     * Holds the running search subscription; load() replaces it and onCleared disposes it, so only
     * the newest search can write results.
     */
    private var disposable: Disposable? = null

    var departure: Station? = null
        set(value) {
            field = value
            // Keeps the bound name in step with the station; a null station shows as an empty
            // string.
            departureName.set(value?.stationName ?: "")
        }

    var arrival: Station? = null
        set(value) {
            field = value
            arrivalName.set(value?.stationName ?: "")
        }

    private val _sortType = MutableLiveData<DetourSortType>()
    val sortType: LiveData<DetourSortType> = _sortType

    val departureName = ObservableField<String>()
    val arrivalName = ObservableField<String>()

    val sortTypeName: LiveData<String>

    /**
     * Property initializers and init blocks run in source order, so sortType must be declared
     * above this mapping; the text then follows each sort type change.
     */
    init {
        sortTypeName = Transformations.map(sortType) { type ->
            resource.getString(type.stringRes)
        }
    }

    val updateTime = ObservableField<String>()

    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> = _loadingState

    /**
     * True for every state except LOADING, so the route area also shows for NO_DATA and ERROR.
     */
    val isRouteVisibility: LiveData<Boolean> = Transformations.map(loadingState) {
        loadingState.value != LoadingState.LOADING
    }
    val isDetouringInfoVisibility = ObservableBoolean()

    private val _detouringInfoList = MutableLiveData<List<DetourInfo>>()
    val detourInfoList: LiveData<List<DetourInfo>> = _detouringInfoList

    private val _routeList = MutableLiveData<List<DetourRouteResult>>()
    val routeList: LiveData<List<DetourRouteResult>> = _routeList

    /**
     * The station assignments here go through the setters, which write departureName and
     * arrivalName, so this block has to run after those fields exist.
     */
    init {
        isDetouringInfoVisibility.set(false)
        departure = departureParam
        arrival = arrivalParam
        _sortType.value = searchCondition.loadSortType()
        _loadingState.value = LoadingState.LOADING
    }

    /**
     * 検索結果の取得
     */
    fun load() {
        val dep = this.departure
        val arr = this.arrival
        // If either station is missing, no request is made and the screen goes straight to ERROR.
        if (dep != null && arr != null) {
            _loadingState.value = LoadingState.LOADING
            updateTime.set("")
            // Drops any earlier search so a slower, older response cannot overwrite the state of
            // this one.
            DisposableUtils.dispose(disposable)
            disposable = searchDetouring.searchDetour(dep, arr, _sortType.value)
                .subscribe({
                    updateTime.set(resource.getFormattedString(R.string.update_time, DateUtils.formatNow(DateUtils.FormatType.yyyyMMdd_sla_HHmm_colon)))
                    // An empty or null route list ends in NO_DATA and leaves the previous detour
                    // and route lists untouched.
                    if (it.routeList.isNullOrEmpty()) {
                        _loadingState.value = LoadingState.NO_DATA
                        return@subscribe
                    }
                    _detouringInfoList.value = it.detourInfoPageList
                    isDetouringInfoVisibility.set(!it.detourInfoPageList.isNullOrEmpty())

                    _routeList.value = it.routeList
                    _loadingState.value = LoadingState.SUCCESS
                }, {
                    // On failure the update time is cleared, so an error never shows a stale
                    // timestamp.
                    updateTime.set("")
                    _loadingState.value = LoadingState.ERROR
                })
        } else {
            _loadingState.value = LoadingState.ERROR
        }
    }

    override fun onCleared() {
        super.onCleared()
        DisposableUtils.dispose(disposable)
    }

    /**
     * 検索条件を選択するダイアログを表示
     */
    fun onClickSearchCondition() {
        // Falls back to TIME when no sort type has been published yet.
        val type = _sortType.value ?: DetourSortType.TIME
        navigator.showSortTypeDialog(type)
    }

    /**
     * 検索条件の選択
     */
    fun selectSortType(selectSortType: DetourSortType) {
        // Saves the choice before reloading so the stored and shown sort types stay the same.
        searchCondition.saveSortType(selectSortType)
        _sortType.value = selectSortType
        load()
    }
}
