/*
 * Shows the stations passed in its arguments as a filterable list and reports the one the user
 * taps to a target fragment. It expects to be made by newInstance, which stores the stations and
 * the target that the stations property and onSelected read. onCreate builds the list view model
 * and adapter before onCreateView binds both to the layout. The receiver reads the choice from the
 * result intent with getStation.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.stationlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.DestinationGuideStationListBinding
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.util.binding.ActivityUtils

class DestinationGuideStationListFragment : BaseFragment(), DestinationGuideSelectStationListener {

    /**
     * Read first in onCreate; the cast throws if the arguments hold no list.
     */
    private val stations: List<Station> by lazy {
        arguments?.getSerializable(BUNDLE_STATIONS) as List<Station>
    }
    private lateinit var viewModelArrivalStation: DestinationGuideStationListViewModel
    private lateinit var listAdapter: DestinationGuideStationListAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(mToolbarHelper) {
            setTitle(R.string.title_destination_guide_setting_select_station)
            hideCloseButton()
            addBackIcon { mPageController.backPage() }
            hideRefreshButton()
            hideFilterButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelArrivalStation =
            DestinationGuideStationListViewModel(
                stations = stations
            )
        // The fragment is the listener itself, so row taps end in onSelected.
        listAdapter = DestinationGuideStationListAdapter(requireContext(), listener = this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = inflater.inflate(R.layout.fragment_destination_guide_select_dialog, container, false)
        // The inflated view is bound afterwards; the setters are skipped if no binding results.
        val binding: DestinationGuideStationListBinding? = view?.let { DataBindingUtil.bind(it) }
        binding?.setStationListViewModel(viewModelArrivalStation)
        binding?.setStationListAdapter(listAdapter)
        return view
    }

    override fun onPause() {
        super.onPause()
        activity?.let { it1 -> ActivityUtils.hideKeyboard(it1) }
    }

    override fun onSelected(station: Station?) {
        if (station == null) return
        // Without a target fragment a tap is ignored.
        val target = targetFragment ?: return
        val intent = Intent()
        intent.putExtra(BUNDLE_SELECTED_STATION, station)
        // Calls the target's onActivityResult directly with the request code from newInstance;
        // this fragment does not close itself here.
        target.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
    }

    companion object {
        private const val BUNDLE_SELECTED_STATION = "bundle_selected_station"
        private const val BUNDLE_STATIONS = "bundle_stations"
        fun newInstance(stations: List<Station>, target: Fragment, requestCode: Int): DestinationGuideStationListFragment {

            return DestinationGuideStationListFragment().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList because putSerializable needs a Serializable, which
                    // the List type does not promise.
                    putSerializable(BUNDLE_STATIONS, ArrayList(stations))
                }
                setTargetFragment(target, requestCode)
            }
        }

        fun getStation(intent: Intent?): Station? {
            // Null for a null intent, a missing extra or an extra that is not a Station.
            val obj = intent?.getSerializableExtra(BUNDLE_SELECTED_STATION)
            return when (obj) {
                is Station -> {
                    obj
                }
                else -> null
            }
        }
    }
}
