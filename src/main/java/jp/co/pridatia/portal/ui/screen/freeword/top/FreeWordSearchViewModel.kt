/*
 * Holds the state of a station search screen: a list of fixed slots (my stations, history, nearby
 * stations, nearby bus stops) and an autocomplete list fed by typed text. The search type decides
 * how many slots there are and in what order. loadData starts the location, my-station and history
 * loads. Each RxJava result rebuilds the list through createItemList and replaces only its own
 * slot, so the loads can finish in any order. The location path runs from a permission request
 * (when needed) to loadLocation, then to both nearby searches. Each request kind keeps one
 * Disposable, which is disposed before that request is sent again and in onCleared.
 */
package jp.co.pridatia.portal.ui.screen.freeword.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.Disposable

import jp.co.pridatia.portal.common.Location
import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.remote.model.station.StationList
import jp.co.pridatia.portal.infra.usecase.FreeWordSearchUseCase
import jp.co.pridatia.portal.ui.screen.freeword.adapter.item.AroundBusStops
import jp.co.pridatia.portal.ui.screen.freeword.adapter.item.AroundStations
import jp.co.pridatia.portal.ui.screen.freeword.adapter.item.FreeWordSearchItems
import jp.co.pridatia.portal.ui.screen.freeword.adapter.item.HistoryStations
import jp.co.pridatia.portal.ui.screen.freeword.adapter.item.MyStations
import jp.co.pridatia.portal.util.binding.DisposableUtils
import jp.co.pridatia.portal.util.binding.LocationUtils

/**
 * 駅検索画面のViewModelです.
 */
