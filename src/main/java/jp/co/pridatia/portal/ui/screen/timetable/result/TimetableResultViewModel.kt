/*
 * Drives a timetable screen for one station, railroad and direction, exposing its state to the
 * view through data-binding observables and LiveData. searchDefaultTimetable first loads the
 * searchable date range, posts its start and end, then calls searchTimetable for the constructor's
 * targetDate or, when that is null, the range start. On success, setUpData collects the train
 * types and filters each day section, and setUpLayout fills the header bindings.
 * originalTimetableData keeps the unfiltered response, so setFilterData can filter again without a
 * request, and timetableTypeList keeps the last selection across reloads. Each request type has
 * its own disposable, which the next request of that type and onCleared dispose.
 */
package jp.co.pridatia.portal.ui.screen.timetable.result

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.ConditionEnum
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.remote.model.timetable.TimetableData
import jp.co.pridatia.portal.infra.usecase.MyStationUseCase
import jp.co.pridatia.portal.infra.usecase.TimetableInfoUseCase
import jp.co.pridatia.portal.infra.usecase.TimetableSearchableUseCase
import jp.co.pridatia.portal.ui.widget.LoadingLayout
import jp.co.pridatia.portal.util.AttentionReadStorage
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.ResourceHelper
import jp.co.pridatia.portal.util.binding.DisposableUtils

