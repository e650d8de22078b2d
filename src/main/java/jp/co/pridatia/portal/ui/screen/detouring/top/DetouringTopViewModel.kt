/*
 * Holds the state of the detour top screen: chosen stations, the sort type and the delayed lines,
 * exposed as ObservableField and LiveData for data binding. load fetches all train info through
 * the use case, stamps the update time and moves loadingState through LOADING to one outcome. The
 * sort type follows the storage's stream. selectSortType only writes to storage, and the change
 * returns through that stream. Button handlers check input and hand navigation to the navigator.
 */
package jp.co.pridatia.portal.ui.screen.detouring.top

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.DetourSortType
import jp.co.pridatia.portal.infra.remote.model.line.info.LineStatus
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.usecase.TrainInfoUseCase
import jp.co.pridatia.portal.ui.widget.LoadingLayout
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.DetourSortStorage
import jp.co.pridatia.portal.util.ResourceHelper
import jp.co.pridatia.portal.util.binding.DisposableUtils

/**
 * 遅延迂回検索のトップ画面のViewModel
 */
class DetouringTopViewModel(
        private val searchDelay: TrainInfoUseCase,
        var navigator: DetouringTopNavigator,
        lifecycleOwner: LifecycleOwner,
        private val resource: ResourceHelper,
        private val searchCondition: DetourSortStorage): ViewModel() {

    /**
     * The setter copies stationName into departureName, so every assignment, including swaps and
     * null, updates the bound text.
     */
    private var departure: Station? = null
        set(value) {
            field = value
            departureName.set(value?.stationName)
        }
    val departureName = ObservableField<String>()

    private var arrival: Station? = null
        set(value) {
            field = value
            arrivalName.set(value?.stationName)
        }
    val arrivalName = ObservableField<String>()

    /**
     * Written only by the storage observer in init, so it stays null until the storage first
     * emits.
     */
    val sortType = ObservableField<DetourSortType>()

    val sortTypeName = ObservableField<String>()

    private val _lineStateList = MutableLiveData<List<LineStatus>>()
    val lineStateList: LiveData<List<LineStatus>>
        get() = _lineStateList

    /** 情報更新時間 */
    var updateTime = ObservableField<String>()

    // DataBinding
    private val _loadingState = MutableLiveData<LoadingLayout.LoadingState>()
    val loadingState: LiveData<LoadingLayout.LoadingState>
        get() = _loadingState

    // DataBinding
    val isListVisibility = Transformations.map(loadingState) {
        loadingState.value != LoadingLayout.LoadingState.LOADING
    }

    /**
     * Kept so that a new load or onCleared can dispose a request still running.
     */
    private var delayDisposable: Disposable? = null

    init {
        // Set synchronously, so the view model must be built on the main thread. Later updates use
        // postValue so the subscription callbacks may run on any thread.
        _loadingState.value = LoadingLayout.LoadingState.LOADING

        // ソートタイプの変化に対する処理
        searchCondition.observeSortType()
                .toLiveData()
                .observe(lifecycleOwner,
                         Observer {
                             if (it == null) return@Observer
                             sortType.set(it)
                             sortTypeName.set(resource.getString(resId = it.stringRes))
                         })
    }

    override fun onCleared() {
        super.onCleared()
        DisposableUtils.dispose(delayDisposable)
    }

    /**
     * 「運行状況」の表示更新
     */
    fun load() {
        // The previous request is disposed first so a slower, older response cannot overwrite a
        // newer one.
        DisposableUtils.dispose(delayDisposable)
        _loadingState.postValue(LoadingLayout.LoadingState.LOADING)
        updateTime.set("")

        delayDisposable = searchDelay
                .loadAllTrainInfo()
                .subscribe({
                               // The time is stamped for any successful emission, before the
                               // result itself is checked.
                               updateTime.set(resource.getFormattedString(
                                       R.string.update_time,
                                       DateUtils.formatNow(DateUtils.FormatType.yyyyMMdd_sla_HHmm_colon)))
                               // A null result gives NO_DATA silently. An empty delay list gives
                               // NO_DATA plus the empty-info message. In both cases lineStateList
                               // keeps whatever list was posted before.
                               when {
                                   it == null -> {
                                       _loadingState.postValue(LoadingLayout.LoadingState.NO_DATA)
                                   }
                                   it.getDelayLines().isNullOrEmpty() -> {
                                       _loadingState.postValue(LoadingLayout.LoadingState.NO_DATA)
                                       navigator.showInfoEmptyMessage()
                                   }
                                   else -> {
                                       _loadingState.postValue(LoadingLayout.LoadingState.SUCCESS)
                                       _lineStateList.postValue(it.getDelayLines())
                                   }
                               }
                           },
                           {
                               // Failures only switch to ERROR. No dialog is shown here.
                               _loadingState.postValue(LoadingLayout.LoadingState.ERROR)
                           })
    }

    /** 出発地を選択 */
    fun onClickDepartureBox() {
        navigator.showDepartureSpotSearch()
    }

    /** 目的地を選択 */
    fun onClickArrivalBox() {
        navigator.showArrivalSpotSearch()
    }

    /** 出発地・目的地の入れ替え */
    fun onClickSwapStationsButton() {
        // Both assignments go through the setters, so both names update. If one side is null, the
        // null moves to the other side.
        val tempDeparture = departure
        departure = arrival
        arrival = tempDeparture
    }

    /** ルート検索ボタンの押下時動作 */
    fun onClickSearchButton() {
        // The checks run in order: missing departure, then missing arrival, then the same station
        // on both sides. Only the first failure is reported.
        val _departure = departure
        if (_departure == null) {
            navigator.showErrorDialog(R.string.common_route_search_empty_departure)
            return
        }

        val _arrival = arrival
        if (_arrival == null) {
            navigator.showErrorDialog(R.string.common_route_search_empty_destination)
            return
        }

        // Compares with ==, so sameness is decided by Station.equals.
        if (_departure == _arrival) {
            navigator.showErrorDialog(R.string.common_route_search_same_spot)
            return
        }
        navigator.showResult(_departure, _arrival)
    }

    /** 検索条件ボタン押下時動作 */
    fun onClickSearchCondition() {
        // May pass null if the storage has not emitted yet.
        navigator.showSortTypeDialog(sortType.get())
    }

    /** ヘルプボタン押下時動作 */
    fun onClickHowToUse() {
        navigator.showHowToUse()
    }

    fun selectSortType(selectedType: DetourSortType) {
        // The saved type reaches sortType and sortTypeName through the storage observer set up in
        // init, not directly.
        searchCondition.saveSortType(selectedType)
    }

    /**
     * 出発地を設定
     * @param station 設定する駅情報
     */
    fun setDepartureStation(station: Station?) {
        // Accepts null, which clears the shown departure name through the setter.
        departure = station
    }

    /**
     * 目的地を設定
     * @param station 設定する駅情報
     */
    fun setArrivalStation(station: Station?) {
        arrival = station
    }

}
