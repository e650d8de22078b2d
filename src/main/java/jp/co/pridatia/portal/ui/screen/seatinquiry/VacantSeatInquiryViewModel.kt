/*
 * Holds the state for the vacant-seat inquiry dialog: formatted header strings, the reservable
 * dates for the picker, and the loading state. load() fetches the dates and publishes them through
 * dateList and loadingState. The picked date combined with the original departure hour and minute
 * gives the date used to build the inquiry URL. Inquiry and notification choices either open that
 * URL through the navigator or, for a favorite route the user chose to receive, obtain a push
 * token, register the notification and then open the URL. Both Rx subscriptions are disposed on
 * reuse and in onCleared.
 */
package jp.co.pridatia.portal.ui.screen.seatinquiry

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.Disposable

import java.util.Calendar
import java.util.Date

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.DiagramType
import jp.co.pridatia.portal.constant.NotificationSettingType
import jp.co.pridatia.portal.infra.remote.model.PostResult
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressData
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationRequest
import jp.co.pridatia.portal.infra.usecase.ExpressNotificationRegisterUseCase
import jp.co.pridatia.portal.infra.usecase.VacantSeatInquiryUseCase
import jp.co.pridatia.portal.notification.FirebaseTokenHelper
import jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState
import jp.co.pridatia.portal.util.DateQueryUrl
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.ExpNotificationCautionStorage
import jp.co.pridatia.portal.util.ExpressNotificationStorage
import jp.co.pridatia.portal.util.ResourceHelper
import jp.co.pridatia.portal.util.binding.DisposableUtils

/**
 * departureTime and transitCount are plain parameters: departureTime is copied into a field, while
 * transitCount is only read in init.
 */
