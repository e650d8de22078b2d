/*
 * Loads station history for the history screen and exposes it as a station list and a loading
 * state. load picks one of two sources by search type. Each loader cancels the previous
 * subscription and posts LOADING. On success it posts either the list with SUCCESS or NO_DATA for
 * an empty result, and on failure it posts ERROR. The subscription is released when the view model
 * is cleared.
 */
package jp.co.pridatia.portal.ui.screen.freeword.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import jp.co.pridatia.portal.constant.FreeWordSearchType
import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.usecase.StationHistoryUseCase
import jp.co.pridatia.portal.infra.usecase.FreeWordHistoryUseCase
import jp.co.pridatia.portal.ui.widget.LoadingLayout
import jp.co.pridatia.portal.util.binding.DisposableUtils

class FreeWordHistoryViewModel(
        private val searchType: FreeWordSearchType,
        private val loadHistory: FreeWordHistoryUseCase,
        private val loadExpressHistory: StationHistoryUseCase
) : ViewModel() {

    /**
     * Shared by both loaders, so starting either load cancels one still running.
     */
    private var disposable: Disposable? = null

    private val _dataList = MutableLiveData<List<Station>>()
    val dataList: LiveData<List<Station>>
        get() = _dataList

    /**
     * Starts as LOADING so the screen shows progress before load is first called.
     */
    private val _loadingState = MutableLiveData<LoadingLayout.LoadingState>().apply {
        value = LoadingLayout.LoadingState.LOADING
    }
    val loadingState: LiveData<LoadingLayout.LoadingState>
        get() = _loadingState

    private fun loadExpressFreeWordHistory() {
        DisposableUtils.dispose(disposable)
        // postValue can be called from any thread, and these callbacks run on whatever thread the
        // use case's stream delivers on.
        _loadingState.postValue(LoadingLayout.LoadingState.LOADING)

        disposable = loadExpressHistory.loadHistory().subscribeBy(
                onError = {
                    _loadingState.postValue(LoadingLayout.LoadingState.ERROR)
                },
                onSuccess = {
                    if (it.isEmpty()) {
                        // 履歴が存在しない場合
                        _loadingState.postValue(LoadingLayout.LoadingState.NO_DATA)
                    } else {
                        // 履歴が存在する場合
                        _dataList.postValue(it)
                        // An empty result leaves the previous list in dataList, since only the
                        // loading state changes.
                        _loadingState.postValue(LoadingLayout.LoadingState.SUCCESS)
                    }
                }
        )
    }

    /**
     * 駅検索履歴取得
     */
    private fun loadFreeWordHistory() {
        DisposableUtils.dispose(disposable)

        _loadingState.postValue(LoadingLayout.LoadingState.LOADING)

        // The free-word type is converted to a station search type, so the query is scoped to the
        // kind of search that opened the screen.
        disposable = loadHistory.loadStationHistory(StationSearchType.from(searchType)).subscribeBy(
                onError = {
                    _loadingState.postValue(LoadingLayout.LoadingState.ERROR)
                },
                onSuccess = {
                    if (it.isEmpty()) {
                        // 履歴が存在しない場合
                        _loadingState.postValue(LoadingLayout.LoadingState.NO_DATA)
                    } else {
                        // 履歴が存在する場合
                        _dataList.postValue(it)
                        _loadingState.postValue(LoadingLayout.LoadingState.SUCCESS)
                    }
                }
        )
    }

    fun load() {
        // Only the two express types use the express history; every other type reads the general
        // station history.
        if (searchType == FreeWordSearchType.EXPRESS_DESTINATION ||
                searchType == FreeWordSearchType.EXPRESS_DEPARTURE
        ) {
            loadExpressFreeWordHistory()
        } else {
            loadFreeWordHistory()
        }
    }

    override fun onCleared() {
        super.onCleared()
        DisposableUtils.dispose(disposable)
    }
}
