/*
 * Loads one train's stop list through the use case and publishes the results as LiveData for the
 * screen: the stops, remark HTML, train name, feature text, the visibility of the feature, seat
 * inquiry and attention parts, and a loading state for the overlay. Each successful load also
 * keeps the attention and the reservation URL, and the two click handlers act only on those kept
 * values, so they do nothing useful before a load has succeeded. The view model owns the one
 * pending subscription, which a new load or onCleared disposes.
 */
package jp.co.pridatia.portal.ui.screen.stoplist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.Time
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.remote.model.station.StopItem
import jp.co.pridatia.portal.infra.remote.model.timetable.DayType
import jp.co.pridatia.portal.infra.usecase.StopListUseCase
import jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState
import jp.co.pridatia.portal.util.AttentionReadStorage
import jp.co.pridatia.portal.util.ResourceHelper
import jp.co.pridatia.portal.util.binding.DisposableUtils

/**
 * 停車駅一覧 ViewModel
 */
class StopListViewModel(
    private val departureStation: Station,
    private val arrivalStation: Station?,
    private val parameter: StopListParameter,
    private val targetDayStr: String,
    private val targetTimeStr: String?,
    private val hasReservation: Boolean,
    private val dayType: DayType?,
    var navigator: StopListNavigator,
    private val useCase: StopListUseCase,
    private val res: ResourceHelper,
    private val attentionReadStorage: AttentionReadStorage
) : ViewModel() {

    /**
     * Holds the pending load so that a reload or onCleared can dispose it.
     */
    private var stopListDisposable: Disposable? = null

    /**
     * Starts as LOADING so the overlay shows a spinner before the first load has even begun.
     */
    private val _loadingState = MutableLiveData<LoadingState>(LoadingState.LOADING)
    val loadingState: LiveData<LoadingState> = _loadingState

    private val _stopList = MutableLiveData<List<StopItem>?>()
    val stopList: LiveData<List<StopItem>?> = _stopList

    private val _remarkHtmlText = MutableLiveData<String?>()
    val remarkHtmlText: LiveData<String?> = _remarkHtmlText

    private val _expressName = MutableLiveData<String>()
    val expressName: LiveData<String> = _expressName

    private val _featureText = MutableLiveData<String>()
    val featureText: LiveData<String> = _featureText

    private val _isFeatureVisible = MutableLiveData<Boolean>(false)
    val isFeatureVisible: LiveData<Boolean> = _isFeatureVisible

    private val _isSeatInquiryVisible = MutableLiveData<Boolean>(false)
    val isSeatInquiryVisible: LiveData<Boolean> = _isSeatInquiryVisible

    private val _isAttentionVisible = MutableLiveData<Boolean>(false)
    val isAttentionVisible: LiveData<Boolean> = _isAttentionVisible

    private val _isAlreadyReadAttention = MutableLiveData<Boolean>()
    val isAlreadyReadAttention: LiveData<Boolean> = _isAlreadyReadAttention

    private var attention: Attention? = null
    private var reservationUrl: String? = null

    /**
     * 種別、種別の色、行先（画面の見出し）
     */
    val type: String = parameter.trainType
    val typeColor: Int = parameter.trainTypeColor
    /**
     * Built once from the parameter when the view model is created; later loads never change these
     * headings.
     */
    val direction: String = parameter.direction(res)

    /**
     * 停車駅一覧の読み込み。日付は指定日（SPECIFIED）のときだけ送る
     */
    fun loadStopList() {
        // Disposes any earlier load so that its late result cannot overwrite this one's values.
        DisposableUtils.dispose(stopListDisposable)
        // postValue works from any thread, so none of these updates depend on which thread the use
        // case delivers on.
        _loadingState.postValue(LoadingState.LOADING)
        stopListDisposable = useCase.loadStopList(
            parameter.trainId,
            departureStation.stationId,
            null,
            null,
            targetDayStr.takeIf { dayType == DayType.SPECIFIED },
            Time.fromString(targetTimeStr),
            null,
            hasReservation,
            arrivalStation?.stationId
        ).subscribe({ data ->
            val stops = data.convert()
            _stopList.postValue(stops)
            _remarkHtmlText.postValue(data.getRemarkHtmlText())
            // Falls back to the train name passed in when the response carries no express name.
            _expressName.postValue(data.expressName ?: parameter.trainName)
            // The point string is the separator and the asterisk string the prefix, so features
            // named A and B give asterisk, A, point, B; null features post null.
            _featureText.postValue(data.features?.joinToString(
                res.getString(R.string.point), res.getString(R.string.asterisk)
            ) { it.name })
            // An empty feature list posts an empty text but keeps the feature part hidden.
            _isFeatureVisible.postValue(!data.features.isNullOrEmpty())
            reservationUrl = data.reservationUrl
            // The button shows only for a non-empty URL, and onClickSeatInquiry reads the URL kept
            // on the line above.
            _isSeatInquiryVisible.postValue(!reservationUrl.isNullOrEmpty())
            attention = data.attention
            _isAttentionVisible.postValue(data.attention != null)
            // The read flag is posted only when an attention exists; otherwise it keeps its
            // earlier value.
            data.attention?.let { _isAlreadyReadAttention.postValue(attentionReadStorage.isAttentionRead(it.id)) }
            // NO_DATA comes from the converted stops being null or empty, even though the other
            // values were already posted.
            _loadingState.postValue(if (stops.isNullOrEmpty()) LoadingState.NO_DATA else LoadingState.SUCCESS)
        }, {
            // A failed load changes only the state; values from an earlier success stay posted.
            _loadingState.postValue(LoadingState.ERROR)
        })
    }

    /**
     * 注意情報をタップした場合、本文を表示して既読にする
     */
    fun onClickAttention() {
        // Does nothing until a load has delivered an attention.
        val attention = attention ?: return
        navigator.showAttention(attention.text)
        attentionReadStorage.markAttentionRead(attention.id)
        // The flag is read back from storage after marking, so the view shows what storage now
        // holds.
        _isAlreadyReadAttention.postValue(attentionReadStorage.isAttentionRead(attention.id))
    }

    /**
     * 空席照会をタップした場合
     */
    fun onClickSeatInquiry() {
        // Returns before calling the navigator when no reservation URL was loaded.
        navigator.showVacantSeatInquiryDialog(parameter.time, reservationUrl ?: return)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the pending load so that its result is not posted into a cleared view model.
        DisposableUtils.dispose(stopListDisposable)
    }
}