class VacantSeatInquiryViewModel(
    private val loadReservableDate: VacantSeatInquiryUseCase,
    private val registerExpressNotification: ExpressNotificationRegisterUseCase,
    private val resource: ResourceHelper,
    private val navigator: VacantSeatInquiryNavigator,
    private val departureStationName: String?,
    private val arrivalStationName: String?,
    departureTime: Date,
    private val diagramType: DiagramType,
    transitCount: Int?,
    private val vacantSeatInquiryUrl: String,
    private val favExpData: FavoriteExpressData?,
    private val registeredExpressSetting: ExpressNotificationStorage,
    private val expNotificationCautionFlagPref: ExpNotificationCautionStorage
) : ViewModel() {
    /**
     * 出発日時
     */
    private val departureTime: Date = departureTime

    /**
     * 種別表示文字列
     */
    val displayDiagramType: String

    /**
     * 出発時刻文字列
     */
    val departureTimeString: String

    /**
     * 乗換回数
     */
    val transitCountString: String

    /**
     * 選択された日付インデックス
     */
    val pickerValue = ObservableField<Int>()

    /**
     * 表示用の日付リスト
     */
    private val _dateList = MutableLiveData<List<String>>()
    /**
     * Read-only view observed by the fragment's picker; only load() sets the list behind it.
     */
    val dateList: LiveData<List<String>> = _dateList

    /**
     * Kept so that a new load() or onCleared can cancel a date request still running.
     */
    private var reservableDateDisposable: Disposable? = null

    private var registerNotificationDisposable: Disposable? = null

    /**
     * Starts as LOADING so the layout shows progress before any result arrives.
     */
    private val _loadingState = MutableLiveData<LoadingState>().apply {
        value = LoadingState.LOADING
    }
    val loadingState: LiveData<LoadingState> = _loadingState

    /** 通知登録中のプログレス表示 */
    val isResigerProgressVisible = ObservableBoolean().apply { set(false) }

    /**
     * 区間名文字列
     */
    val sectionName: String
        get() = when {
            // No departure name gives an empty string, and a departure with no arrival gives the
            // departure name alone; only when both are present is the formatted section string
            // used.
            departureStationName.isNullOrEmpty() -> ""
            arrivalStationName.isNullOrEmpty() -> departureStationName
            else -> resource.getFormattedString(
                R.string.favorite_express_section,
                departureStationName,
                arrivalStationName
            )
        }

    init {
        // Wraps the diagram type's display name in the bracket format string.
        displayDiagramType = resource.getFormattedString(
            R.string.bracket,
            resource.getString(diagramType.resId)
        )
        departureTimeString = DateUtils.formatDate(departureTime, DateUtils.FormatType.HH_colon_mm)
        // Only a positive count is shown; null or 0 gives an empty string.
        transitCountString = if (transitCount != null && transitCount > 0) {
            resource.getFormattedString(R.string.common_transit_count, transitCount.toString())
        } else {
            ""
        }
    }

    /**
     * Can return null, and every caller then stops without opening the browser.
     */
    private fun createUrl(date: Date) = DateQueryUrl(vacantSeatInquiryUrl, date).getUrl()

    /**
     * 選択された日＋乗車時刻の日時取得
     */
    private fun getSelectedDate(): Date? {
        val dateList = _dateList.value ?: return null

        if (dateList.isEmpty()) {
            return null
        }

        val postDepartureDate = Calendar.getInstance()
        // A null pickerValue counts as index 0, the first reservable date.
        val selectedDate = dateList[pickerValue.get() ?: 0]
        // The label is parsed back into a date, so the labels from load() must be in JAPAN_FORMAT.
        postDepartureDate.timeInMillis =
            DateUtils.parseDate(selectedDate, DateUtils.FormatType.JAPAN_FORMAT).time

        val departureCalendar = Calendar.getInstance()
        departureCalendar.timeInMillis = departureTime.time

        // Hour and minute come from the original departure: a picked day with a 14:35 departure
        // yields that day at 14:35, while seconds and milliseconds stay as parsed.
        postDepartureDate.set(
            Calendar.HOUR_OF_DAY,
            departureCalendar.get(Calendar.HOUR_OF_DAY)
        )
        postDepartureDate.set(
            Calendar.MINUTE,
            departureCalendar.get(Calendar.MINUTE)
        )

        return postDepartureDate.time
    }

    /**
     * 空席照会日付取得のリクエスト
     */
    fun load() {
        // Cancels any earlier request so only the latest result reaches the LiveData.
        DisposableUtils.dispose(reservableDateDisposable)
        _loadingState.value = LoadingState.LOADING
        // postValue lets these callbacks run on any thread; dateList is posted before SUCCESS, and
        // a null or empty list counts as an error.
        reservableDateDisposable = loadReservableDate.loadVacantSeatInquiry().subscribe({ response ->
            val reservableDate = response.getDisplayDateList(diagramType)
            if (reservableDate.isNullOrEmpty()) {
                _loadingState.postValue(LoadingState.ERROR)
            } else {
                _dateList.postValue(reservableDate)
                _loadingState.postValue(LoadingState.SUCCESS)
            }
        }, {
            _loadingState.postValue(LoadingState.ERROR)
        })
    }

    override fun onCleared() {
        super.onCleared()
        DisposableUtils.dispose(reservableDateDisposable)
        DisposableUtils.dispose(registerNotificationDisposable)
    }

    /**
     * 照会ボタン押下
     */
    fun onClickInquiry() {
        // Does nothing until a date has loaded and a URL can be built.
        val date = getSelectedDate() ?: return
        val url = createUrl(date) ?: return
        if (favExpData == null) {
            navigator.showBrowser(url)
            return
        }

        // 通知登録できない列車はそのままブラウザを開く
        if (!favExpData.route.isAvailableExpNotificationRegistration) {
            navigator.showBrowser(url)
            return
        }

        // When the caution flag is set the caution dialog comes first; otherwise the receive or
        // not-receive choice is shown.
        val isExpNotificationCaution = expNotificationCautionFlagPref.isExpNotificationCaution()
        if (isExpNotificationCaution) {
            navigator.showExpNotificationCautionDialog()
        } else {
            navigator.showNotificationRegistrationDialog()
        }
    }

    /**
     * 通知登録方法選択時
     */
    fun selectNotificationRegistration(selectedType: NotificationSettingType) {
        // Same date check as onClickInquiry; with no favorite, or with NOT_RECEIVE chosen, the URL
        // is opened without registering.
        val date = getSelectedDate() ?: return
        if (favExpData == null || selectedType == NotificationSettingType.NOT_RECEIVE) {
            val url = createUrl(date) ?: return
            navigator.showBrowser(url)
            return
        }

        // Drops an earlier registration subscription before starting another one.
        DisposableUtils.dispose(registerNotificationDisposable)

        isResigerProgressVisible.set(true)
        // A push token is required before the request; both failure callbacks show the error
        // message and hide the progress.
        FirebaseTokenHelper.requestTokenWithCallbacks({ token ->
            val favExpDataList = listOf(
                favExpData.convertToNotificationData(date)
            )
            // The request carries the single favorite converted for the selected date, together
            // with this device's token.
            val deviceToken = token.token
            val expressNotification = ExpressNotificationRequest(
                favExpDataList,
                deviceToken
            )

            // On success the stored notification flag is set to false before the browser opens; on
            // error the message is shown and the progress hidden.
            registerNotificationDisposable = registerExpressNotification
                .registerExpressNotification(expressNotification)
                .subscribe({ result: PostResult? ->
                    createUrl(date)?.let { url ->
                        registeredExpressSetting.setExpressNotification(false)
                        navigator.showBrowser(url)
                        isResigerProgressVisible.set(false)
                    }
                }, {
                    navigator.showRegistrationErrorMessage()
                    isResigerProgressVisible.set(false)
                })
        }, {
            navigator.showRegistrationErrorMessage()
            isResigerProgressVisible.set(false)
        }, {
            navigator.showRegistrationErrorMessage()
            isResigerProgressVisible.set(false)
        })
    }
}
