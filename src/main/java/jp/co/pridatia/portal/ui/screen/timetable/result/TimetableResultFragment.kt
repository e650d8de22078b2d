/*
 * Shows the train timetable search results for one station, rail road and direction as a scrolling
 * list. onCreate reads the arguments and builds the API clients, repositories and use cases. It
 * then gets the view model through a factory and pushes each timetable update into one adapter,
 * scrolling to the adapter's focus index. The fragment acts as the view model's navigator and as
 * the adapter's listener, turning clicks into new pages, dialogs or browser launches. The
 * arguments are expected to come from newInstance, which writes the bundle keys that onCreate
 * reads back.
 */
package jp.co.pridatia.portal.ui.screen.timetable.result

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar
import java.util.Date

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.api.service.CalendarApi
import jp.co.pridatia.portal.api.service.TrainTimetableApi
import jp.co.pridatia.portal.constant.DiagramType
import jp.co.pridatia.portal.constant.Time
import jp.co.pridatia.portal.databinding.TimetableResultBinding
import jp.co.pridatia.portal.infra.remote.model.railroad.RailRoad
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.remote.model.timetable.DayType
import jp.co.pridatia.portal.infra.remote.model.timetable.Remark
import jp.co.pridatia.portal.infra.remote.model.timetable.Timetable
import jp.co.pridatia.portal.infra.repository.MyStationRepository
import jp.co.pridatia.portal.infra.repository.TimetableRepository
import jp.co.pridatia.portal.infra.repository.TimetableSearchRepository
import jp.co.pridatia.portal.infra.usecase.MyStationUseCase
import jp.co.pridatia.portal.infra.usecase.TimetableInfoUseCase
import jp.co.pridatia.portal.infra.usecase.TimetableSearchableUseCase
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.ui.screen.AttentionDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.detouring.top.DetouringTopFragment
import jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailFragment
import jp.co.pridatia.portal.ui.screen.seatinquiry.VacantSeatInquiryDialogFragment
import jp.co.pridatia.portal.ui.screen.stoplist.StopListFragment
import jp.co.pridatia.portal.ui.screen.timetable.result.adapter.TimetableResultAdapter
import jp.co.pridatia.portal.ui.screen.timetable.result.adapter.TimetableResultAdapterListener
import jp.co.pridatia.portal.ui.screen.webview.WebViewDialogFragment
import jp.co.pridatia.portal.util.AttentionReadStorage
import jp.co.pridatia.portal.util.ExternalAppLauncher
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * 時刻表検索結果画面
 */
class TimetableResultFragment : BaseFragment(), TimetableResultNavigator, TimetableResultAdapterListener {

    /**
     * Assigned near the end of onCreate; onCreateView and onViewCreated read it, so onCreate must
     * have got past all of its early returns first.
     */
    private lateinit var viewModel: TimetableResultViewModel

    // アダプター
    private lateinit var targetDayAdapter: TimetableResultAdapter

    /**
     * Assigned in onCreateView. The timetable observer registered in onCreate also uses it, which
     * works because LiveData delivers to a fragment-lifecycle observer only once the fragment is
     * started, after its view exists.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Keeps the last attention dialog shown so that showAttention can dismiss it before opening
     * another.
     */
    private var attentionDialog: BaseDialogFragment? = null

    /**
     * 選択時刻
     */
    private val targetTime by lazy {
        // Read once on first use; it is null when the key is absent or the stored value is not a
        // Time, for example when the second newInstance was called without a targetTime.
        arguments?.getSerializable(BUNDLE_KEY_TARGET_TIME) as? Time
    }

