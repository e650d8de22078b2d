/*
 * Search result screen for a detour search between two stations passed in as arguments. onCreate
 * builds the API client, repository and use case, creates the view model through a custom factory,
 * and sets up two adapters. Info entries open either a PDF externally or a web page, and route
 * results open a detail page. Both view model lists are observed into those adapters. onCreateView
 * binds them into the layout, onViewCreated starts the first load, and a new sort chosen on the
 * condition page returns through onFinishSetting.
 */
package jp.co.pridatia.portal.ui.screen.detouring.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.DetourSortType
import jp.co.pridatia.portal.databinding.DetouringResultBinding
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.DetourRepository
import jp.co.pridatia.portal.infra.usecase.DetourSearchUseCase
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.api.service.RouteApi
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.detouring.DetouringSearchConditionFragment
import jp.co.pridatia.portal.ui.screen.detouring.DetouringSearchConditionListener
import jp.co.pridatia.portal.ui.screen.detouring.detail.DetouringDetailFragment
import jp.co.pridatia.portal.ui.screen.webview.WebViewFragment
import jp.co.pridatia.portal.util.DetourSortStorage
import jp.co.pridatia.portal.util.ExternalAppLauncher
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * 検索結果画面
 */
class DetouringResultFragment : BaseFragment(), DetouringResultNavigator,
    DetouringSearchConditionListener {

    private lateinit var viewModel: DetouringResultViewModel

    private lateinit var derouringInfoAdapter: DetouringInfoAdapter

    private lateinit var routeAdapter: DetouringResultAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.setTitle(R.string.search_result)
        mToolbarHelper.addBackIcon {
            mPageController.backPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sort storage and the ResourceHelper below both need the activity.
        val activity = activity ?: return

        val requestHeaders = RequestHeaders.getHeaders(context)
        val headerInterceptor = HeaderInterceptor(requestHeaders)
        val routeApi = ApiClient.create<RouteApi>(
            context,
            jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
            RouteApi::class.java,
            headerInterceptor
        )
        val detourRepository = DetourRepository(routeApi)

        // Either station is null when its argument is missing or is not a Station, and that null
        // goes straight to the view model.
        val departure = arguments?.getSerializable(BUNDLE_KEY_DEPARTURE) as? Station
        val arrival = arguments?.getSerializable(BUNDLE_KEY_ARRIVAL) as? Station

        val searchCondition = DetourSortStorage(activity)

        // ViewModelProviders calls this factory only when no view model exists yet for this
        // fragment, so after a configuration change the existing instance and its loaded lists are
        // reused.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return DetouringResultViewModel(
                    departure,
                    arrival,
                    searchCondition,
                    ResourceHelper(activity),
                    DetourSearchUseCase(detourRepository),
                    this@DetouringResultFragment
                ) as T
            }
        }

        viewModel = ViewModelProviders.of(this, factory).get(DetouringResultViewModel::class.java)
        // Reassigned on every onCreate so a reused view model calls back into the current fragment
        // instance.
        viewModel.navigator = this

        derouringInfoAdapter = DetouringInfoAdapter {
            // The choice rests on the URL suffix alone: a URL ending in .pdf goes to the external
            // PDF opener, and any other URL opens in the in-app web view.
            if (it.url.endsWith(".pdf")) {
                ExternalAppLauncher.openPdf(context, it.url)
            } else {
                mPageController.addPage(WebViewFragment.newInstance(it.url))
            }
        }

        routeAdapter = DetouringResultAdapter {
            mPageController.addPage(DetouringDetailFragment.newInstance(it))
        }

        // Observers are tied to the fragment's lifecycle, not the view's, so they stay registered
        // across view recreation.
        viewModel.detourInfoList.observe(this, Observer {
            derouringInfoAdapter.setData(it)
        })
        viewModel.routeList.observe(this, Observer {
            routeAdapter.setData(it)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View? {
        // The binding reads viewModel and both adapters, which onCreate must already have set.
        return DataBindingUtil.inflate<DetouringResultBinding>(
            inflater,
            R.layout.fragment_detouring_result,
            container,
            false
        )?.apply {
            viewModel = this@DetouringResultFragment.viewModel
            infoAdapter = this@DetouringResultFragment.derouringInfoAdapter
            resultAdapter = this@DetouringResultFragment.routeAdapter
            lifecycleOwner = viewLifecycleOwner
        }?.root
    }

    override fun onFinishSetting(selectSortType: DetourSortType) {
        viewModel.selectSortType(selectSortType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null route list means no load has happened yet; a reused view model that already holds
        // routes is not reloaded when the view is recreated.
        if (viewModel.routeList.value == null) {
            viewModel.load()
        }
    }

    /**
     * Opens the condition page with the current sort preselected and passes this fragment as the
     * listener that receives onFinishSetting.
     */
    override fun showSortTypeDialog(selectedType: DetourSortType) {
        mPageController.addPage(
            DetouringSearchConditionFragment.newInstance(
                selectedType,
                R.string.re_search,
                this
            )
        )
    }

    companion object {

        private const val BUNDLE_KEY_DEPARTURE = "bundle_key_departure"
        private const val BUNDLE_KEY_ARRIVAL = "bundle_key_arrival"

        /**
         * Both stations are stored as Serializable arguments so that onCreate can read them back,
         * even after the fragment is recreated.
         */
        fun newInstance(departure: Station, arrival: Station): DetouringResultFragment {
            val fragment = DetouringResultFragment()

            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_DEPARTURE, departure)
            bundle.putSerializable(BUNDLE_KEY_ARRIVAL, arrival)
            fragment.arguments = bundle

            return fragment
        }
    }
}
