/*
 * Shows the stop list for one train chosen in the destination guide. onCreate builds the stop-list
 * use case, the ViewModel and the adapter. It also observes stopList, feeding each list to the
 * adapter and redrawing the station number circles. onCreateView then binds the ViewModel and
 * adapter into the layout, so onCreate must run first because both fields are lateinit.
 * onViewCreated asks the ViewModel to load and lay out the page. As the navigator, this fragment
 * opens the inquiry site in a browser or pushes the arrival station selection page when the
 * ViewModel asks.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.Time
import jp.co.pridatia.portal.databinding.DestinationGuideDetailBinding
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.api.service.StopsApi
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Train
import jp.co.pridatia.portal.infra.remote.model.destinationguide.TrainDestinations
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.remote.model.station.StopItem
import jp.co.pridatia.portal.infra.remote.model.timetable.AssociatedDayType
import jp.co.pridatia.portal.infra.repository.StopsRepository
import jp.co.pridatia.portal.infra.usecase.StopListUseCase
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.destinationguide.detail.reserve.DestinationGuideSelectArrivalStationFragment
import jp.co.pridatia.portal.ui.screen.stoplist.StopListAdapter
import jp.co.pridatia.portal.util.ExternalAppLauncher
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * 停車駅一覧
 */
class DestinationGuideDetailFragment : BaseFragment(), DestinationGuideDetailNavigator {