class TimetableResultViewModel(
    private val station: Station,
    private val railRoadId: String,
    private val railRoadName: String,
    private val direction: String,
    private val targetDate: Date?,
    var navigator: TimetableResultNavigator,
    private val searchTimetableData: TimetableInfoUseCase,
    private val myStationUseCase: MyStationUseCase,
    private val timetableDateUseCase: TimetableSearchableUseCase,
    private val resource: ResourceHelper,
    private val attentionSetting: AttentionReadStorage
) : ViewModel() {
    /**
     * 取得したデータ
     */
    private val _timetableData = MutableLiveData<TimetableData>()
    /**
     * Read-only view of the filtered timetable; only createDisplayData posts to it.
     */
    val timetableData: LiveData<TimetableData> = _timetableData

    /**
     * 取得した時刻表のデータ
     */
    private var originalTimetableData: TimetableData? = null

    /**
     * 時刻の選択表示を更新するかどうかのフラグ
     */
    var isRefreshedTargetTime: Boolean = false
    /**
     * Last type selection given to createDisplayData; setUpData reads it so that on a reload,
     * known types keep their checked state and newly seen types start selected.
     */
    var timetableTypeList: LinkedHashMap<String, Boolean>? = null

    /**
     * 駅名
     */
    val stationName = ObservableField<String>()

    /**
     * 駅番
     */
    private val _stationNumberName = MutableLiveData<String>()
    val stationNumberName: LiveData<String> = _stationNumberName

    /**
     * 駅名（ルビ）
     */
    val stationNameRuby = ObservableField<String>()
    /**
     * True when the station number symbol is non-empty; a null symbol maps to null rather than
     * false.
     */
    val isStationNameVisible = Transformations.map(_stationNumberName) {
        it?.isNotEmpty()
    }

    /**
     * 路線カラー
     */
    val stationColor = ObservableInt()

    /**
     * 一つ前の駅名
     */
    val preStationName = ObservableField<String>()

    /**
     * 次の駅名
     */
    val nextStationName = ObservableField<String>()

    /**
     * マイステーションとして選択されているか判断するフラグ
     */
    val isMyStationSelected = ObservableBoolean(false)

    /**
     * 路線名/方面名
     */
    val lineInfoName = ObservableField<String>()

    /**
     *　列車走行位置表示ボタンを表示するためのフラグ
     */
    val isTrainLocationVisible = ObservableBoolean(false)

    /**
     * 運休・迂回表示ボタンを表示するためのフラグ
     */
    val isDelayVisible = ObservableBoolean(false)

    /**
     * 運行状況
     */
    private val _condition = MutableLiveData<ConditionEnum>()
    /**
     * Hidden while no condition has been loaded, and for NOT_DELAYED and UNKNOWN; every other
     * status shows the condition row.
     */
    val isConditionVisible = Transformations.map(_condition) {
        it != null && it != ConditionEnum.NOT_DELAYED && it != ConditionEnum.UNKNOWN
    }
    /**
     * Null condition maps to a null resource id.
     */
    val conditionTextRes = Transformations.map(_condition) {
        it?.conditionNameResId
    }

    /**
     * 状態更新時刻
     */
    val updateTime = ObservableField<String>()

    /**
     * 絞り込み可能なデータかどうか
     */
    private val _canFilterData = MutableLiveData<Boolean>()
    val canFilterData: LiveData<Boolean> = _canFilterData

    // ---------------------------------------------------
    // 日付選択
    // ---------------------------------------------------
    private val _startDate = MutableLiveData<Date>()
    private val _endDate = MutableLiveData<Date>()
    val startDate: LiveData<Date> = _startDate
    val endDate: LiveData<Date> = _endDate
    /**
     * Date of the latest search, posted before the request so the date picker opens on it even if
     * loading fails.
     */
    private val _targetDateForDatePicker = MutableLiveData<Date>()
    var targetDateForDatePicker: LiveData<Date> = _targetDateForDatePicker
    /**
     * Header text for the chosen date; it starts empty and onClickReload posts empty again.
     */
    private val _settingDate = MutableLiveData<String>("")
    val settingDate: LiveData<String> = _settingDate

    /**
     * 注意事項
     */
    private val _topRemark = MutableLiveData<String>()
    val topRemark: LiveData<String> = _topRemark
    /**
     * _topRemark is only posted a non-null string (setUpData falls back to ""), so an absent
     * remark hides the row.
     */
    val isTopRemarkVisible = Transformations.map(_topRemark) {
        it.isNotEmpty()
    }

    /**
     * 注意情報
     */
    val attention = ObservableField<Attention?>()

    /**
     * attentionを表示するかどうかのフラグ
     */
    private val _isAttentionVisible = MutableLiveData<Boolean>()
    val isAttentionVisible: LiveData<Boolean> = _isAttentionVisible

    /**
     * この注意情報を既読にしたか
     */
    private val _isAlreadyReadAttention = MutableLiveData<Boolean>()
    val isAlreadyReadAttention: LiveData<Boolean> = _isAlreadyReadAttention

    /**
     * 読み込み状態
     */
    private val _loadingState = MutableLiveData<LoadingLayout.LoadingState>(LoadingLayout.LoadingState.LOADING)
    /**
     * Starts as LOADING so the screen shows progress before the first request completes.
     */
    val loadingState: LiveData<LoadingLayout.LoadingState> = _loadingState

    /**
     * Held so that a repeated searchTimetable call disposes the earlier in-flight timetable
     * request instead of letting both post results.
     */
    private var loadTimetableDisposable: Disposable? = null
    /**
     * Same for the searchable-range request in searchDefaultTimetable.
     */
    private var timetableDateDisposable: Disposable? = null

    /**
     * 選択された種別と時刻表データを比較し、表示用のデータに更新する
     */
    private fun createDisplayData(timetableTypeList: LinkedHashMap<String, Boolean>) {
        // Before the first successful load there is nothing to filter, so the selection is dropped
        // without being stored.
        val timetableData = originalTimetableData ?: return
        // Stored so a later reload can carry this selection into setUpData.
        this.timetableTypeList = timetableTypeList

        // A row survives only when its type maps to true; a type missing from the map counts as
        // unselected. E.g. {local=true, rapid=false} keeps only local rows. A null section stays
        // null.
        val weekdayList = timetableData.weekday?.timetableList?.filter { data ->
            timetableTypeList[data.type] ?: false
        }?.toMutableList()
        val saturdayList = timetableData.saturday?.timetableList?.filter { data ->
            timetableTypeList[data.type] ?: false
        }?.toMutableList()
        val holidayList = timetableData.holiday?.timetableList?.filter { data ->
            timetableTypeList[data.type] ?: false
        }?.toMutableList()
        val weekendList = timetableData.weekend?.timetableList?.filter { data ->
            timetableTypeList[data.type] ?: false
        }?.toMutableList()
        val targetDayList = timetableData.targetDay?.timetableList?.filter { data ->
            timetableTypeList[data.type] ?: false
        }?.toMutableList()

        // postValue, because this runs both from request callbacks and from setFilterData.
        _timetableData.postValue(TimetableData(weekdayList, saturdayList, holidayList, weekendList, targetDayList, timetableData))
    }

    /**
     * A type the previous selection does not mention defaults to shown. E.g. previous
     * {rapid=false}: rapid gives false, a new express type gives true, and a null selection gives
     * true for every type.
     */
    private fun isSelectedTrainType(timetableType: String, timetableTypeList: LinkedHashMap<String, Boolean>?): Boolean {
        return if (timetableTypeList?.containsKey(timetableType) == true) {
            timetableTypeList[timetableType] ?: false
        } else {
            true
        }
    }

    /**
     * マイステーションに選択されているかチェックする
     */
    fun checkMyStation() {
        // One-off check against the use case; callers must call it again after the my-station
        // state changes.
        isMyStationSelected.set(myStationUseCase.isMyStation(station))
    }

    /**
     * 空席照会をタップしたときの処理
     */
    fun clickSeatInquiry(url: String) {
        navigator.showBrowser(url)
    }

    /**
     * originalTimetableData must be set before createDisplayData runs, because createDisplayData
     * reads that field and returns early while it is null.
     */
    private fun setUpData(timetableData: TimetableData) {
        originalTimetableData = timetableData
        _canFilterData.postValue(timetableData.isFilterableData)
        // Posting "" instead of null keeps isTopRemarkVisible from calling isNotEmpty on null.
        _topRemark.postValue(timetableData.remark?.message ?: "")

        // LinkedHashMap keeps insertion order, so types are listed as first met across weekday,
        // saturday, holiday, weekend and targetDay, in that order.
        val selectTypeMap = LinkedHashMap<String, Boolean>()
        timetableData.weekday?.timetableList?.forEach { data ->
            if (!selectTypeMap.containsKey(data.type)) {
                // The containsKey guard adds each type once, keeping its first position.
                selectTypeMap[data.type] = isSelectedTrainType(data.type, timetableTypeList)
            }
        }
        timetableData.saturday?.timetableList?.forEach { data ->
            if (!selectTypeMap.containsKey(data.type)) {
                selectTypeMap[data.type] = isSelectedTrainType(data.type, timetableTypeList)
            }
        }
        timetableData.holiday?.timetableList?.forEach { data ->
            if (!selectTypeMap.containsKey(data.type)) {
                selectTypeMap[data.type] = isSelectedTrainType(data.type, timetableTypeList)
            }
        }
        timetableData.weekend?.timetableList?.forEach { data ->
            if (!selectTypeMap.containsKey(data.type)) {
                selectTypeMap[data.type] = isSelectedTrainType(data.type, timetableTypeList)
            }
        }
        timetableData.targetDay?.timetableList?.forEach { data ->
            if (!selectTypeMap.containsKey(data.type)) {
                selectTypeMap[data.type] = isSelectedTrainType(data.type, timetableTypeList)
            }
        }
        createDisplayData(selectTypeMap)
    }

    /**
     * Observable fields are set at once, while the LiveData values here (except _condition) are
     * posted and reach observers later.
     */
    private fun setUpLayout(timeTableData: TimetableData) {
        stationName.set(timeTableData.station?.name)
        stationNameRuby.set(timeTableData.station?.ruby)
        _stationNumberName.postValue(timeTableData.station?.number?.symbol)
        stationColor.set(timeTableData.getLineColor(resource))
        nextStationName.set(timeTableData.nextStationData?.name)
        preStationName.set(timeTableData.preStationData?.name)
        // Railroad name followed by the destination name formatted through the large_bracket
        // string.
        lineInfoName.set(
            railRoadName.plus(resource.getFormattedString(R.string.large_bracket, timeTableData.destination.name))
        )
        isTrainLocationVisible.set(timeTableData.hasTrainLocation)
        isDelayVisible.set(timeTableData.hasDetourRoute)
        // Uses setValue, which LiveData allows only on the main thread, so this path relies on the
        // request callback running there.
        _condition.value = timeTableData.conditionStatus
        // Shows the device clock at the time the layout is filled, not a time taken from the
        // response.
        updateTime.set(
            resource.getFormattedString(
                R.string.update_time,
                DateUtils.formatNow(DateUtils.FormatType.yyyyMMdd_sla_HHmm_colon)
            )
        )
        attention.set(timeTableData.attention)
        // The attention area is shown only when the response has an attention; the read flag below
        // is updated only in that case and otherwise keeps its old value.
        _isAttentionVisible.postValue(timeTableData.attention != null)
        // attentionを表示した場合、既読かどうか確認しておく
        timeTableData.attention?.let { attention ->
            _isAlreadyReadAttention.postValue(attentionSetting.isAttentionRead(attention.id))
        }
    }

    override fun onCleared() {
        super.onCleared()
        DisposableUtils.dispose(loadTimetableDisposable)
        DisposableUtils.dispose(timetableDateDisposable)
    }

    /**
     * 注意事項部分をタップした場合の処理。
     * 注意情報をタップしたことでtext情報を抽出して表示し、対象の注意情報をタップ済みにする
     */
    fun onClickAttention() {
        // Does nothing unless an attention with both an id and a text has been loaded.
        val attentionId = attention.get()?.id ?: return
        val attentionText = attention.get()?.text ?: return
        navigator.showAttention(attentionText)
        // 既読にする
        attentionSetting.markAttentionRead(attentionId)
        _isAlreadyReadAttention.postValue(attentionSetting.isAttentionRead(attentionId))
    }

    /**
     * 運休・迂回表示ボタンをタップした場合
     */
    fun onClickDelayInfo() {
        // conditionId is null until a timetable has loaded.
        navigator.showDelayInfo(originalTimetableData?.conditionId, railRoadId)
    }

    /**
     * 運休・迂回経路を検索ボタンをタップした場合
     */
    fun onClickDelayRouteSearch() {
        navigator.showDelayRoute()
    }

    /**
     * 再読み込みをタップした場合
     */
    fun onClickReload() {
        // Reload restarts from the searchable range, so it returns to the constructor's targetDate
        // (or the range start), not a date picked later in the dialog.
        searchDefaultTimetable()
        _settingDate.postValue("")
    }

    /**
     * 日付指定をタップした場合
     */
    fun onClickSettingDate() {
        navigator.showSettingDateDialog()
    }

    /**
     * 列車走行位置をタップした場合の処理
     */
    fun onClickTrainLocation() {
        navigator.showTrainLocation(originalTimetableData?.trainLocationUrl)
    }

    /**
     * 検索可能な期間を取得し、対象日（未指定の場合は開始日）の時刻表を検索する。
     */
    fun searchDefaultTimetable() {
        // Cancels any earlier range request before starting a new one.
        DisposableUtils.dispose(timetableDateDisposable)
        _loadingState.postValue(LoadingLayout.LoadingState.LOADING)
        timetableDateDisposable = timetableDateUseCase.loadSearchable().subscribeBy(
            onSuccess = { response ->
                val start = response.getStartDate()
                val end = response.getEndDate()
                if (start != null && end != null) {
                    _startDate.postValue(start)
                    _endDate.postValue(end)
                    // E.g. a null targetDate with a range starting on the 1st searches the 1st.
                    val target = this.targetDate ?: start
                    searchTimetable(target)
                } else {
                    // A range missing either bound cannot drive the date picker, so it is shown as
                    // an error and no timetable is searched.
                    _loadingState.postValue(LoadingLayout.LoadingState.ERROR)
                }
            },
            onError = {
                _loadingState.postValue(LoadingLayout.LoadingState.ERROR)
            }
        )
    }

    /**
     * 指定日の時刻表を検索する
     *
     * @param targetDate 時刻表対象日
     * @param isFromTargetTimetable 選択時刻表からの表示かどうか
     */
    fun searchTimetable(targetDate: Date, isFromTargetTimetable: Boolean = false) {
        // The header text is built before the request, so the chosen date shows even while loading
        // or after an error.
        val targetDateText = DateUtils.formatDate(targetDate, DateUtils.FormatType.JAPAN_FORMAT_WITH_DAY_OF_WEEK_WITH_YEAR)
        val headerText = resource.getFormattedString(R.string.timetable_date, targetDateText)

        _targetDateForDatePicker.postValue(targetDate)
        targetDateForDatePicker = _targetDateForDatePicker
        _settingDate.postValue(headerText)

        // Disposes the earlier timetable request so a slower earlier response cannot overwrite
        // this one.
        DisposableUtils.dispose(loadTimetableDisposable)
        _loadingState.postValue(LoadingLayout.LoadingState.LOADING)
        loadTimetableDisposable = searchTimetableData.loadTimetable(
            station.stationId,
            railRoadId,
            direction,
            targetDate
        ).subscribe(
            { response ->
                val timetableData = response.timetable

                // A response without a timetable is treated the same as a failed request.
                if (timetableData == null) {
                    _loadingState.postValue(LoadingLayout.LoadingState.ERROR)
                } else {
                    _loadingState.postValue(LoadingLayout.LoadingState.SUCCESS)
                    // setUpData runs first so the filtered lists and filter availability are
                    // posted along with the header values.
                    setUpData(timetableData)
                    setUpLayout(timetableData)
                    // Set only on success, so a failed load leaves the previous value in place.
                    isRefreshedTargetTime = isFromTargetTimetable
                }
            },
            {
                _loadingState.postValue(LoadingLayout.LoadingState.ERROR)
            }
        )
    }

    /**
     * Filters the cached unfiltered data again with the new selection, without a request; before
     * the first load, createDisplayData ignores it.
     */
    fun setFilterData(selectMap: LinkedHashMap<String, Boolean>) {
        createDisplayData(selectMap)
    }
}
