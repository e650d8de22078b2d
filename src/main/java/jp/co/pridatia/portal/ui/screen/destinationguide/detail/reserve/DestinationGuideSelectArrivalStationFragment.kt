/*
 * Lets the user pick the arrival station for a destination-guide train. newInstance packs the
 * train, the departure name, the stop list, the reservation URL and the destinations into the
 * arguments, and lazy properties read them back. onCreate builds the attention API chain and the
 * view model. onCreateView binds the view model and draws station-number badges, and onViewCreated
 * starts the attention load and the layout. When the view model asks for the station list, a list
 * page is pushed with this fragment as its navigator, and the chosen station's name comes back
 * through onActivityResult.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.detail.reserve

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.FragmentDestinationGuideSelectArrivalStationBinding
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Train
import jp.co.pridatia.portal.infra.remote.model.destinationguide.TrainDestinations
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.remote.model.station.StopItem
import jp.co.pridatia.portal.infra.repository.AttentionRepository
import jp.co.pridatia.portal.infra.usecase.AttentionUseCase
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.api.service.AttentionApi
import jp.co.pridatia.portal.ui.screen.AttentionDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationListFragment
import jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationNavigator
import jp.co.pridatia.portal.util.AttentionReadStorage
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * 行き先案内 到着駅選択
 */