    /**
     * ライフサイクルメソッド：アクティビティ生成後に呼び出される
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.setTitle(R.string.title_timetable_result)
        mToolbarHelper.addBackIcon{ mPageController.backPage() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each required argument that is missing ends onCreate early, before the adapter and view
        // model are created.
        val station =
            arguments?.getSerializable(BUNDLE_KEY_STATION) as? Station ?: return
        val railRoadId = arguments?.getString(BUNDLE_KEY_RAIL_ROAD_ID) ?: return
        val railRoadName = arguments?.getString(BUNDLE_KEY_RAIL_ROAD_NAME) ?: return
        val direction = arguments?.getString(BUNDLE_KEY_DIRECTION) ?: return
        // getLong returns 0 for an absent key, and the next lines turn 0 into null. A bundle
        // without a date therefore gives targetDate = null, and the view model is left to choose
        // the date.
        val targetDateMillis = arguments?.getLong(BUNDLE_KEY_TARGET_TIMETABLE_DATE)
        // getBoolean falls back to false for an absent key, so this return only happens when there
        // is no arguments bundle at all.
        val fromTimetable: Boolean = arguments?.getBoolean(TRANSITION_FROM_TIMETABLE) ?: return
        val targetDate = targetDateMillis?.takeIf { it != 0L }?.let { Date(it) }

        val context = context ?: return

        val resourceHelper = ResourceHelper(context)
        // Created here rather than with the view, so the same adapter and its data survive view
        // recreation. onClickItem and showVacantSeatInquiryDialog read diagramType back from this
        // adapter.
        targetDayAdapter = TimetableResultAdapter(DiagramType.SATURDAY_AND_HOLIDAY, this, resourceHelper)

        // A single header interceptor is shared by the timetable client and the calendar client
        // built below.
        val interceptor = HeaderInterceptor(RequestHeaders.getHeaders(context))
        val timetableRepository = TimetableRepository(
            ApiClient.create(
                context,
                jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
                TrainTimetableApi::class.java,
                interceptor
            )
        )
        val timetableInfoUseCase = TimetableInfoUseCase(timetableRepository)
        val myStationRepository = MyStationRepository(context)
        val myStationUseCase = MyStationUseCase(myStationRepository)
        val timetableSearchRepository = TimetableSearchRepository(
            ApiClient.create(
                context,
                jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
                CalendarApi::class.java,
                interceptor
            )
        )
        val timetableSearchableUseCase = TimetableSearchableUseCase(timetableSearchRepository)

        // The factory ignores modelClass and always builds a TimetableResultViewModel, so it is
        // only valid for the get call that follows.
        val vmFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return TimetableResultViewModel(
                    station,
                    railRoadId,
                    railRoadName,
                    direction,
                    targetDate,
                    this@TimetableResultFragment,
                    timetableInfoUseCase,
                    myStationUseCase,
                    timetableSearchableUseCase,
                    ResourceHelper(context),
                    AttentionReadStorage(context)
                ) as T
            }
        }
        // The factory only runs when no view model exists yet for this fragment. On later
        // creations the existing instance is reused along with the arguments it was built with,
        // except the navigator, which is set to this fragment below.
        viewModel = ViewModelProviders.of(this, vmFactory).get(TimetableResultViewModel::class.java)
        // Set again on every creation so that a reused view model calls back into the current
        // fragment rather than a destroyed one.
        viewModel.navigator = this
        // Until the view model reports isRefreshedTargetTime, the time from the arguments is
        // handed to the adapter. After that, null is passed instead, so the argument time no
        // longer decides the focus.
        viewModel.timetableData.observe(this) { data ->
            if (viewModel.isRefreshedTargetTime) {
                targetDayAdapter.setData(data?.targetDay, null,fromTimetable)
            } else {
                targetDayAdapter.setData(data?.targetDay, targetTime,fromTimetable)
            }
            setRecyclerViewAdapter(targetDayAdapter)

            // Scrolls once immediately and once more 10 ms later, after the list has had a chance
            // to lay out the new data, so the focused row ends up at the top.
            val focusIndex = (recyclerView.adapter as TimetableResultAdapter).focusIndex
            Handler().postDelayed({// 少し待ってから再度フォーカス位置へスクロールする
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(focusIndex, 0)
            }, 10L)
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(focusIndex, 0)
        }
        // Both requests start on every onCreate, including when an existing view model was reused.
        viewModel.checkMyStation()
        viewModel.searchDefaultTimetable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding gets the view model and the view lifecycle owner, so its LiveData bindings
        // stop when the view is destroyed rather than when the fragment is.
        val binding = DataBindingUtil.inflate<TimetableResultBinding>(inflater, R.layout.fragment_timetable_result, container, false)
        binding?.apply {
            viewModel = this@TimetableResultFragment.viewModel
            setLifecycleOwner(viewLifecycleOwner)
        }
        binding?.root?.apply {
            recyclerView = findViewById(R.id.recycler_view)
        }
        return binding?.root
    }

    /**
     * ライフサイクルメソッド：ビュー生成後に呼び出される
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle so the toolbar filter button follows canFilterData only
        // while the view exists.
        viewModel.canFilterData.observe(viewLifecycleOwner) { canFilter ->
            if (canFilter) {
                mToolbarHelper.addFilterButton { showFilterDialog() }
            } else {
                mToolbarHelper.hideFilterButton()
            }
        }
        // Attaches the adapter built in onCreate to the newly inflated list, so recreated views
        // show the existing data without a new search.
        setRecyclerViewAdapter(targetDayAdapter)
    }

    @SuppressLint("notifyDataSetChanged")
    private fun setRecyclerViewAdapter(adapter: TimetableResultAdapter) {
        recyclerView.adapter = adapter
        // Redraws every row, because the adapter's data may have been replaced as a whole.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onClickItem(
        timetable: Timetable,
        targetDate: Date,
        hasStopSchedule: Boolean
    ) {
        // The station is read again from the arguments. Nothing happens if it is missing or if the
        // list has no TimetableResultAdapter attached.
        val station = arguments?.getSerializable(BUNDLE_KEY_STATION) as? Station ?: return
        val diagramType = (recyclerView.adapter as? TimetableResultAdapter)
            ?.diagramType ?: return
        mPageController.addPage(
            StopListFragment.newInstance(
                timetable, station, targetDate, diagramType, hasStopSchedule, DayType.SPECIFIED
            )
        )
    }

    /**
     * A null remark or a remark without a message is ignored; otherwise the message is shown as
     * HTML in a web view dialog.
     */
    override fun onClickRemark(remark: Remark?) {
        val message = remark?.message ?: return
        WebViewDialogFragment
            .newInstanceWithHtmlText(this, message, R.string.timetable_result_remark)
            .show(parentFragmentManager, null)
    }

