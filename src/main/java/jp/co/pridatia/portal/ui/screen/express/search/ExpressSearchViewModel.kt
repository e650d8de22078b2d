/*
 * Holds the state of an express train search form: departure and arrival stations, a boarding
 * date, and four lists of search conditions (seat, service, train, equipment) that start from
 * stored preferences. Each condition list lives in a MutableLiveData, and each value derived from
 * it for the view is a map over that list, so a setter call recomputes them all. The derived
 * values are section visibility, up to four icons, the overflow dots flag and the joined
 * train-type text. Stations and the date are plain fields copied into ObservableFields by private
 * setters, and those setters must be used so the shown text stays in step. Click handlers forward
 * to the navigator, the search handler checks the stations before building the search parameter,
 * and an attention notice is loaded by subscription and tracked as read through the storage.
 */
package jp.co.pridatia.portal.ui.screen.express.search

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.map
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Date
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.ExpressSearchConditionType.ExpressEquipmentData
import jp.co.pridatia.portal.constant.ExpressSearchConditionType.ExpressSearchConditionData
import jp.co.pridatia.portal.constant.ExpressSearchConditionType.ExpressSeatData
import jp.co.pridatia.portal.constant.ExpressSearchConditionType.ExpressServiceData
import jp.co.pridatia.portal.constant.ExpressSearchConditionType.ExpressTrainData
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.express.ExpressSearchParameter
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.usecase.AttentionUseCase
import jp.co.pridatia.portal.util.AttentionReadStorage
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.NullableContextPrefs
import jp.co.pridatia.portal.util.ResourceHelper
import jp.co.pridatia.portal.util.binding.DisposableUtils

/**
 * navigator is a public, nullable var that onCleared sets to null, so every navigator call below
 * uses ?. and does nothing once it is null.
 */
