/*
 * Shows the detail of one detour route. newInstance stores the route in the arguments bundle, and
 * onCreate reads it back to build the view model and the adapter. onCreateView then binds both to
 * the layout, and onActivityCreated sets the toolbar title and the back action. Both lateinit
 * fields are set in onCreate and read in the later callbacks, so they depend on the fragment
 * lifecycle running onCreate before onCreateView and onActivityCreated.
 */
package jp.co.pridatia.portal.ui.screen.detouring.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.DetouringDetailBinding
import jp.co.pridatia.portal.infra.remote.model.detour.DetourRouteResult
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.util.ResourceHelper

class DetouringDetailFragment : BaseFragment() {
    private lateinit var viewModel: DetouringDetailViewModel
    private lateinit var adapter: DetouringDetailAdapter

    companion object {
        /**
         * newInstance writes the route under this key and onCreate reads it back.
         */
        private const val BUNDLE_KEY_DATA = "bundle_key_route_data"

        fun newInstance(route: DetourRouteResult): DetouringDetailFragment {
            val fragment = DetouringDetailFragment()

            val bundle = Bundle().apply {
                // putSerializable requires DetourRouteResult to be Serializable.
                putSerializable(BUNDLE_KEY_DATA, route)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The title comes from the view model, so this needs onCreate to have set viewModel first.
        mToolbarHelper.setTitle(viewModel.titleName)
        mToolbarHelper.addBackIcon { mPageController.backPage() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = this.context ?: return
        // If the arguments lack the route or hold another type, the cast gives null and onCreate
        // returns before either field is set.
        val detail = arguments?.getSerializable(BUNDLE_KEY_DATA) as? DetourRouteResult ?: return

        // The factory passes the route and a ResourceHelper into the view model's constructor. If
        // a view model is already stored for this fragment, the provider returns it and the
        // factory is not called.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return DetouringDetailViewModel(detail, ResourceHelper(context)) as T
            }
        }).get(DetouringDetailViewModel::class.java)
        // Unlike the view model, the adapter is not retained: it is rebuilt with its own
        // ResourceHelper each time onCreate runs.
        adapter = DetouringDetailAdapter(detail, ResourceHelper(context))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The viewModel and adapter binding variables are set before the root view is returned.
        // lifecycleOwner is the view's lifecycle, so bound observable data follows the view rather
        // than the fragment.
        return DataBindingUtil.inflate<DetouringDetailBinding>(inflater, R.layout.fragment_detouring_detail, container, false)?.let {
            it.viewModel = viewModel
            it.adapter = adapter
            it.lifecycleOwner = viewLifecycleOwner
            it.root
        }
    }
}