    override fun onClickSeatInquiry(url: String) {
        viewModel.clickSeatInquiry(url)
    }

    /**
     * Dismissing the previous dialog first means at most one attention dialog opened by this
     * method is on screen.
     */
    override fun showAttention(attentionText: String) {
        // 一応念のためダイアログが重複して表示されないようにする
        attentionDialog?.dismiss()
        attentionDialog = AttentionDialogFragment.newInstance(attentionText)
        attentionDialog?.show(parentFragmentManager, DIALOG_TAG_ATTENTION)
    }

    override fun showTrainLocation(location: String?) {
        if (location == null) return
        mPageController.addTIDWebViewPage(location, true)
    }

    override fun showBrowser(url: String) {
        ExternalAppLauncher.openInBrowser(context, url)
    }

    /**
     * The picker opens only when the start, end and target dates are all known; otherwise the call
     * does nothing. The date the user picks is passed to searchTimetable together with true.
     */
    override fun showSettingDateDialog() {
        val startDate = viewModel.startDate.value
        val endDate = viewModel.endDate.value
        val targetDate = viewModel.targetDateForDatePicker.value

        if (startDate != null && endDate != null && targetDate != null) {
            TimetableResultDatePickerDialogFragment.create(startDate, endDate, targetDate)
                .apply {
                    setListener { calendar ->
                        viewModel.searchTimetable(calendar.time, true)
                    }
                }
                .show(parentFragmentManager, DIALOG_TAG_DATE)
        }
    }

    /**
     * delayInfoId must be a decimal integer string, because Integer.parseInt throws
     * NumberFormatException for anything else. A null id is ignored.
     */
    override fun showDelayInfo(delayInfoId: String?, delayInfoLineCode :String) {
        if (delayInfoId == null) return
        mPageController.addPage(
            LineInfoDetailFragment.newInstance(Integer.parseInt(delayInfoId), delayInfoLineCode)
        )
    }

    /**
     * 迂回路線画面を表示する
     */
    override fun showDelayRoute() {
        mPageController.addPage(DetouringTopFragment.newInstance())
    }

    /**
     * Needs both the station name from the arguments and the adapter's diagram type; if either is
     * missing, no dialog is shown.
     */
    override fun showVacantSeatInquiryDialog(departureTime: Date, url: String) {
        val station = arguments?.getSerializable(BUNDLE_KEY_STATION) as? Station
        val stationName = station?.stationName ?: return
        val diagramType = (recyclerView.adapter as? TimetableResultAdapter)
            ?.diagramType ?: return
        VacantSeatInquiryDialogFragment.newInstance(stationName, departureTime, diagramType, url)
            .show(parentFragmentManager, DIALOG_TAG_INQUIRY)
    }

