/*
 * Shows a full-screen dialog for searching stations and adding one to the user's saved stations.
 * onCreate builds a station repository over a list loader, a search view model over that
 * repository, and a list adapter that gets the saved-station repository and navigator.
 * onCreateView then sets up the toolbar and hands the view model and adapter to the layout's data
 * binding, so onCreate must have completed its setup before any view exists. onPause forwards to
 * the view model so that its pending station-list load is dropped.
 */
package jp.co.pridatia.portal.ui.screen.mystation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.client.StationListLoader
import jp.co.pridatia.portal.databinding.MyStationSearchBinding
import jp.co.pridatia.portal.infra.repository.MyStationRepository
import jp.co.pridatia.portal.infra.repository.StationRepository
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.BaseFullScreenDialogFragment
import jp.co.pridatia.portal.ui.util.ToolbarHelper

class MyStationSearchDialogFragment : BaseFullScreenDialogFragment() {

    companion object {

        /**
         * Create only through this factory: repository and navigator are assigned here, not from
         * arguments, and onCreate reads both. A copy the system restores has neither and closes.
         */
        fun newInstance(myStationRepository: MyStationRepository, navigator: MyStationNavigator): MyStationSearchDialogFragment {
            return MyStationSearchDialogFragment().also {
                it.myStationRepository = myStationRepository
                it.navigator = navigator
            }
        }
    }

    private lateinit var myStationRepository: MyStationRepository
    private lateinit var myStationSearchRepository: StationRepository
    private lateinit var adapter: MyStationSearchAdapter
    private lateinit var viewModel: MyStationSearchViewModel
    private lateinit var navigator: MyStationNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here leaves viewModel and adapter unset, which onCreateView checks before
        // inflating anything.
        if (!::navigator.isInitialized) return dismiss()
        // The repository, view model and adapter are built only while a context is attached;
        // otherwise they stay unset and onCreateView returns no view.
        context?.let {
            myStationSearchRepository = StationRepository(StationListLoader(it))
            viewModel = MyStationSearchViewModel(myStationSearchRepository)
            adapter = MyStationSearchAdapter(it, myStationRepository, navigator)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // This covers both an early dismiss in onCreate and a missing context: the dialog then has
        // no content.
        if (!::viewModel.isInitialized) return null
        return inflater.inflate(R.layout.fragment_my_station_search, container, false)?.also {
            // The toolbar keeps only a title and a back icon, and the back icon just closes the
            // dialog; the close, refresh and filter buttons are hidden.
            ToolbarHelper(activity as BaseActivity,
                    it.findViewById<Toolbar>(R.id.toolbar),
                    it.findViewById<View>(R.id.root)).apply {
                setTitle(R.string.title_route_map)
                hideCloseButton()
                addBackIcon { dismiss() }
                hideRefreshButton()
                hideFilterButton()
            }
            // Passes the objects made in onCreate to the layout's binding variables, so the list
            // and search input use the same view model and adapter.
            DataBindingUtil.bind<MyStationSearchBinding>(it)?.let {
                it.viewModel = viewModel
                it.adapter = adapter
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Stops the view model's in-flight station load; nothing here restarts it on resume.
        viewModel.onPause()
    }
}
