/*
 * A screen for choosing a my station in the destination guide settings. newInstance puts both
 * lists into the arguments, and lazy properties read them back on first use. onCreate builds the
 * ViewModel and the adapter, onCreateView binds the layout to both, and onActivityCreated sets up
 * the toolbar and the list divider. A station can be picked from a list row (onSelected) or from
 * the station list page (onActivityResult). Both paths end in showSelectRailRoadFragment, which
 * pushes a rail road page.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.setting.mystation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.DestinationGuideMyStationBase
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideSelectStationListener
import jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationListFragment
import jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationNavigator
import jp.co.pridatia.portal.ui.screen.railroad.SelectRailRoadFragment

class DestinationGuideSettingSelectMyStationFragment : BaseFragment(), DestinationGuideStationNavigator, DestinationGuideSelectStationListener {

    companion object {

        /**
         * This code is passed to the station list page and matched again in onActivityResult.
         */
        private const val REQUEST_CODE_SELECT_STATION: Int = 100
        private const val BUNDLE_KEY_MY_STATION_LIST: String = "bundle_key_my_station_list"
        private const val BUNDLE_KEY_STATION_LIST: String = "bundle_key_station_list"
        @JvmStatic
        fun newInstance(myStationList: ArrayList<MyStation>, stationList: ArrayList<Station>): DestinationGuideSettingSelectMyStationFragment {
            val fragment = DestinationGuideSettingSelectMyStationFragment()
            val bundle = Bundle()
            // The lists go in as Serializable, which is why the parameters are ArrayList. The lazy
            // properties below read them back.
            bundle.putSerializable(BUNDLE_KEY_MY_STATION_LIST, myStationList)
            bundle.putSerializable(BUNDLE_KEY_STATION_LIST, stationList)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This and the two fields below are set in onCreate; reading them any earlier throws.
     */
    private lateinit var viewModel: DestinationGuideSettingSelectMyStationViewModel

    private lateinit var navigator: DestinationGuideStationNavigator

    private lateinit var listAdapter: DestinationGuideMyStationAdapter

    /**
     * Read for the first time inside the ViewModel factory. If the argument is missing, the null
     * cast to a non-null List throws, so the fragment must be built with newInstance.
     */
    private val stationList: List<Station> by lazy {
        arguments?.getSerializable(BUNDLE_KEY_STATION_LIST) as List<Station>
    }

    private val myStationList: List<MyStation> by lazy {
        arguments?.getSerializable(BUNDLE_KEY_MY_STATION_LIST) as List<MyStation>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigator = this
        viewModel = ViewModelProvider(
                this,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            DestinationGuideSettingSelectMyStationViewModel(
                                    stationList = stationList,
                                    myStationList = myStationList,
                                    navigator = navigator
                            ) as T
                }
        ).get(DestinationGuideSettingSelectMyStationViewModel::class.java)
        viewModel.navigator = navigator

        // Takes the lists from the ViewModel, so the rows match what the ViewModel holds even
        // after recreation.
        listAdapter = DestinationGuideMyStationAdapter(requireContext(), this)
        listAdapter.setData(viewModel.myStationList, viewModel.stationList)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_destination_guide_setting_select_my_station, container, false)
        // ViewModelのセット
        val binding = DataBindingUtil.bind<DestinationGuideMyStationBase>(view)?.apply {
            this.viewModel = this@DestinationGuideSettingSelectMyStationFragment.viewModel
        }

        // If the layout gives no binding, binding is null and the adapter is never attached.
        binding?.adapter = listAdapter
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mToolbarHelper.setTitle(R.string.title_destination_guide_setting_select_my_station)
        mToolbarHelper.addCustomIcon(
                R.drawable.icon_back,
                View.OnClickListener { mPageController.backPage() }
        )

        // A null view means there is no list to decorate, so the method stops here.
        val view = view ?: return
        val myStationList: RecyclerView = view.findViewById<RecyclerView>(R.id.my_station_list)
        val decoration = DividerItemDecoration(myStationList.context, DividerItemDecoration.VERTICAL)
        myStationList.addItemDecoration(decoration)
    }

    /**
     * Only the request code is checked, not resultCode. If getStation gives null,
     * showSelectRailRoadFragment does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_SELECT_STATION -> showSelectRailRoadFragment(DestinationGuideStationListFragment.getStation(data))
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Passes this fragment and the request code so that the pick comes back through
     * onActivityResult.
     */
    override fun showSelectStationListFragment() {
        val fragment = DestinationGuideStationListFragment.newInstance(
                stationList,
                this,
                REQUEST_CODE_SELECT_STATION
        )
        mPageController.addPage(fragment)
    }

    /**
     * Called from the adapter's row binding when a my station row is picked.
     */
    override fun onSelected(station: Station?) {
        showSelectRailRoadFragment(station)
    }

    private fun showSelectRailRoadFragment(station: Station?) {
        // A null station ends the flow without opening any page.
        station ?: return
        val fragment = SelectRailRoadFragment.newInstance(station, null, null, true)
        mPageController.addPage(fragment)
    }
}