    /**
     * Bundle keys for the values that newInstance stores and the lazy properties below read back.
     */
    companion object {
        private const val BUNDLE_KEY_TRAIN_INFO = "bundle_key_train_info"
        private const val BUNDLE_KEY_STATION = "bundle_key_station"
        private const val BUNDLE_KEY_LINE = "bundle_key_line"
        private const val BUNDLE_KEY_TRAIN_DESTINATIONS = "bundle_key_train_destinations"
        private const val BUNDLE_KEY_DEPARTURE_NAME = "bundle_key_departure_name"

        /**
         * Every value may be null. The departure name is stored with putSerializable and read with
         * getString, and a missing name becomes an empty string.
         */
        @JvmStatic
        fun newInstance(
            trainInfo: Train?,
            selectedStation: Destinations.Station?,
            selectedLine: Destinations.LineData?,
            departureName: String?,
            trainDestinations: TrainDestinations?
        ): DestinationGuideDetailFragment {
            return DestinationGuideDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_TRAIN_INFO, trainInfo)
                    putSerializable(BUNDLE_KEY_STATION, selectedStation)
                    putSerializable(BUNDLE_KEY_LINE, selectedLine)
                    putSerializable(BUNDLE_KEY_DEPARTURE_NAME, departureName)
                    putSerializable(BUNDLE_KEY_TRAIN_DESTINATIONS, trainDestinations)
                }
            }
        }
    }

    // FragmentBinding
    private lateinit var binding: DestinationGuideDetailBinding
    /**
     * Set in onCreate. It is read by the stopList observer and by onCreateView.
     */
    private lateinit var adapter: StopListAdapter

    // 列車情報
    private val trainInfo: Train? by lazy { arguments?.getSerializable(BUNDLE_KEY_TRAIN_INFO) as? Train }
    // 駅
    private val station: Destinations.Station? by lazy { arguments?.getSerializable(BUNDLE_KEY_STATION) as? Destinations.Station }
    // 路線
    private val line: Destinations.LineData? by lazy { arguments?.getSerializable(BUNDLE_KEY_LINE) as? Destinations.LineData }
    // 出発駅名
    private val departure: String by lazy { arguments?.getString(BUNDLE_KEY_DEPARTURE_NAME) ?: "" }
    // 行先情報
    private val trainDestinations: TrainDestinations? by lazy { arguments?.getSerializable(BUNDLE_KEY_TRAIN_DESTINATIONS) as? TrainDestinations }
    // ViewModel
    private lateinit var viewModel: DestinationGuideDetailViewModel

    /**
     * Sets the toolbar title and a back icon that returns to the previous page through the page
     * controller.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 画面タイトルを設定
        mToolbarHelper.setTitle(R.string.title_destination_guide_detail)

        // 戻るボタンを設定
        mToolbarHelper.addBackIcon {
            mPageController.backPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val headerInterceptor =
            HeaderInterceptor(RequestHeaders.getHeaders(context)) // headerをrequestする
        val mServiceClass = StopsApi::class.java
        // The API client, repository and use case are built on every onCreate. However, only the
        // factory uses them, so they are discarded when a ViewModel already exists.
        val mStopsApi = ApiClient.create<StopsApi>(context, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER, mServiceClass, headerInterceptor)
        val mStopsRepo = StopsRepository(mStopsApi)
        val mStopListUseCase = StopListUseCase(mStopsRepo)

        // The same ResourceHelper is shared by the ViewModel and the adapter.
        val resourceHelper = ResourceHelper(requireContext())
        val navigator = this

        // ViewModel生成ファクトリを定義
        val factory = object : ViewModelProvider.Factory {
            // Only called when this fragment has no ViewModel yet. An existing instance keeps the
            // arguments it was first built with, except the navigator, which is reset below.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return DestinationGuideDetailViewModel(
                    trainInfo, station, line, departure, trainDestinations, navigator, mStopListUseCase, resourceHelper
                ) as T
            }
        }

        viewModel = ViewModelProviders.of(this, factory).get(DestinationGuideDetailViewModel::class.java)
        // Points a retained ViewModel at this fragment instance, not the one that first built it.
        viewModel.navigator = navigator

        // The click callback ignores the station, day type and time it receives, so tapping a stop
        // does nothing here.
        adapter = StopListAdapter(
            resourceHelper,
            trainInfo,
            departure
        ) { _: Station, type: AssociatedDayType?, time: Time? -> }

        // LiveData delivers only once this fragment is started, which is after onCreateView has
        // set binding.
        viewModel.stopList.observe(this) {
            adapter.setData(it)
            // 線区ナンバーの設定
            setupStationNum(binding.infoLayout, it)
        }
    }

    // 線区ナンバーの設定
    private fun setupStationNum(infoLayout: LinearLayout?, it: List<StopItem>?) {
        // 線区ナンバー情報を取得
        val station = it?.firstOrNull()
        // Only the first stop's station numbers are drawn. If the list is empty or that stop has
        // none, the views already drawn are left as they are.
        val stationNum = station?.stationNumber
        if (stationNum != null) {
            // 乗車駅の詳細(所要時間等)LinearLayout内に線区ナンバー(丸責)を描画
            // 描画済みのビューを削除
            val layoutStationNumCircle = infoLayout?.removeAllViews()
            // One circle is inflated per entry. For example, two entries give two circles, each
            // showing its own symbol.
            for (stationNumber in stationNum) {
                val layoutInflater = LayoutInflater.from(requireContext())
                val viewStationNumCircle =
                    layoutInflater.inflate(
                        R.layout.widget_destination_guide_station_num_circle,
                        infoLayout,
                        false
                    )
                /* 駅リストの線区ナンバー丸背景    */
                // 線区記号、色以外の設定はxml側で実装済み

                /* 駅リストの駅ナンバー */
                // 駅ナンバー設定
                val stationNumCircleText =
                    viewStationNumCircle.findViewById<TextView>(R.id.item_station_num)
                // Empty placeholder (no comment text) — omitted.
                stationNumCircleText.text = stationNumber.symbol
                // 背景に色を設定
                val colorLine = stationNumber.color
                // With no color, the circle keeps the background set in its layout.
                if (colorLine != null) {
                    viewStationNumCircle.setBackgroundColor(colorLine)
                }
                // StationNumInfoLayoutに描画
                if (layoutStationNumCircle != null) {
                    // removeAllViews returns Unit when infoLayout exists and null otherwise, so
                    // circles are added only when there is a layout to hold them.
                    infoLayout?.addView(viewStationNumCircle)
                }
            }

        }
    }

    /**
     * The binding gets the ViewModel, the adapter and the view lifecycle owner, so bound LiveData
     * stops updating when the view is destroyed. If inflation yields null, no view is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // FragmentBindingに各UIコンポーネントを設定

        // レイアウトを返却
        return DataBindingUtil.inflate<DestinationGuideDetailBinding>(inflater, R.layout.fragment_destination_guide_detail, container, false)
            ?.apply {
            this@DestinationGuideDetailFragment.binding = this
            viewModel = this@DestinationGuideDetailFragment.viewModel
            adapter = this@DestinationGuideDetailFragment.adapter
            lifecycleOwner = this@DestinationGuideDetailFragment.viewLifecycleOwner
        }?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 停車駅一覧を読み込む
        viewModel.loadStopList()

        viewModel.setUpLayout(trainInfo)
    }

    /**
     * お問い合わせ先にWEBブラウザでアクセス
     */
    override fun showInquirySite(url: String?) {
        // The URL is passed through as given, including null.
        ExternalAppLauncher.openInBrowser(context, url)
    }

    override fun showSelectArrivalStation(
        trainInfo: Train,
        departure: String,
        stops: List<StopItem>,
        reservationUrl: String?,
        trainDestinations: TrainDestinations?
    ) {
        // Pushes the arrival station selection page, passing the train, departure name, stops,
        // reservation URL and destination info unchanged.
        mPageController.addPage(
            DestinationGuideSelectArrivalStationFragment.newInstance(trainInfo, departure, stops, reservationUrl, trainDestinations)
        )
    }
}
