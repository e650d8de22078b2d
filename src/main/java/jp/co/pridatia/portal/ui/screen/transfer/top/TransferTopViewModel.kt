/*
 * ViewModel behind the route-search top screen. It holds the departure, destination and via
 * stations and the search date and basis as LiveData, and derives display names and a date label
 * from them for data binding. Clicks are forwarded to the navigator, and the screens it opens
 * report back through setDeparture, setDestination, setVia and setTime. It also loads an attention
 * notice and the searchable timetable date range with Rx, keeping one disposable for each.
 * onClickRouteSearchButton validates the stored values before passing a RouteSearchParameter to
 * the navigator.
 */
package jp.co.pridatia.portal.ui.screen.transfer.top

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.Basis
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.station.NodeType
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.usecase.AttentionUseCase
import jp.co.pridatia.portal.infra.usecase.TimetableSearchableUseCase
import jp.co.pridatia.portal.ui.screen.transfer.RouteSearchParameter
import jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionClickListener
import jp.co.pridatia.portal.ui.widget.LoadingLayout
import jp.co.pridatia.portal.util.AttentionReadStorage
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.ResourceHelper
import jp.co.pridatia.portal.util.binding.DisposableUtils
import java.util.Date

class TransferTopViewModel(
    var navigator: TransferTopNavigator?,
    private val resource: ResourceHelper,
    private val loadAttention: AttentionUseCase,
    private val timetableDateUseCase: TimetableSearchableUseCase,
    private val attentionSetting: AttentionReadStorage
) : ViewModel(), SearchConditionClickListener {

    private val _departure: MutableLiveData<Station?> = MutableLiveData()
    private val _destination: MutableLiveData<Station?> = MutableLiveData()
    private val _via: MutableLiveData<Station?> = MutableLiveData()
    /**
     * Starts false, so the via row stays hidden until onClickAddViaButton or a non-null setVia
     * shows it.
     */
    private val _showVia: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>().apply {
        this.value = false
    }
    val departureName = Transformations.map(_departure) { it?.stationName }
    val destinationName = Transformations.map(_destination) { it?.stationName }
    val viaName = Transformations.map(_via) { it?.stationName }
    val showVia: LiveData<Boolean?> = _showVia
    private val attention = ObservableField<Attention>()
    val isAttentionVisible = ObservableBoolean()
    val isAlreadyReadAttention = ObservableBoolean()

    private var attentionDisposable: Disposable? = null

    /**
     * A null date means "search from now": dateString shows the current-time label, and the route
     * search uses a fresh Date().
     */
    private val _settingDate = MutableLiveData<Date?>().apply { value = null }
    private val _basis = MutableLiveData<Basis>().apply { value = Basis.START }
    /**
     * Only changes to _settingDate re-run this mapping, and _basis is read at that moment. A basis
     * change alone does not update the label, which is why setTime posts the basis before the
     * date.
     */
    val dateString: LiveData<String> = Transformations.map(_settingDate) { date: Date? ->
        when (_basis.value) {
            // START and GOAL show the date with its time, or the current-time label when no date
            // is set.
            Basis.START, Basis.GOAL -> {
                date?.let {
                    DateUtils.formatDate(
                        it,
                        DateUtils.FormatType.JAPAN_FORMAT_WITH_DAY_OF_WEEK_AND_TIME
                    )
                } ?: resource.getString(R.string.current_time)
            }
            // FIRST and LAST show the day only, falling back to today when no date is set.
            Basis.FIRST, Basis.LAST -> {
                DateUtils.formatDate(
                    _settingDate.value ?: Date(),
                    DateUtils.FormatType.JAPAN_FORMAT_WITH_DAY_OF_WEEK
                )
            }
            else -> resource.getString(R.string.current_time)
        }
    }

    private val _startDate: MutableLiveData<Date?> = MutableLiveData()
    val startDate: LiveData<Date?> = _startDate

    private val _endDate: MutableLiveData<Date?> = MutableLiveData()
    val endDate: LiveData<Date?> = _endDate

    private var timetableDateDisposable: Disposable? = null
    /**
     * Starts as LOADING, so the loading layout is visible before loadSearchableDate has even been
     * called.
     */
    private val _loadingState: MutableLiveData<LoadingLayout.LoadingState?> =
        MutableLiveData<LoadingLayout.LoadingState?>().apply {
            value = LoadingLayout.LoadingState.LOADING
        }
    val isShowErrorDialog: LiveData<Boolean> = Transformations.map(_loadingState) {
        it == LoadingLayout.LoadingState.ERROR
    }
    val isLoadingLayoutVisible = Transformations.map(_loadingState) {
        it == LoadingLayout.LoadingState.LOADING
    }
    val basisStringRes: LiveData<Int?> = Transformations.map(_basis) { basis -> basis.stringRes }

    /**
     * Disposes of any earlier request first, so repeated calls leave one live subscription.
     */
    fun loadAttention() {
        DisposableUtils.dispose(attentionDisposable)
        attentionDisposable = loadAttention.loadAttention(AttentionUseCase.FunctionType.ROUTE)
            .subscribe({
                // A null result leaves the previous attention and flags as they were.
                if (it != null) {
                    attention.set(it)
                    // A notice whose text is blank is stored but not shown.
                    isAttentionVisible.set(it.text.isNotBlank())
                    isAlreadyReadAttention.set(attentionSetting.isAttentionRead(it.id))
                }
            }, {
                // On error the banner is hidden, and the stored attention is kept.
                isAttentionVisible.set(false)

            })
    }


    fun loadSearchableDate() {
        DisposableUtils.dispose(timetableDateDisposable)
        timetableDateDisposable = timetableDateUseCase
            .loadSearchable()
            .doOnSubscribe {
                _loadingState.postValue(LoadingLayout.LoadingState.LOADING)
            }
            .subscribeBy(
                onError = {
                    _loadingState.postValue(LoadingLayout.LoadingState.ERROR)
                },
                onSuccess = {
                    when {
                        // The range counts as loaded only when both ends are present. A missing
                        // start or end date is reported as ERROR, the same as a failed request.
                        it.getStartDate() != null && it.getEndDate() != null -> {
                            _startDate.postValue(it.getStartDate())
                            _endDate.postValue(it.getEndDate())
                            _loadingState.postValue(LoadingLayout.LoadingState.SUCCESS)
                        }
                        else -> _loadingState.postValue(LoadingLayout.LoadingState.ERROR)
                    }

                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        // Dropping the navigator means clicks that arrive after clearing no longer reach the view.
        navigator = null
        DisposableUtils.dispose(attentionDisposable)
        DisposableUtils.dispose(timetableDateDisposable)
    }

    fun onClickAddViaButton() {
        _showVia.value = true
    }

    fun onClickAttention() {
        // Does nothing until loadAttention has delivered a notice.
        val attention = this.attention.get() ?: return
        navigator?.showAttention(attention.text)
        attentionSetting.markAttentionRead(attention.id)
        // Reads the flag back from storage, so it reflects whatever the storage recorded rather
        // than assuming true.
        isAlreadyReadAttention.set(attentionSetting.isAttentionRead(attention.id))
    }

    fun onClickDateSettingButton() {
        val basis = _basis.value ?: return
        navigator?.showDateSettingDialog(
            basis, _settingDate.value
        )
    }

    fun onClickDeleteViaButton() {
        // Clears the station and hides the row together, so a hidden via is never sent in a
        // search.
        _via.value = null
        _showVia.value = false
    }

    fun onClickDeparture() {
        navigator?.showFreeWordSearch(TransferTopFragment.SetPointType.DEPARTURE)
    }

    fun onClickDestination() {
        navigator?.showFreeWordSearch(TransferTopFragment.SetPointType.DESTINATION)
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and stops. The order
     * is: departure set, destination set, via not a bus stop, via different from both ends, and
     * then departure and destination not equal when there is no via.
     */
    fun onClickRouteSearchButton() {
        val departure = _departure.value
        if (departure == null) {
            navigator?.showErrorMessage(R.string.common_route_search_empty_departure)
            return
        }

        val destination = _destination.value
        if (destination == null) {
            navigator?.showErrorMessage(R.string.common_route_search_empty_destination)
            return
        }

        val via = _via.value
        if (via != null) {
            if (via.nodeType === NodeType.BUS) {
                navigator?.showErrorMessage(R.string.transfer_via_error_setting_bus)
                return
            }
        }


        // A null basis aborts silently, without any error message.
        val basis = _basis.value ?: return
        val searchDate = _settingDate.value ?: Date()

        // Stations are compared with equals. For example, departure A, destination B and via A
        // fails here.
        if (via != null && (via == departure || via == destination)) {
            navigator?.showErrorMessage(R.string.transfer_via_error)
            return
        }
        // This applies only without a via. Departure A, destination A and via B passes every check
        // and is searched.
        if (departure == destination && via == null) {
            navigator?.showErrorMessage(R.string.common_route_search_same_spot)
            return
        }
        navigator?.showRouteSearchResult(
            RouteSearchParameter(
                departure = departure,
                destination = destination,
                via = via,
                date = searchDate,
                basis = basis
            ), attention.get()
        )
    }

    override fun onClickSearchCondition() {
        navigator?.showSearchConditionScreen()
    }

    fun onClickSearchFromRouteMapButton() {
        navigator?.showRouteMap()
    }

    /**
     * The old departure is captured first because postValue applies the values later.
     * departureName and destinationName update only after the posted values are delivered.
     */
    fun onClickSwitchButton() {
        val tempDeparture = _departure.value
        _departure.postValue(_destination.value)
        _destination.postValue(tempDeparture)
    }

    fun onClickVia() {
        navigator?.showFreeWordSearch(TransferTopFragment.SetPointType.VIA)
    }

    fun setDeparture(station: Station?) {
        _departure.value = station
    }

    fun setDestination(station: Station?) {
        _destination.value = station
    }

    fun setTime(date: Date, basis: Basis) {
        // Posting the basis before the date means that when dateString runs for the new date,
        // _basis already holds the new basis.
        _basis.postValue(basis)
        _settingDate.postValue(date)
    }

    fun setVia(station: Station?) {
        _via.value = station
        // A null station leaves the via row visible, and only onClickDeleteViaButton hides it.
        if (station != null) {
            _showVia.postValue(true)
        }
    }
}