    private fun showFilterDialog() {
        // 種別ごとの表示有無をダイアログで選択する
        val typeTable = viewModel.timetableTypeList ?: return
        // Edits go into this copy only. Complete writes the array back into the view model's map
        // by position, while Close leaves the map untouched. The copy relies on the map's keys and
        // values iterating in the same order.
        val checkedArray = typeTable.values.toBooleanArray()
        AlertDialog.Builder(activity)
            .setTitle(R.string.timetable_search_type_filter_dialog_title)
            .setMultiChoiceItems(
                typeTable.keys.toTypedArray(),
                checkedArray
            ) { _, which, isChecked ->
                checkedArray[which] = isChecked
            }
            .setPositiveButton(R.string.complete) { _, _ ->
                val size = typeTable.size
                for (i in 0 until size) {
                    // Position i of the key array matches position i of checkedArray; e.g.
                    // unchecking the second item sets the second key to false.
                    typeTable[typeTable.keys.toTypedArray()[i]] = checkedArray[i]
                }
                viewModel.setFilterData(typeTable)
            }
            .setNegativeButton(R.string.close, null)
            .show()
    }

    companion object {
        // バンドルのキー
        private const val BUNDLE_KEY_STATION = "bundle_key_station"
        private const val BUNDLE_KEY_RAIL_ROAD_ID = "bundle_key_rail_road_id"
        private const val BUNDLE_KEY_RAIL_ROAD_NAME = "bundle_key_rail_road_name"
        private const val BUNDLE_KEY_DIRECTION = "bundle_key_direction"
        private const val BUNDLE_KEY_TARGET_TIME = "bundle_key_target_time"
        private const val BUNDLE_KEY_TARGET_TIMETABLE_DATE = "bundle_key_target_timetable_date"
        
        private const val TRANSITION_FROM_TIMETABLE = "transition_from_timetable"
        // ダイアログタグ
        private const val DIALOG_TAG_DATE = "dialog_tag_date"
        private const val DIALOG_TAG_INQUIRY = "dialog_tag_inquiry"
        private const val DIALOG_TAG_ATTENTION = "dialog_tag_attention"

        private const val MAX_RANGE_MONTH = 2

        /**
         * Splits the date into a time of day and a timetable date. For example, 01:30 on the 10th
         * gives Time(1, 30) and a timetable date of 01:30 on the 9th, because hours before 3
         * belong to the previous day's timetable. The time itself is not shifted.
         */
        fun newInstance(
            station: Station,
            railRoad: RailRoad,
            targetTimetableDate: Date,
            isDefaultTime: Boolean
        ): TimetableResultFragment {
            val cal = Calendar.getInstance().also { it.time = targetTimetableDate }
            val targetTime = Time(cal[Calendar.HOUR_OF_DAY], cal[Calendar.MINUTE])
            // ３時未満の場合は時刻表日付を一つ戻す
            if (cal[Calendar.HOUR_OF_DAY] < 3) {
                cal.add(Calendar.DATE, -1)
            }
            return newInstance(
                station, railRoad.getRailRoadId(), railRoad.name,
                railRoad.direction, cal.time, targetTime, isDefaultTime
            )
        }

        /**
         * targetTime may be null and is stored as such. isDefaultTime is stored under
         * TRANSITION_FROM_TIMETABLE and reaches the adapter as fromTimetable.
         */
        fun newInstance(
            station: Station,
            railRoadId: String,
            railRoadName: String,
            direction: String,
            targetTimetableDate: Date?,
            targetTime: Time? = null,
            isDefaultTime:Boolean
        ): TimetableResultFragment {
            return TimetableResultFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_STATION, station)
                    putString(BUNDLE_KEY_RAIL_ROAD_ID, railRoadId)
                    putString(BUNDLE_KEY_RAIL_ROAD_NAME, railRoadName)
                    putString(BUNDLE_KEY_DIRECTION, direction)
                    putSerializable(BUNDLE_KEY_TARGET_TIME, targetTime)
                    putBoolean(TRANSITION_FROM_TIMETABLE,isDefaultTime)
                    // The date is stored as epoch milliseconds only when it is non-null. A Date at
                    // exactly 0 ms would be read back as null in onCreate.
                    targetTimetableDate?.let { putLong(BUNDLE_KEY_TARGET_TIMETABLE_DATE, it.time) }
                }
            }
        }
    }

}
