/*
 * Holds the state of the route search summary screen. This covers display strings taken from the
 * parameter, observable flags for the attention banner and reload button, an error message, and a
 * LiveData loading state. request clears the adapter, sets LOADING, cancels any previous
 * subscription and subscribes to a route search made with the saved search condition. Success ends
 * in SUCCESS, ERROR or NO_DATA, and a failed call ends in ERROR with a connection message and a
 * visible reload button. Clicks from the layout and from the adapter are forwarded to the
 * navigator. routeSearchResultList also tells requestIfNeed whether a search has completed.
 */
package jp.co.pridatia.portal.ui.screen.transfer.summary

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.Basis
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.route.RouteSearchResult
import jp.co.pridatia.portal.infra.remote.model.route.RouteSearchResultList
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.usecase.RouteSearchUseCase
import jp.co.pridatia.portal.infra.usecase.SearchConditionUseCase
import jp.co.pridatia.portal.ui.screen.transfer.RouteSearchParameter
import jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionClickListener
import jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState
import jp.co.pridatia.portal.util.AttentionReadStorage
import jp.co.pridatia.portal.util.DateUtils.FormatType.JAPAN_FORMAT_WITH_DAY_OF_WEEK
import jp.co.pridatia.portal.util.DateUtils.FormatType.JAPAN_FORMAT_WITH_DAY_OF_WEEK_AND_TIME
import jp.co.pridatia.portal.util.ResourceHelper
import jp.co.pridatia.portal.util.binding.DisposableUtils

class TransferSummaryViewModel(
    var navigator: TransferSummaryNavigator,
    private val resource: ResourceHelper,
    private val searchConditionUseCase: SearchConditionUseCase,
    private val routeSearchUseCase: RouteSearchUseCase,

    private val parameter: RouteSearchParameter,
    private val attention: Attention?,
    private val attentionSetting: AttentionReadStorage
) : ViewModel(), SearchConditionClickListener, RouteSummaryAdapterListener {

    /**
     * Built from the parameter's stations, with this view model as listener so row selections and
     * detour clicks come back here.
     */
    val adapter: RouteSummaryAdapter = RouteSummaryAdapter(parameter.departure, parameter.destination).apply {
        listener = this@TransferSummaryViewModel
    }

    private var routeSearchDisposable: Disposable? = null

    // 検索済みかどうかの判定にも使用する
    private var routeSearchResultList: RouteSearchResultList? = null

    val departureName = parameter.departure.stationName
    val destinationName = parameter.destination.stationName
    val viaName = parameter.via?.stationName

    val isAttentionVisible = ObservableBoolean(attention != null)
    /**
     * False when there is no attention or its id is null; otherwise read from storage.
     */
    val isAlreadyReadAttention: ObservableBoolean = ObservableBoolean(attention?.id?.run {
        attentionSetting.isAttentionRead(this)
    } ?: false)

    val errorMessage = ObservableField<String>()
    var isReloadButtonVisible = ObservableBoolean().apply { set(false) }

    /**
     * Starts as LOADING, so the screen shows loading before the first request.
     */
    private val _loadingState = MutableLiveData<LoadingState>().apply { value = LoadingState.LOADING }
    val loadingState: LiveData<LoadingState> = _loadingState

    /**
     * START and GOAL bases format the date with time; FIRST and LAST show only the date. The
     * basis's own string resource fills the second placeholder.
     */
    val settingDateString: String = resource.getFormattedString(R.string.transfer_search_date,
            when (parameter.basis) {
                Basis.START, Basis.GOAL -> JAPAN_FORMAT_WITH_DAY_OF_WEEK_AND_TIME.toString(parameter.date)
                Basis.FIRST, Basis.LAST -> JAPAN_FORMAT_WITH_DAY_OF_WEEK.toString(parameter.date)
            }, resource.getString(parameter.basis.stringRes))

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops a pending search from calling back into a cleared view model.
        DisposableUtils.dispose(routeSearchDisposable)
    }

    /**
     * 概要画面に戻ってきたときに注意的事項の表示を更新する
     * (注意的事項の参照後即座に表示を消すことができる)
     */
    private fun updateAttentionRead(attention: Attention?) {
        // With no attention this does nothing; the id goes to storage as-is.
        attention ?: return
        isAlreadyReadAttention.set(attentionSetting.isAttentionRead(attention.id))
    }

    fun onClickAttention() {
        // Returns without showing anything when there is no attention or its id is null.
        val attention = attention ?: return
        val attentionId = attention.id ?: return
        val attentionText = attention.text
        navigator.showAttention(attentionText)

        attentionSetting.markAttentionRead(attentionId)
        // Read back from storage after marking, so the banner reflects what was stored.
        isAlreadyReadAttention.set(attentionSetting.isAttentionRead(attentionId))
    }

    override fun onClickDetourRouteButton(departure: Station?, destination: Station?) {
        navigator.showDetourRouteTop(departure, destination)
    }

    /**
     * 再読み込みボタンの処理
     */
    fun onClickReloadButton() {
        request()
    }

    override fun onClickSearchCondition() {
        navigator.showSearchConditionScreen()
    }

    override fun onClickServiceInfoButton() {
        navigator.showServiceInfo()
    }

    override fun onSelectSearchResult(searchResult: RouteSearchResult, attention: Attention?) {
        navigator.showDetail(parameter.departure, parameter.destination, searchResult, attention)
    }

    /**
     * 経路検索を実行し、結果に応じて読み込み状態を更新する
     */
    fun request() {
        // Cleared first, so a search that is still running or that failed counts as not done and
        // the next resume searches again.
        this.routeSearchResultList = null
        adapter.clear()
        // setValue is used here, so request must run on the main thread; the callbacks below use
        // postValue.
        _loadingState.value = LoadingState.LOADING
        // Cancels the previous search so its late result cannot overwrite this one.
        DisposableUtils.dispose(routeSearchDisposable)
        routeSearchDisposable =
                routeSearchUseCase.searchRoute(parameter, searchConditionUseCase.getSearchCondition())
                        .subscribe({
                            routeSearchResultList = it
                            isReloadButtonVisible.set(false)
                            // A null or empty route list means either a server-side error or no
                            // routes.
                            if (!it.routes.isNullOrEmpty()) {
                                _loadingState.postValue(LoadingState.SUCCESS)
                                adapter.setResult(result = it.routes, attention = attention)
                            } else {
                                // エラー、検索結果無しなど
                                it.error?.let {
                                    // A server error shows its message but leaves the reload
                                    // button hidden.
                                    errorMessage.set(it.message)
                                    _loadingState.postValue(LoadingState.ERROR)
                                } ?: run {
                                    // No routes and no error means NO_DATA.
                                    _loadingState.postValue(LoadingState.NO_DATA)
                                }
                            }
                        }, {
                            // Only a failed call shows the reload button; routeSearchResultList
                            // stays null.
                            errorMessage.set(resource.getString(R.string.common_error_connection))
                            isReloadButtonVisible.set(true)
                            _loadingState.postValue(LoadingState.ERROR)
                        })
    }

    fun requestIfNeed() {
        // Any stored result list, even an empty one or one with an error, counts as searched, and
        // then only the read mark is refreshed.
        routeSearchResultList?.let {
            updateAttentionRead(attention)
        } ?: run {
            request()
        }
    }
}
