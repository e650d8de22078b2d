/*
 * Runs the express station search screen. onCreate builds the station API client, the repositories
 * and the use cases, and hands them to the ViewModel. The ViewModel's item and auto-complete lists
 * are observed into two adapters. onViewCreated sends search box text to the ViewModel and starts
 * loading. The ViewModel then calls back through the navigator methods here to swap the
 * RecyclerView adapter, clear the query, hide the keyboard or leave the page. A chosen station is
 * delivered to the listener class that newInstance stored in the arguments.
 */
package jp.co.pridatia.portal.ui.screen.freeword.express

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.api.service.StationApi
import jp.co.pridatia.portal.constant.FreeWordSearchType
import jp.co.pridatia.portal.databinding.FreeWordSearchBinding
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.ExpressStationHistoryRepository
import jp.co.pridatia.portal.infra.repository.ExpressStationRepository
import jp.co.pridatia.portal.infra.usecase.StationHistoryUseCase
import jp.co.pridatia.portal.infra.usecase.StationSearchUseCase
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.top.listener.BackKeyListener
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.freeword.FreeWordSearchListener
import jp.co.pridatia.portal.ui.screen.freeword.adapter.FreeWordSearchAdapterListener
import jp.co.pridatia.portal.ui.screen.freeword.adapter.autocomplete.ExpressFreeWordSearchAutoCompleteAdapter
import jp.co.pridatia.portal.ui.screen.freeword.adapter.item.FreeWordSearchItemAdapter
import jp.co.pridatia.portal.ui.screen.freeword.history.FreeWordHistoryFragment
import jp.co.pridatia.portal.ui.widget.SearchViewHelper

/**
 * 特急駅検索 UI
 */
