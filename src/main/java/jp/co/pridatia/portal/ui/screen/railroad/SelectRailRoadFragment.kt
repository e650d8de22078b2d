/*
 * Lists the rail lines serving a station and, on a tap, either registers the chosen direction for
 * destination guide or opens that direction's timetable. Arguments written by newInstance are read
 * lazily. onCreate builds the API client, use cases and ViewModel, and feeds ViewModel updates
 * into the adapter, filtering them when the search-type flag is true. onCreateView binds the
 * ViewModel and adapter to the layout, so both must already exist from onCreate, and
 * onActivityCreated sets the toolbar and then calls viewModel.load().
 */
package jp.co.pridatia.portal.ui.screen.railroad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.FragmentSelectRailRoadBinding
import jp.co.pridatia.portal.constant.Time
import jp.co.pridatia.portal.api.service.RailRoadApi
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations
import jp.co.pridatia.portal.infra.remote.model.railroad.RailRoadContentsData
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.remote.model.timetable.AssociatedDayType
import jp.co.pridatia.portal.infra.repository.RailRoadRepository
import jp.co.pridatia.portal.infra.repository.DestinationGuideRepository
import jp.co.pridatia.portal.infra.usecase.DestinationGuideFavoriteUseCase
import jp.co.pridatia.portal.infra.usecase.RailRoadUseCase
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideSettingTopFragment
import jp.co.pridatia.portal.ui.screen.timetable.result.TimetableResultFragment

/**
 * 路線選択画面
 */
class SelectRailRoadFragment : BaseFragment(), SelectRailRoadAdapter.SelectRailRoadListener {

