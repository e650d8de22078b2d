/*
 * Holds the express station search state. loadData fetches stations, fills the express slot of a
 * two-slot item list, then loads history into the other slot, while loadingState follows the
 * fetch. Typed text is kept in _inputText. Non-empty text filters the cached stations into
 * autoCompleteList and asks the navigator to show that list; empty text switches back to the item
 * list. Both subscriptions are held so that a new load or onCleared can dispose of them.
 */
package jp.co.pridatia.portal.ui.screen.freeword.express

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.usecase.StationHistoryUseCase
import jp.co.pridatia.portal.infra.usecase.StationSearchUseCase
import jp.co.pridatia.portal.ui.screen.freeword.adapter.item.ExpressStations
import jp.co.pridatia.portal.ui.screen.freeword.adapter.item.FreeWordSearchItems
import jp.co.pridatia.portal.ui.screen.freeword.adapter.item.HistoryStations
import jp.co.pridatia.portal.ui.screen.freeword.adapter.item.MyStations
import jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState
import jp.co.pridatia.portal.util.binding.DisposableUtils

/**
 * 特急駅検索 ViewModel
 */
class ExpressFreeWordSearchViewModel internal constructor(
    /**
     * 駅を検索するUseCase
     */
    private val searchStation: StationSearchUseCase,
    /**
     * 駅履歴を表示するUsecase
     */
    private val loadHistory: StationHistoryUseCase,
    /**
     * 駅検索Fragmentを操作するNavigator
     */
    internal var navigator: ExpressFreeWordSearchNavigator
) : ViewModel() {

    /**
     * The item list always has LIST_COUNT slots, with history at index 0 and express stations at
     * index 1. createItemList replaces one slot by index.
     */
    companion object {
        private const val LIST_COUNT = 2
        private const val POSITION_HISTORY = 0
        private const val POSITION_EXPRESS = 1
    }

    /**
     * Held so that a repeated load disposes the previous subscription before starting another, and
     * so that onCleared disposes both.
     */
    private var loadHistoryDisposable: Disposable? = null
    private var searchStationDisposable: Disposable? = null

    /**
     * The last non-empty result of searchStations, used as the source for auto-complete filtering.
     * It stays empty until the first successful load.
     */
    private var stationList: List<Station> = listOf()

    private val _itemList = MutableLiveData<List<FreeWordSearchItems>>()

    val itemList: LiveData<List<FreeWordSearchItems>> = _itemList

    /**
     * The last text reported by the search view. backKeyPress uses it to choose between clearing
     * the query and leaving the page.
     */
    private val _inputText = MutableLiveData<String>()


    private val _autoCompleteList = MutableLiveData<List<Station>>()

    val autoCompleteList: LiveData<List<Station>> = _autoCompleteList


    private val _loadingState = MutableLiveData<LoadingState>()

    val loadingState: LiveData<LoadingState> = _loadingState

    init {
        // Filled with null-content placeholders so that each slot exists before any data arrives.
        // With LIST_COUNT of 2, only indexes 0 and 1 occur, so the MyStations branch is not
        // reached.
        _itemList.value = ArrayList<FreeWordSearchItems>(LIST_COUNT).apply {
            repeat(LIST_COUNT) {
                add(
                    when (it) {
                        POSITION_HISTORY -> HistoryStations(null)
                        POSITION_EXPRESS -> ExpressStations(null)
                        else -> MyStations(null)
                    }
                )
            }
        }
        _loadingState.value = LoadingState.LOADING
    }

    private fun createItemList(
        index: Int, item: FreeWordSearchItems
    ): List<FreeWordSearchItems> {
        // Copies the current list and replaces only the slot at index. For example,
        // [HistoryStations(null), ExpressStations(null)] with index 1 and ExpressStations(s) gives
        // [HistoryStations(null), ExpressStations(s)]. If the current value is null, the result is
        // empty.
        return ArrayList<FreeWordSearchItems>().also { list ->
            _itemList.value?.forEachIndexed { i, tmp ->
                if (i == index) {
                    list.add(i, item)
                } else {
                    list.add(i, tmp)
                }
            }
        }
    }

    private fun loadStationHistory() {
        DisposableUtils.dispose(loadHistoryDisposable)
        // Both outcomes fill the history slot through postValue. A failure stores an empty list
        // instead of leaving the placeholder null.
        loadHistoryDisposable =
            loadHistory.loadHistory().subscribe({ historyList ->
                _itemList.postValue(
                    createItemList(POSITION_HISTORY, HistoryStations(historyList))
                )
            }, {
                _itemList.postValue(
                    createItemList(POSITION_HISTORY, HistoryStations(listOf()))
                )
            })
    }

    private fun searchAutoComplete(query: String) {
        // Keeps stations whose name or ruby contains the query as a case-sensitive substring. A
        // null ruby counts as no match, because true == null is false. For example, query "ab"
        // matches a station named "xabc" through its name alone.
        _autoCompleteList.value = stationList.filter {
            it.stationName.contains(query) || true == it.stationRuby?.contains(
                query
            )
        }
    }

    // region public method

    /**
     * 駅を検索し、リストを表示。
     * また、駅履歴を表示する
     */
    fun loadData() {
        // Any earlier search still running is disposed, so its result cannot overwrite this one.
        DisposableUtils.dispose(searchStationDisposable)
        _loadingState.value = LoadingState.LOADING

        searchStationDisposable = searchStation.searchStations(false)
            .subscribe({
                // An empty result counts as an error, and stationList and the express slot are
                // left as they were.
                if (it.isEmpty()) {
                    _loadingState.value = LoadingState.ERROR
                } else {
                    stationList = it

                    // update express stations
                    _itemList.value =
                        createItemList(POSITION_EXPRESS, ExpressStations(it))

                    // update history
                    loadStationHistory()

                    // History loading is only started here and finishes on its own, so SUCCESS
                    // reflects the station fetch alone.
                    _loadingState.value = LoadingState.SUCCESS
                }
            }, {
                _loadingState.value = LoadingState.ERROR
            })

    }

    fun backKeyPress() {
        // Null and empty text both count as having no query.
        if (_inputText.value.isNullOrEmpty()) {
            navigator.backPage()
        } else {
            navigator.clearText()
            // Reset to empty text so that the next back press leaves the page.
            _inputText.value = ""
        }
    }

    // endregion

    // region override method

    override fun onCleared() {
        super.onCleared()
        DisposableUtils.dispose(searchStationDisposable)
        DisposableUtils.dispose(loadHistoryDisposable)
    }

    // endregion

    // region implementation of search view text change listener

    fun onQueryTextSubmit(query: String?): Boolean {
        // Empty submits are reported as not handled, which leaves the SearchView's default action
        // to run.
        if (query.isNullOrEmpty()) {
            return false
        }
        searchAutoComplete(query)
        return true
    }

    fun onQueryTextChange(newText: String?): Boolean {
        // The whole text is compared: the same text is ignored, and null to null is ignored
        // as well.
        if (_inputText.value == newText) {
            // 文字列が変わっていなければ処理しない
            return false
        }
        // Stored with postValue, so _inputText.value changes later on the main thread rather than
        // at once.
        _inputText.postValue(newText)
        // Empty text shows the item list. Any other text shows the auto-complete list and filters
        // it again, so typing and then clearing returns to the history and express stations.
        if (newText.isNullOrEmpty()) {
            navigator.showItemList()
        } else {
            navigator.showAutoCompleteList()
            searchAutoComplete(newText)
        }
        return true
    }

    // endregion

}