class DestinationGuideSelectArrivalStationFragment : BaseFragment(),
    DestinationGuideSelectArraivalStationNavigator, DestinationGuideStationNavigator {

    companion object {
        /**
         * Each key is written in newInstance and read by the matching lazy property below, so the
         * two must stay paired.
         */
        private const val BUNDLE_KEY_TRAIN_INFO: String = "bundle_key_train_info"
        private const val BUNDLE_KEY_DEPARTURE_NAME: String = "bundle_key_departure_name"
        private const val BUNDLE_KEY_STOP_LIST: String = "bundle_key_stop_list"
        private const val BUNDLE_KEY_RESERVATION_URL: String = "bundle_key_reservation_url"
        private const val BUNDLE_KEY_TRAIN_DESTINATIONS: String = "bundle_key_train_destinations"

        private const val DIALOG_TAG_ATTENTION = "dialog_tag_attention"
        /**
         * Passed to the station list page and matched in onActivityResult to tell its result apart
         * from others.
         */
        private const val REQUEST_CODE_SELECT_STATION = 100

        /**
         * インスタンスを生成する
         */
        @JvmStatic
        fun newInstance(trainInfo: Train,
                        departureStationName: String?,
                        stops: List<StopItem>,
                        url: String?,
                        destinations: TrainDestinations?): DestinationGuideSelectArrivalStationFragment {
            // Arguments are attached at creation, so the lazy readers can find them later.
            return DestinationGuideSelectArrivalStationFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_TRAIN_INFO, trainInfo)
                    putSerializable(BUNDLE_KEY_DEPARTURE_NAME, departureStationName)
                    putSerializable(BUNDLE_KEY_STOP_LIST, stops as ArrayList<StopItem>)
                    putSerializable(BUNDLE_KEY_TRAIN_DESTINATIONS, destinations)
                    putString(BUNDLE_KEY_RESERVATION_URL, url)
                }
            }
        }
    }

    private lateinit var viewModel: DestinationGuideSelectArrivalStationViewModel
    /**
     * Keeps the dialog last shown by showAttention so a later call can dismiss it before showing a
     * new one.
     */
    private var attentionDialog: BaseDialogFragment? = null

    /**
     * Lazy values are read once, on first access; this yields null when the argument is missing or
     * is not a Train.
     */
    private val trainInfo by lazy { arguments?.getSerializable(BUNDLE_KEY_TRAIN_INFO) as? Train }
    private val departure by lazy { arguments?.getString(BUNDLE_KEY_DEPARTURE_NAME) }
    private val stops by lazy { arguments?.getSerializable(BUNDLE_KEY_STOP_LIST) as List<StopItem> }
    /**
     * A missing URL becomes an empty string, so the view model always receives a non-null value.
     */
    private val url by lazy { arguments?.getString(BUNDLE_KEY_RESERVATION_URL) ?: "" }
    private val destinations by lazy {
        arguments?.getSerializable(BUNDLE_KEY_TRAIN_DESTINATIONS) as? TrainDestinations
    }

    /**
     * 出発駅を除いた駅リストを返す
     */
    private fun getRemovedDepartureList(): List<Station> {
        // Copies each stop's station into a new Station with the final flag set to true, in stop
        // order, skipping stops marked as departure; stops A (departure), B, C give [B, C].
        val list = ArrayList<Station>()
        stops?.forEach {
            if (it.isDepartureStation) {
                // Returning from the lambda skips only this stop, like continue.
                return@forEach
            }
            list.add(
                Station(
                    it.station.stationId,
                    it.station.stationName,
                    it.station.stationRuby,
                    it.station.searchTextList,
                    it.station.lineCodeList,
                    it.station.stationNumberList,
                    it.station.nodeType,
                    true
                )
            )
        }
        return list
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Sets the toolbar title and a back icon that leaves through the page controller.
        mToolbarHelper.setTitle(R.string.title_destination_guide_select_arrival_station)
        mToolbarHelper.addBackIcon {
            mPageController.backPage()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only the station-list request is handled here; all other codes go to the superclass.
            REQUEST_CODE_SELECT_STATION -> {
                // 到着駅セット
                viewModel.setArrivalStation(DestinationGuideStationListFragment.getStation(data)?.stationName)
                // After the arrival station is stored, the controller steps back one page.
                mPageController.backPage()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Headers feed the interceptor, the API client, the repository and the use case. This
        // chain is built on every onCreate, but it is used only when the factory below actually
        // runs.
        val headers = RequestHeaders.getHeaders(context)
        val interceptor = HeaderInterceptor(headers)

        val dataSource = ApiClient.create(
            context,
            jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
            AttentionApi::class.java,
            interceptor
        )
        val attentionRepository = AttentionRepository(dataSource)
        val attentionUseCase = AttentionUseCase(attentionRepository)

        // The factory runs only when no view model is stored for this fragment yet, so these
        // arguments are taken from that first creation, except the context and navigators set
        // below.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return DestinationGuideSelectArrivalStationViewModel(
                    departure,
                    url,
                    destinations,
                    requireContext(),
                    ResourceHelper(requireContext()),
                    this@DestinationGuideSelectArrivalStationFragment,
                    this@DestinationGuideSelectArrivalStationFragment,
                    attentionUseCase,
                    AttentionReadStorage(requireContext())
                ) as T
            }
        }).get(DestinationGuideSelectArrivalStationViewModel::class.java)
        // Reassigns the context and both navigators to this instance, so a view model kept from an
        // earlier instance stops calling the old fragment.
        viewModel.context = requireContext()
        viewModel.navigator = this
        viewModel.dialogNavigator = this
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding: FragmentDestinationGuideSelectArrivalStationBinding =
            FragmentDestinationGuideSelectArrivalStationBinding.inflate(
                inflater,
                container,
                false
            )
        // The view model is attached before the badges are added, so the layout binds to the
        // instance from onCreate.
        binding.setViewModel(viewModel)

        // Clears the container so only badges from this inflation are shown.
        binding.listLayout.removeAllViews()
        // Only the first stop's station numbers are drawn, one badge per entry; nothing is drawn
        // when there are no stops or no numbers.
        stops?.firstOrNull()?.stationNumber?.forEach { data ->
            val view = LayoutInflater.from(requireContext())
                .inflate(
                    R.layout.widget_free_word_list_station_num_circle,
                    binding.listLayout,
                    false
                )
            view.findViewById<TextView>(R.id.free_word_search_item_station_num).text = data.symbol
            // The background is set only when a color is present; otherwise the layout's own
            // background stays.
            data.color?.let {
                view.setBackgroundColor(it)
            }
            binding.listLayout.addView(view)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the attention load first, then lays out the screen with the train read from the
        // arguments.
        viewModel.loadAttention()
        viewModel.setUpLayout(trainInfo)
    }

    override fun showAttention(attentionText: String) {
        // Dismissing the previous dialog before replacing the reference stops dialogs from
        // stacking.
        attentionDialog?.dismiss()
        attentionDialog = AttentionDialogFragment.newInstance(attentionText)
        attentionDialog?.show(requireFragmentManager(), DIALOG_TAG_ATTENTION)
    }

    override fun showSelectStationListFragment() {
        requireFragmentManager()
        // The list leaves out the departure station and passes this fragment and the request code,
        // which route the choice back to onActivityResult.
        val stationListFragment = DestinationGuideStationListFragment.newInstance(
            getRemovedDepartureList(), this, REQUEST_CODE_SELECT_STATION)
        // Pushes the list as a new page, which the back step in onActivityResult later leaves.
        mPageController.addPage(stationListFragment)
    }
}