class FreeWordSearchViewModel(
    var useCase: FreeWordSearchUseCase,
    private val searchType: StationSearchType,
    var navigator: FreeWordSearchNavigator
) : ViewModel() {
    companion object {
        /**
         * Marks a section that the current search type does not show; because list indices start
         * at 0, -1 never matches a slot.
         */
        private const val NOTHING = -1
    }

    /**
     * One Disposable per request kind; disposing the old one before resubscribing stops an earlier
     * request of the same kind from writing its slot later.
     */
    private var requestLocationDisposable: Disposable? = null
    private var loadLocationDisposable: Disposable? = null
    private var myStationDisposable: Disposable? = null
    private var searchAroundStationDisposable: Disposable? = null
    private var searchAroundBusStopDisposable: Disposable? = null
    private var searchAutoCompleteDisposable: Disposable? = null
    private var loadHistoryDisposable: Disposable? = null

    /**
     * Slot count per type: TIMETABLE and ROUTE show four sections, DETOUR three (no bus stops),
     * and any other type none, so the list is empty and every section loader returns early.
     */
    private val totalItemCount = when (searchType) {
        StationSearchType.TIMETABLE, StationSearchType.ROUTE -> 4
        StationSearchType.DETOUR -> 3
        else -> 0
    }
    /**
     * Slot order for TIMETABLE and ROUTE is my stations 0, history 1, nearby stations 2, bus stops
     * 3; DETOUR uses 0 to 2 and has no bus slot.
     */
    private val myStationPosition = when (searchType) {
        StationSearchType.TIMETABLE, StationSearchType.ROUTE, StationSearchType.DETOUR -> 0
        else -> NOTHING
    }
    private val aroundStationPosition = when (searchType) {
        StationSearchType.TIMETABLE, StationSearchType.ROUTE, StationSearchType.DETOUR -> 2
        else -> NOTHING
    }
    private val aroundBusPosition = when (searchType) {
        StationSearchType.TIMETABLE, StationSearchType.ROUTE -> 3
        else -> NOTHING
    }
    private val historyPosition = when (searchType) {
        StationSearchType.TIMETABLE, StationSearchType.ROUTE, StationSearchType.DETOUR -> 1
        else -> NOTHING
    }

    /**
     * Seeds the list with placeholders holding null, in slot order; for ROUTE that gives
     * MyStations, HistoryStations, AroundStations, AroundBusStops. The else branch is not reached
     * by the position tables above.
     */
    private val _itemList = MutableLiveData<List<FreeWordSearchItems>>().apply {
        val list = ArrayList<FreeWordSearchItems>(totalItemCount)
        (0 until totalItemCount).forEach {
            list += when (it) {
                myStationPosition -> MyStations(null)
                aroundStationPosition -> AroundStations(null)
                aroundBusPosition -> AroundBusStops(null)
                historyPosition -> HistoryStations(null)
                else -> MyStations(null)
            }
        }
        value = list
    }

    /** リスト項目一覧 */
    val itemList: LiveData<List<FreeWordSearchItems>>
        get() = _itemList

    /**
     * Returns a copy of the current list with only the element at index swapped, so the size never
     * changes; with no current value the result is empty, and an index outside the list leaves the
     * copy unchanged.
     */
    private fun createItemList(
        index: Int,
        items: FreeWordSearchItems
    ): List<FreeWordSearchItems> {
        val list = ArrayList<FreeWordSearchItems>()
        _itemList.value?.forEachIndexed { i, it ->
            if (i == index) {
                // Inserting at i works because elements are appended in index order, so i always
                // equals the current size.
                list.add(i, items)
            } else {
                list.add(i, it)
            }
        }
        return list
    }

    /**
     * Last text seen from the search field; an empty or null value makes isRouteMapVisible true.
     */
    private val _inputText = MutableLiveData<String?>()

    /** 路線図ボタンの表示可否 */
    val isRouteMapVisible: LiveData<Boolean> = Transformations.map(_inputText) { it.isNullOrEmpty() }

    private val _autoCompleteList = MutableLiveData<StationList>()

    /** オートコンプリート項目一覧 */
    val autoCompleteList: LiveData<StationList>
        get() = _autoCompleteList

    /**
     * 戻るキーを押下した時の処理です.
     */
    fun backKeyPress() {
        // An empty field leaves the page; otherwise the first back press only clears the field and
        // resets the stored text to "", so the next press leaves.
        if (_inputText.value.isNullOrEmpty()) {
            navigator.backPage()
        } else {
            navigator.clearText()
            _inputText.value = ""
        }
    }

    /**
     * 現在地、マイ駅、履歴を読み込みます.
     */
    fun loadData() {
        // 位置情報が利用可能なら現在地を読み込み、そうでなければ許可を要求する
        if (useCase.isLocationAvailable()) {
            loadLocation(searchType)
        } else {
            DisposableUtils.dispose(requestLocationDisposable)
            // The request emits a Boolean: true goes on to loadLocation, while false or an error
            // shows the permission message and empties the nearby sections.
            requestLocationDisposable = useCase.requestLocationUpdate()
                .subscribe({ result ->
                    if (result) {
                        loadLocation(searchType)
                    } else {
                        navigator.showPermissionErrorMessage()
                        showLocationErrorLayout()
                    }
                }, {
                    navigator.showPermissionErrorMessage()
                    showLocationErrorLayout()
                })
        }
        // マイ駅を読み込む
        loadMyStation()
        // 履歴も読み込む
        loadHistory()
    }

    // 周辺駅と周辺バス停の項目を空のリストに置き換える
    private fun showLocationErrorLayout() {
        // Rebuilds the list like createItemList but replaces two slots at once, using empty lists
        // so they differ from the null placeholders set at start; a slot at NOTHING is never
        // matched.
        val list = ArrayList<FreeWordSearchItems>()
        _itemList.value?.forEachIndexed { i, item ->
            if (i == aroundStationPosition) {
                list.add(i, AroundStations(emptyList()))
            } else if (i == aroundBusPosition) {
                list.add(i, AroundBusStops(emptyList()))
            } else {
                list.add(i, item)
            }
        }
        _itemList.value = list
    }

    private fun loadLocation(type: StationSearchType) {
        // Skips the location lookup when this type shows neither nearby section.
        if (aroundStationPosition == NOTHING && aroundBusPosition == NOTHING) {
            return
        }

        DisposableUtils.dispose(loadLocationDisposable)
        loadLocationDisposable = useCase.loadLocation()
            .subscribe({ result ->
                val currentLocation = LocationUtils.getCoordinate(result)
                // A location with no usable coordinate is treated like a permission failure; a
                // stream error shows the location error message instead.
                if (currentLocation != null) {
                    // アラウンド駅を検索
                    searchAroundStation(type, currentLocation)
                    // アラウンドバス停を検索
                    searchAroundBusStop(type, currentLocation)
                } else {
                    navigator.showPermissionErrorMessage()
                    showLocationErrorLayout()
                }
            }, {
                navigator.showLocationErrorMessage()
                showLocationErrorLayout()
            })
    }

    private fun loadMyStation() {
        if (myStationPosition == NOTHING) {
            return
        }

        DisposableUtils.dispose(myStationDisposable)
        myStationDisposable = useCase.loadMyStations()
            .subscribe({ list ->
                // 駅情報ではない駅IDは除外する
                val stations = ArrayList<Station>()
                // toStation can return null, and those entries are dropped: three saved IDs of
                // which one is not a station give a MyStations of two.
                list.forEach {
                    it.toStation()?.let { station -> stations.add(station) }
                }

                _itemList.value = createItemList(myStationPosition, MyStations(stations))
            }, {
                // A failed load still fills the slot, with an empty list.
                _itemList.value = createItemList(myStationPosition, MyStations(emptyList()))
            })
    }

    private fun searchAroundStation(type: StationSearchType, location: Location) {
        if (aroundStationPosition == NOTHING) {
            return
        }

        DisposableUtils.dispose(searchAroundStationDisposable)
        // The same location and type feed both nearby searches; only trainList from the result
        // goes into the slot.
        searchAroundStationDisposable = useCase.searchTrainAround(type, location)
            .subscribe({ list ->
                _itemList.value = createItemList(aroundStationPosition, AroundStations(list.trainList))
            }, {
                // On error the slot gets an empty list rather than staying as the null
                // placeholder.
                _itemList.value = createItemList(aroundStationPosition, AroundStations(emptyList()))
            })
    }

    private fun searchAroundBusStop(type: StationSearchType, location: Location) {
        if (aroundBusPosition == NOTHING) {
            return
        }

        DisposableUtils.dispose(searchAroundBusStopDisposable)
        // Only busList from the result is used; an error leaves the slot holding an empty list.
        searchAroundBusStopDisposable = useCase.searchBusAround(type, location)
            .subscribe({ list ->
                _itemList.value = createItemList(aroundBusPosition, AroundBusStops(list.busList))
            }, {
                _itemList.value = createItemList(aroundBusPosition, AroundBusStops(emptyList()))
            })
    }

    private fun searchAutoComplete(text: String) {
        // Disposing the previous search keeps an older query's result from arriving after a newer
        // query starts; postValue lets results be delivered from any thread.
        DisposableUtils.dispose(searchAutoCompleteDisposable)
        searchAutoCompleteDisposable = useCase.autoCompleteStations(text, searchType)
            .subscribe({
                _autoCompleteList.postValue(it)
            }, {
                // A failure posts a StationList holding null rather than leaving the previous
                // suggestions in place.
                _autoCompleteList.postValue(StationList(null))
            })
    }

    private fun loadHistory() {
        if (historyPosition == NOTHING) {
            return
        }

        DisposableUtils.dispose(loadHistoryDisposable)
        // History is looked up per search type, so each type keeps its own entries.
        loadHistoryDisposable = useCase.searchFreeWordHistory(searchType)
            .subscribe({
                _itemList.value = createItemList(historyPosition, HistoryStations(it))
            }, {
                _itemList.value = createItemList(historyPosition, HistoryStations(emptyList()))
            })
    }

    /**
     * ViewModel破棄時に実行中の処理を破棄します.
     */
    override fun onCleared() {
        super.onCleared()

        // Disposes all seven request kinds so no callback writes to LiveData after the ViewModel
        // is cleared.
        DisposableUtils.dispose(requestLocationDisposable)
        DisposableUtils.dispose(myStationDisposable)
        DisposableUtils.dispose(loadLocationDisposable)
        DisposableUtils.dispose(searchAroundStationDisposable)
        DisposableUtils.dispose(searchAroundBusStopDisposable)
        DisposableUtils.dispose(searchAutoCompleteDisposable)
        DisposableUtils.dispose(loadHistoryDisposable)
    }

    /**
     * 路線図ボタンをクリックした時の処理です.
     */
    fun onClickRouteMap() {
        navigator.showRouteMap()
    }

    /**
     * テキストが変化した時の処理です.
     * @param newText
     * @return true : 入力を処理した、false : 何もしなかった
     */
    fun onQueryTextChange(newText: String?): Boolean {
        // Null or unchanged text returns false, so a repeated callback with the same text does not
        // search again.
        if (newText == null) {
            return false
        }
        if (newText == _inputText.value) {
            return false
        }

        // Empty text switches back to the section list without searching; non-empty text shows the
        // autocomplete list and searches for it.
        _inputText.postValue(newText)
        if (newText.isEmpty()) {
            navigator.showItemList()
        } else {
            navigator.showAutoCompleteList()
            searchAutoComplete(newText)
        }
        return true
    }

    /**
     * テキスト送信時の処理です.
     * @param query
     * @return true : 検索を実行した、false : 何もしなかった
     */
    fun onQueryTextSubmit(query: String?): Boolean {
        // 入力文字がない場合は何もしない
        if (query.isNullOrEmpty()) {
            return false
        }

        // Submitting reruns the autocomplete search for the query; it does not update the stored
        // text or switch which list is shown.
        searchAutoComplete(query)
        return true
    }
}