class ExpressSearchViewModel(
    expressSearchConditionPreference : NullableContextPrefs,
    private val resourceConverter: ResourceHelper,
    var navigator: ExpressSearchNavigator?,
    private val loadAttention: AttentionUseCase,
    private val attentionSetting: AttentionReadStorage
) : ViewModel() {
    // 以下、LiveData宣言--------------------------------------
    // 特急検索条件設定 Lists
    private val _expressSeatTypeList =
        MutableLiveData<List<ExpressSearchConditionData>>()
        .apply { value = ExpressSeatData(expressSearchConditionPreference).dataList }
    /**
     * Like the seat list, each condition list gets its first value at construction, so the maps
     * derived from it have data before any setter runs.
     */
    private val _expressServiceTypeList =
        MutableLiveData<List<ExpressSearchConditionData>>()
        .apply { value = ExpressServiceData(expressSearchConditionPreference).dataList }
    private val _expressTrainTypeList =
        MutableLiveData<List<ExpressSearchConditionData>>()
        .apply { value = ExpressTrainData(expressSearchConditionPreference).dataList }
    private val _expressEquipmentTypeList =
        MutableLiveData<List<ExpressSearchConditionData>>()
        .apply { value = ExpressEquipmentData(expressSearchConditionPreference).dataList }

    /**
     * Null until chosen. The search rejects a null departure or arrival station, while a null
     * boarding date means "now" both in the shown text and in the search.
     */
    private var _departureStation: Station? = null
    private var _arrivalStation: Station? = null
    private var _boardingDate: Date? = null

    // ----------------------------------------------------
    // 以下、Binding宣言-----------------------------------
    val departureStationName = ObservableField<String>(_departureStation?.stationName)
    /**
     * Both names start as null because the station fields above are still null when these
     * initializers run; they change only through set_departureStation and set_arrivalStation.
     */
    val arrivalStationName = ObservableField<String>(_arrivalStation?.stationName)

    /**
     * Built by createBoardingDateString(null), so the first text is today's date plus the
     * current-time label; it is not refreshed as time passes, only when set_boardingDate runs.
     */
    val boardingDate = ObservableField<String>(createBoardingDateString(_boardingDate))

    /**
     * A section is visible when at least one item in its list is checked; an empty list gives
     * false.
     */
    private val _isVisibleExpressSeatTypeView =
        map(_expressSeatTypeList) { list -> list.any { it.isChecked } }
    val isVisibleExpressSeatTypeView: LiveData<Boolean>
        get() = _isVisibleExpressSeatTypeView

    private val _isVisibleExpressServiceTypeView =
        map(_expressServiceTypeList) { list -> list.any { it.isChecked } }
    val isVisibleExpressServiceTypeView: LiveData<Boolean>
        get() = _isVisibleExpressServiceTypeView

    private val _isVisibleExpressTrainTypeView =
        map(_expressTrainTypeList) { list -> list.any { it.isChecked } }
    val isVisibleExpressTrainTypeView: LiveData<Boolean>
        get() = _isVisibleExpressTrainTypeView

    private val _isVisibleExpressEquipmentTypeView =
        map(_expressEquipmentTypeList) { list -> list.any { it.isChecked } }
    val isVisibleExpressEquipmentTypeView: LiveData<Boolean>
        get() = _isVisibleExpressEquipmentTypeView

    /**
     * Joins the string resources of checked train types with "・" in list order, so checked items A
     * and B give "A・B". The any check comes first because reduce throws on an empty list, which is
     * what filter returns when nothing is checked.
     */
    private val _expressTrainTypeText =
        map(_expressTrainTypeList) { list ->
            if (!list.any { it.isChecked }) {
                ""
            } else list.filter { it.isChecked }
                .map { resourceConverter.getString(it.resId) }
                .reduce { result, next -> result + "・" + next }
        }
    val expressTrainTypeText: LiveData<String>
        get() = _expressTrainTypeText

    /**
     * True when fewer than five items are checked. The four icon slots can show at most four
     * items, so the dots appear only from the fifth checked item on.
     */
    private val _isInvisibleExpressSeatTypeDotsIcon =
        map(_expressSeatTypeList) { list -> isInvisibleDotsIcon(list) }
    val isInvisibleExpressSeatTypeDotsIcon: LiveData<Boolean>
        get() = _isInvisibleExpressSeatTypeDotsIcon

    private val _isInvisibleExpressEquipmentTypeDotsIcon =
        map(_expressEquipmentTypeList) { list -> isInvisibleDotsIcon(list) }
    val isInvisibleExpressEquipmentTypeDotsIcon: LiveData<Boolean>
        get() = _isInvisibleExpressEquipmentTypeDotsIcon

    private val _isInvisibleExpressServiceTypeDotsIcon =
        map(_expressServiceTypeList) { list -> isInvisibleDotsIcon(list) }
    val isInvisibleExpressServiceTypeDotsIcon: LiveData<Boolean>
        get() = _isInvisibleExpressServiceTypeDotsIcon

    /**
     * Slots 0 to 3 show the icons of the first four checked items in list order; a slot with no
     * matching item gets null.
     */
    private val _expressSeatTypeFirstIcon =
        map(_expressSeatTypeList) { list -> getConditionIcon(list, 0) }
    val expressSeatTypeFirstIcon: LiveData<Drawable?>
        get() = _expressSeatTypeFirstIcon

    private val _expressSeatTypeSecondIcon =
        map(_expressSeatTypeList) { list -> getConditionIcon(list, 1) }
    val expressSeatTypeSecondIcon: LiveData<Drawable?>
        get() = _expressSeatTypeSecondIcon

    private val _expressSeatTypeThirdIcon =
        map(_expressSeatTypeList) { list -> getConditionIcon(list, 2) }
    val expressSeatTypeThirdIcon: LiveData<Drawable?>
        get() = _expressSeatTypeThirdIcon

    private val _expressSeatTypeFourthIcon =
        map(_expressSeatTypeList) { list -> getConditionIcon(list, 3) }
    val expressSeatTypeFourthIcon: LiveData<Drawable?>
        get() = _expressSeatTypeFourthIcon

    private val _expressEquipmentTypeFirstIcon =
        map(_expressEquipmentTypeList) { list -> getConditionIcon(list, 0) }
    val expressEquipmentTypeFirstIcon: LiveData<Drawable?>
        get() = _expressEquipmentTypeFirstIcon

    private val _expressEquipmentTypeSecondIcon =
        map(_expressEquipmentTypeList) { list -> getConditionIcon(list, 1) }
    val expressEquipmentTypeSecondIcon: LiveData<Drawable?>
        get() = _expressEquipmentTypeSecondIcon

    private val _expressEquipmentTypeThirdIcon =
        map(_expressEquipmentTypeList) { list -> getConditionIcon(list, 2) }
    val expressEquipmentTypeThirdIcon: LiveData<Drawable?>
        get() = _expressEquipmentTypeThirdIcon

    private val _expressEquipmentTypeFourthIcon =
        map(_expressEquipmentTypeList) { list -> getConditionIcon(list, 3) }
    val expressEquipmentTypeFourthIcon: LiveData<Drawable?>
        get() = _expressEquipmentTypeFourthIcon

    private val _expressServiceTypeFirstIcon =
        map(_expressServiceTypeList) { list -> getConditionIcon(list, 0) }
    val expressServiceTypeFirstIcon: LiveData<Drawable?>
        get() = _expressServiceTypeFirstIcon

    private val _expressServiceTypeSecondIcon =
        map(_expressServiceTypeList) { list -> getConditionIcon(list, 1) }
    val expressServiceTypeSecondIcon: LiveData<Drawable?>
        get() = _expressServiceTypeSecondIcon

    private val _expressServiceTypeThirdIcon =
        map(_expressServiceTypeList) { list -> getConditionIcon(list, 2) }
    val expressServiceTypeThirdIcon: LiveData<Drawable?>
        get() = _expressServiceTypeThirdIcon

    private val _expressServiceTypeFourthIcon =
        map(_expressServiceTypeList) { list -> getConditionIcon(list, 3) }
    val expressServiceTypeFourthIcon: LiveData<Drawable?>
        get() = _expressServiceTypeFourthIcon

    val isVisibleFavExpAnchorLink = ObservableBoolean(false)

    /**
     * Keeps the last attention that loaded, so onClickAttention can read its text and id; it stays
     * empty until a load delivers a non-null value.
     */
    private val attention = ObservableField<Attention>()
    val isAttentionVisible = ObservableBoolean(false)
    /**
     * Mirrors the read state held in attentionSetting for the current attention's id.
     */
    val isAlreadyReadAttention = ObservableBoolean(false)

    // ------------------------------------------------------------------
    // 以下、メソッド宣言-----------------------------------------------------------
    private fun createBoardingDateString(date: Date?): String {
        // With no date, today is formatted with its day of week and the current-time label is
        // appended, with no time of day. A chosen date is formatted with its time. Both strings
        // end with a space inside the departure_after argument.
        date ?: return  resourceConverter.getFormattedString(
            R.string.departure_after,
            "${DateUtils
                .formatDate(Date(), DateUtils.FormatType.JAPAN_FORMAT_WITH_DAY_OF_WEEK)}${resourceConverter.getString(R.string.current_time)} ")

        return resourceConverter.getFormattedString(
            R.string.departure_after,
            "${DateUtils
                .formatDate(date, DateUtils.FormatType.JAPAN_FORMAT_WITH_DAY_OF_WEEK_AND_TIME)} ")
    }

    /**
     * Builds a new Calendar on each read, set to the chosen date or to now, so a date picker can
     * open on the current choice; edits to the returned Calendar do not change this ViewModel.
     */
    val boardingCalendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar.time = _boardingDate ?: Date()
            return calendar
        }

    /**
     * Picks the index-th checked item. For example, with checked items at list positions 1 and 4,
     * index 0 gives position 1's icon, index 1 gives position 4's, and indexes 2 and 3 give null.
     */
    private fun getConditionIcon(list: List<ExpressSearchConditionData>, index: Int): Drawable? {
        return if (list.any { it.isChecked }) {
            val conditionData = list.filter { it.isChecked }
            if (conditionData.size > index) {
                resourceConverter.getDrawable(conditionData[index].primaryIconResId)
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Four checked items give true (dots hidden); five give false.
     */
    private fun isInvisibleDotsIcon(list: List<ExpressSearchConditionData>): Boolean {
        return list.count { it.isChecked } < 5
    }

    /**
     * The field and the bound text are updated together; a null station clears the shown name.
     */
    private fun set_arrivalStation(station: Station?) {
        _arrivalStation = station
        arrivalStationName.set(station?.stationName)
    }

    /**
     * A null date switches the text back to the "today, current time" form.
     */
    private fun set_boardingDate(date: Date?) {
        _boardingDate = date
        boardingDate.set(createBoardingDateString(date))
    }

    private fun set_departureStation(station: Station?) {
        _departureStation = station
        departureStationName.set(station?.stationName)
    }

    /**
     * Setting the value recomputes each map derived from this list once it is observed; the list
     * is stored as given, not copied.
     */
    fun setExpressSeatTypeList(expressSeatTypeList: List<ExpressSearchConditionData>) {
        _expressSeatTypeList.value = expressSeatTypeList
    }

    fun setExpressServiceTypeList(expressServiceTypeList: List<ExpressSearchConditionData>) {
        _expressServiceTypeList.value = expressServiceTypeList
    }

    fun setExpressTrainTypeList(expressTrainTypeList: List<ExpressSearchConditionData>) {
        _expressTrainTypeList.value = expressTrainTypeList
    }

    fun setExpressEquipmentTypeList(expressEquipmentTypeList: List<ExpressSearchConditionData>) {
        _expressEquipmentTypeList.value = expressEquipmentTypeList
    }

    /**
     * Holds the current attention subscription so that a repeat load and onCleared can dispose it.
     */
    private var attentionDisposable: Disposable? = null
    fun loadAttention() {
        // Disposing the earlier subscription first means only the latest load can update the
        // attention fields.
        DisposableUtils.dispose(attentionDisposable)
        attentionDisposable = loadAttention.loadAttention(AttentionUseCase.FunctionType.EXPRESSROUTE)
            .subscribe({
                // A null result leaves every attention field unchanged.
                if (it != null) {
                    attention.set(it)
                    // The notice is shown only when its text is not blank, though the attention is
                    // stored either way.
                    val isText = !it.text.isBlank()
                    isAttentionVisible.set(isText)
                    isAlreadyReadAttention.set(attentionSetting.isAttentionRead(it.id))
                }
            }, {
                // On error only visibility is cleared; any earlier attention and read flag stay as
                // they were.
                isAttentionVisible.set(false)
            })
    }

    /**
     * Drops the navigator and disposes the attention subscription so neither outlives the
     * ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        navigator = null
        DisposableUtils.dispose(attentionDisposable)
    }


    /**
     * Going back to null makes both the shown text and the search time fall back to the current
     * time.
     */
    fun resetBoardingDate() {
        set_boardingDate(null)
    }

    /**
     * The public setters accept only non-null values; only reset and swap can set null through the
     * private setters.
     */
    fun setArrivalStation(station: Station) {
        set_arrivalStation(station)
    }

    fun setBoardingDate(date: Date) {
        set_boardingDate(date)
    }

    fun setDepartureStation(station: Station) {
        set_departureStation(station)
    }

    // ------------------------------------------------------------------
    // 以下、View操作関連処理----------------------------------------------------------
    /**
     * 駅選択ダイアログ(出発駅)
     */
    fun onClickDepartureStationBox() = navigator?.showDepartureStationSelect()

    /**
     * 駅選択ダイアログ(到着駅)
     */
    fun onClickArrivalStationBox() = navigator?.showArrivalStationSelect()

    /**
     * カレンダーダイアログ(日付選択)
     */
    fun onClickDateConditionBox() = navigator?.showDatePickerDialog()

    /**
     * The departure is saved first because set_departureStation overwrites it before the arrival
     * side is set. If one side is null, the other side becomes null after the swap.
     */
    fun onClickSwapStationsButton() {
        val tempDep = _departureStation
        set_departureStation(_arrivalStation)
        set_arrivalStation(tempDep)
    }

    /**
     * お気に入りの特急エリアへのアンカーリンク
     */
    fun onClickFavExpAnchorLink() = navigator?.scrollToFavExpArea()

    /**
     * 電車種別設定画面への遷移
     */
    fun onClickTrainTypeBox() = navigator?.showTrainTypeSetting()

    /**
     * 座席種別設定画面への遷移
     */
    fun onClickSeatTypeBox() = navigator?.showSeatTypeSetting()

    /**
     * 設備種別設定画面への遷移
     */
    fun onClickEquipmentTypeBox() = navigator?.showEquipmentTypeSetting()

    /**
     * サービス種別設定画面への遷移
     */
    fun onClickServiceTypeBox() = navigator?.showServiceTypeSetting()

    /**
     * 検索ボタンタップ時の処理
     */
    fun onClickSearchButton() {
        // Checks run in order: missing departure, then missing arrival, then the same station on
        // both sides. The first check that fails shows its error and stops. Sameness uses
        // Station's equals. Otherwise the search gets the current condition-list values and the
        // boarding date, or now if none was chosen.
        when {
            _departureStation == null -> {
                navigator?.showErrorDialog(R.string.common_route_search_empty_departure)
                return
            }
            _arrivalStation == null -> {
                navigator?.showErrorDialog(R.string.common_route_search_empty_destination)
                return
            }
            _departureStation == _arrivalStation -> {
                navigator?.showErrorDialog(R.string.common_route_search_same_spot)
                return
            }
            else -> navigator?.search(
                ExpressSearchParameter(
                    departureStation = _departureStation ?: return,
                    arrivalStation = _arrivalStation ?: return,
                    dateTime = _boardingDate ?: Date(),
                    trainTypeList = _expressTrainTypeList.value,
                    seatTypeList = _expressSeatTypeList.value,
                    equipmentTypeList = _expressEquipmentTypeList.value,
                    serviceTypeList = _expressServiceTypeList.value
                )
            )
        }
    }

    fun onClickIconDescription() = navigator?.showIconDescription()

    /**
     * Does nothing until an attention has loaded. After showing it, the attention is marked read
     * by id, and the flag is then read back from storage rather than set to true, so it shows what
     * storage reports.
     */
    fun onClickAttention() {
        val attentionText = attention.get() ?: return
        navigator?.showAttention(attentionText.text)
        attentionSetting.markAttentionRead(attentionText.id)
        isAlreadyReadAttention.set(attentionSetting.isAttentionRead(attentionText.id))
    }
}