    companion object {

        // 駅情報のBundleKey
        private const val BUNDLE_KEY_STATION = "bundle_key_station"

        // 曜日選択情報Key
        private const val BUNDLE_KEY_DAY_TYPE = "bundle_key_day_type"

        // 時間帯選択情報Key
        private const val BUNDLE_KEY_TARGET_TIME = "bundle_key_target_time"

        // どの逆引きを検索をしたか Key
        private const val BUNDLE_KEY_SEARCH_TYPE = "bundle_key_search_type"

        /**
         * インスタンス取得
         */
        fun newInstance(
                station: Station,
                associatedDayType: AssociatedDayType?,
                targetTime: Time?,
                searchType: Boolean
        ): SelectRailRoadFragment {
            // All four values are stored as Serializable, including a null day type or time and
            // the Boolean flag, which isDestinationGuide reads back with getBoolean.
            return SelectRailRoadFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_STATION, station)
                    putSerializable(BUNDLE_KEY_DAY_TYPE, associatedDayType)
                    putSerializable(BUNDLE_KEY_TARGET_TIME, targetTime)
                    putSerializable(BUNDLE_KEY_SEARCH_TYPE, searchType)
                }
            }
        }

        /**
         * インスタンス取得
         */
        fun newInstance(
                station: Station,
                associatedDayType: AssociatedDayType?,
                searchType: Boolean
        ): SelectRailRoadFragment {
            // The shorter overloads delegate here, passing null for whatever they omit.
            return newInstance(station, associatedDayType, null, searchType)
        }

        /**
         * インスタンス取得
         */
        fun newInstance(
                station: Station,
                searchType: Boolean
        ): SelectRailRoadFragment {
            return newInstance(station, null, null, searchType)
        }
    }

    /**
     * 駅情報
     */
    private val station: Station? by lazy {
        // as? gives null rather than throwing when the key is missing or holds another type;
        // onSelectRailRoad returns early on null.
        arguments?.getSerializable(BUNDLE_KEY_STATION) as? Station
    }

    /**
     * 乗車日
     */
    private val dayType: AssociatedDayType? by lazy {
        arguments?.getSerializable(BUNDLE_KEY_DAY_TYPE) as? AssociatedDayType
    }

    /**
     * 時間帯
     */
    private val targetTime: Time? by lazy {
        arguments?.getSerializable(BUNDLE_KEY_TARGET_TIME) as? Time
    }

    private val isDestinationGuide by lazy {
        // getBoolean gives false for a missing key; the cast to Boolean fails only when arguments
        // itself is null.
        arguments?.getBoolean(BUNDLE_KEY_SEARCH_TYPE) as Boolean
    }

    private lateinit var viewModel: SelectRailRoadViewModel
    private lateinit var destinationGuideUseCase: DestinationGuideFavoriteUseCase
    private lateinit var adapter: SelectRailRoadAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Everything below needs a context, and the lateinit fields are set only after this point.
        val context = context ?: return
        val headers = RequestHeaders.getHeaders(context)
        val api = ApiClient.create(
            context,
            jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
            RailRoadApi::class.java,
            HeaderInterceptor(headers)
        )
        val useCase = RailRoadUseCase(RailRoadRepository(api))
        val repository = DestinationGuideRepository.getOrCreate(requireContext())
        destinationGuideUseCase = DestinationGuideFavoriteUseCase(repository)
        // ViewModelProviders reuses an existing ViewModel for this fragment, so the factory, which
        // captures the station id (null with no station) and the use case, runs only when none
        // exists yet.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SelectRailRoadViewModel(station?.stationId, useCase) as T
        }).get(SelectRailRoadViewModel::class.java)

        adapter = SelectRailRoadAdapter(this)
        viewModel.railRoadDataList.observe(this) {
            // In destination-guide mode only lines flagged isTargetDestinationGuide are shown; for
            // example, three lines with one flagged give a single section.
            if (isDestinationGuide) {
                val filteredRailRoadInfoList = mutableListOf<RailRoadContentsData.RailRoadInfo>()
                for (value in it) {
                    if (value.isTargetDestinationGuide) {
                        filteredRailRoadInfoList.add(value)
                    }
                }
                adapter.setData(filteredRailRoadInfoList)
            } else {
                adapter.setData(it)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ボタン、タイトルを設定する
        val titleStr = if (isDestinationGuide) {
            getString(R.string.title_destination_guide_setting_select_direction)
        } else {
            station?.stationName
        }
        mToolbarHelper.setTitle(titleStr)
        mToolbarHelper.addBackIcon { mPageController.backPage() }

        // 路線リスト読み込み
        viewModel.load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentSelectRailRoadBinding>(inflater, R.layout.fragment_select_rail_road, container, false)
        // If the binding is null, run is skipped and null is returned as the view.
        return binding?.run {
            viewModel = this@SelectRailRoadFragment.viewModel
            adapter = this@SelectRailRoadFragment.adapter
            // Binding to the view's lifecycle ties LiveData updates to the view rather than to the
            // fragment.
            setLifecycleOwner(viewLifecycleOwner)
            root
        }
    }

    override fun onSelectRailRoad(railRoadId: String, railRoadName: String, direction: RailRoadContentsData.Destination) {
        // With no station there is nothing to build a result from, so the tap is ignored.
        val selectedStation = station ?: return
        if (isDestinationGuide) {
            val destinationStation = Destinations.Station(
                    selectedStation.stationId,
                    selectedStation.stationName,
                    selectedStation.stationNumberList
            )
            val destinationDirection = Destinations.Direction(direction.direction, direction.name)
            val lineData = Destinations.LineData(railRoadId, railRoadName, destinationDirection)

            // The same direction object is passed both inside lineData and as its own argument.
            val parameter = DestinationGuideParam(destinationStation, lineData, destinationDirection)
            val success = destinationGuideUseCase.addItem(parameter)
            // A false result from addItem leads to the duplicated-direction toast; on success the
            // stored items are cleared, the back stack is emptied, and the settings top page is
            // added as the new page.
            if (success) {
                destinationGuideUseCase.clearItems()
                mPageController.clearBackStack()
                mPageController.addPage(DestinationGuideSettingTopFragment.newInstance())
            } else {
                Toast.makeText(context, R.string.destination_guide_setting_select_direction_duplicated, Toast.LENGTH_SHORT).show()
            }
            return
        }
        // For the timetable, only a Specified day type supplies a date; any other day type or null
        // passes null.
        mPageController.addPage(
                TimetableResultFragment.newInstance(
                        selectedStation,
                        railRoadId,
                        railRoadName,
                        direction.direction,
                        (dayType as? AssociatedDayType.Specified)?.date,
                        targetTime,
                        true
                )
        )
    }

}