internal class ExpressFreeWordSearchFragment : BaseFragment(),
    ExpressFreeWordSearchNavigator, FreeWordSearchAdapterListener, BackKeyListener {

    private lateinit var viewModel: ExpressFreeWordSearchViewModel
    private lateinit var itemAdapter: FreeWordSearchItemAdapter
    private lateinit var autoCompleteAdapter: ExpressFreeWordSearchAutoCompleteAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var searchView: SearchViewHelper

    /**
     * Read once, on first access, from the arguments written by newInstance. The cast expects the
     * fragment to have been created through newInstance with a non-null type.
     */
    private val searchType: FreeWordSearchType by lazy {
        arguments?.getSerializable(BUNDLE_SEARCH_TYPE) as FreeWordSearchType
    }

    /**
     * Returns the listener class stored by newInstance, or null when the arguments are missing or
     * hold no Class. Because of type erasure, only the Class itself is checked at runtime, not T.
     */
    private fun <T : FreeWordSearchListener?> callbackClass(): Class<T>? {
        return arguments?.getSerializable(BUNDLE_CALL_BACK_CLASS) as? Class<T>
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.addBackIcon { mPageController.backPage() }
        mToolbarHelper.setVisibility(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Everything below needs a context to build the API client and the inflater. Without one,
        // the method returns before the ViewModel or the adapters are set.
        val context = this.context ?: return

        val headers = RequestHeaders.getHeaders(context)
        // The station API carries the shared request headers through an interceptor and is passed
        // down to the express station repository.
        val stationApi: StationApi = ApiClient.create(
            context,
            jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
            StationApi::class.java,
            HeaderInterceptor(headers))
        val stationRepository = ExpressStationRepository(
            stationApi
        )
        val loadStationUseCase = StationSearchUseCase(stationRepository)
        val stationHistoryRepository = ExpressStationHistoryRepository()
        val loadHistoryUseCase = StationHistoryUseCase(stationHistoryRepository)

        // A custom factory is needed because the ViewModel takes use cases and a navigator as
        // constructor arguments. If a ViewModel already exists for this owner, the provider
        // returns it and the factory is not called.
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress(
                    "UNCHECKED_CAST"
                )
                override fun <T : ViewModel> create(
                    modelClass: Class<T>
                ): T = ExpressFreeWordSearchViewModel(
                    loadStationUseCase, loadHistoryUseCase, this@ExpressFreeWordSearchFragment
                ) as T
            }
        ).get(
            ExpressFreeWordSearchViewModel::class.java
        )
        // Assigned on every onCreate so that a ViewModel kept by the provider calls into this
        // fragment instance, not the one passed when it was first built.
        viewModel.navigator = this

        val layoutInflater = LayoutInflater.from(context)
        itemAdapter = FreeWordSearchItemAdapter(
            layoutInflater,
            searchType,
            this
        ).also {
            // Observed with the fragment as owner, so the adapter keeps receiving list updates
            // until the fragment is destroyed, not only while its view exists.
            viewModel.itemList.observe(this, { list ->
                it.setData(list)
            })
        }
        autoCompleteAdapter = ExpressFreeWordSearchAutoCompleteAdapter(
            layoutInflater,
            this
        ).also {
            // A null list becomes an empty one, so the adapter always holds a list.
            viewModel.autoCompleteList.observe(this, { list ->
                it.dataList = list ?: listOf()
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding gets the ViewModel, the item adapter and the view lifecycle owner; binding
        // expressions need that owner to observe LiveData.
        return DataBindingUtil.inflate<FreeWordSearchBinding>(
            inflater, R.layout.fragment_express_free_word_search, container,
            false
        )?.apply {
            this.viewModel = this@ExpressFreeWordSearchFragment.viewModel
            this.adapter = itemAdapter
            this.lifecycleOwner = viewLifecycleOwner
        }?.root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view, savedInstanceState
        )
        recyclerView = view.findViewById(R.id.recycler_view)
        searchView = SearchViewHelper(view.findViewById(R.id.search_view)).apply {
            // Each text change and submit is forwarded to the ViewModel, and its Boolean result is
            // returned to the SearchView as the handled flag.
            setup(activity?.componentName, true, object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    return viewModel.onQueryTextChange(newText)
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    return viewModel.onQueryTextSubmit(query)
                }
            })
        }

        // Called on every view creation, so coming back to a recreated view reloads stations and
        // history.
        viewModel.loadData()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground, using the navigator method
        // below.
        hideSoftwareKeyboard()
    }

    // region implementation of navigator

    override fun backPage() {
        mPageController.backPage()
    }

    override fun showItemList() {
        // One RecyclerView shows both lists. The ViewModel chooses which adapter is attached
        // depending on whether the query is empty.
        recyclerView.adapter = itemAdapter
    }

    override fun showAutoCompleteList() {
        recyclerView.adapter = autoCompleteAdapter
    }

    override fun clearText() {
        searchView.clearQuery()
    }

    override fun hideSoftwareKeyboard() {
        searchView.hideKeyboard()
    }

    // endregion

    // region implementation of adapter listener

    override fun onSelectHistoryMore() {
        // Without a stored listener class, the history page is not opened. When it is opened, it
        // gets the same class, so a selection there reaches the same listener.
        val callBackClass = this.callbackClass<FreeWordSearchListener>()
            ?: return
        mPageController.addPage(
            FreeWordHistoryFragment.newInstance(
                searchType, callBackClass
            )
        )
    }

    override fun onSelectStation(station: Station) {
        val activity = this.activity ?: return
        val callBackClass = this.callbackClass<FreeWordSearchListener>()
            ?: return
        // When the listener class is the hosting activity's class, the station goes straight to
        // the activity. Otherwise mPageController.backPage is called with that class, and its
        // result receives the station only if it implements FreeWordSearchListener.
        if (callBackClass == activity.javaClass) {
            (activity as FreeWordSearchListener).onSelectStation(
                station,
                searchType
            )
        } else {
            (mPageController.backPage(callBackClass) as? FreeWordSearchListener)?.onSelectStation(
                station,
                searchType
            )
        }
    }

    // endregion

    // region implementation of back key listener

    override fun onBackKeyPressed() {
        // The ViewModel decides what back does: a non-empty query is cleared first, and the page
        // is left only when the query is empty.
        viewModel.backKeyPress()
    }

    // endregion

    companion object {
        private const val BUNDLE_SEARCH_TYPE = "bundle_search_type"
        private const val BUNDLE_CALL_BACK_CLASS = "bundle_call_back_class"

        @JvmStatic
        fun <T : FreeWordSearchListener?> newInstance(
            type: FreeWordSearchType,
            callBackClass: Class<in T>
        ): ExpressFreeWordSearchFragment {
            // The search type and the listener class are stored as Serializable arguments, so
            // searchType and callbackClass can read them again after the fragment is recreated.
            return ExpressFreeWordSearchFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_SEARCH_TYPE, type)
                    putSerializable(BUNDLE_CALL_BACK_CLASS, callBackClass)
                }
            }
        }
    }
}
