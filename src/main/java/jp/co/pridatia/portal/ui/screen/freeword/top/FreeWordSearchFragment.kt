/*
 * Runs a station free word search screen. It builds location, station API and history repositories
 * into a use case, hands that use case to a FreeWordSearchViewModel, and implements the navigator
 * that the view model holds. The view model's two LiveData lists feed two adapters, and the
 * navigator methods switch the RecyclerView between them. Query text goes to the view model. A
 * chosen station, from a list or from the route map dialog, is delivered to the
 * FreeWordSearchListener whose class was passed to newInstance. onCreate must run before
 * onCreateView and onViewCreated, because they use the view model and adapters it assigns.
 */
package jp.co.pridatia.portal.ui.screen.freeword.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.tbruyelle.rxpermissions2.RxPermissions
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.api.service.StationApi
import jp.co.pridatia.portal.constant.FreeWordSearchType
import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.databinding.FragmentFreeWordSearchBinding
import jp.co.pridatia.portal.infra.local.handler.RMFreeWordHistoryHandler
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.AroundStationRepository
import jp.co.pridatia.portal.infra.repository.LocationRepository
import jp.co.pridatia.portal.infra.repository.StationHistoryRepository
import jp.co.pridatia.portal.infra.repository.StationSearchRepository
import jp.co.pridatia.portal.infra.usecase.FreeWordSearchUseCase
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.top.listener.BackKeyListener
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.freeword.FreeWordSearchListener
import jp.co.pridatia.portal.ui.screen.freeword.adapter.FreeWordSearchAdapterListener
import jp.co.pridatia.portal.ui.screen.freeword.adapter.autocomplete.FreeWordSearchAutoCompleteAdapter
import jp.co.pridatia.portal.ui.screen.freeword.adapter.item.FreeWordSearchItemAdapter
import jp.co.pridatia.portal.ui.screen.freeword.history.FreeWordHistoryFragment
import jp.co.pridatia.portal.ui.screen.routemap.RouteMapDialogFragment
import jp.co.pridatia.portal.ui.widget.SearchViewHelper
import kotlin.NoWhenBranchMatchedException

class FreeWordSearchFragment : BaseFragment(), FreeWordSearchNavigator, FreeWordSearchAdapterListener, BackKeyListener {

    private lateinit var viewModel: FreeWordSearchViewModel

    private lateinit var itemAdapter: FreeWordSearchItemAdapter
    private lateinit var autoCompleteAdapter: FreeWordSearchAutoCompleteAdapter

    private lateinit var searchView: SearchViewHelper
    private lateinit var recyclerView: RecyclerView

    /**
     * Read once from the arguments written by newInstance. It selects the hints, the titles,
     * toolbar visibility and the StationSearchType used for search and history.
     */
    private val searchType: FreeWordSearchType by lazy {
        arguments?.getSerializable(BUNDLE_SEARCH_TYPE) as FreeWordSearchType
    }

    /**
     * Returns the class stored by newInstance, or null when there are no arguments or the stored
     * value is not a Class; the cast to Class<T> is unchecked.
     */
    private inline fun <reified T : FreeWordSearchListener> callbackClass(): Class<T>? {
        val data = arguments?.getSerializable(BUNDLE_CALL_BACK_CLASS)
        return when (data) {
            is Class<*> -> data as Class<T>
            else -> null
        }
    }

    // 検索種別の宣言順で判定
    @StringRes
    private fun getSearchViewHint(): Int? = when (searchType.ordinal) {
        // For example, ordinal 4 or 5 gets the station hint, while ordinal 6 or 7 returns null and
        // leaves the query hint unset.
        0, 1, 2, 3 -> R.string.free_word_search_input_text_hint
        4, 5 -> R.string.free_word_search_input_text_hint_station
        6, 7 -> null
        else -> throw NoWhenBranchMatchedException()
    }

    // 検索種別の宣言順で判定
    @StringRes
    private fun getToolbarTitle(): Int? = when (searchType.ordinal) {
        // Ordinals 0, 4 and 5 get the timetable title and 1 to 3 the transfer title; for 6 and 7,
        // onActivityCreated leaves the toolbar title as it is.
        0, 4, 5 -> R.string.title_timetable_search
        1, 2, 3 -> R.string.title_transfer
        6, 7 -> null
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * The when covers all eight constants with no else, and only TIMETABLE shows the toolbar.
     */
    private fun isToolbarVisible(): Boolean = when (searchType) {
        FreeWordSearchType.TIMETABLE -> true
        FreeWordSearchType.ROUTE_DEPARTURE,
        FreeWordSearchType.ROUTE_DESTINATION,
        FreeWordSearchType.ROUTE_VIA,
        FreeWordSearchType.DETOUR_DEPARTURE,
        FreeWordSearchType.DETOUR_DESTINATION,
        FreeWordSearchType.EXPRESS_DEPARTURE,
        FreeWordSearchType.EXPRESS_DESTINATION -> false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing is built when the fragment has no context or activity yet.
        val context = context ?: return
        val activity = this.activity ?: return

        // Location access uses the fused location client together with RxPermissions for the
        // runtime permission request, and both are bound to the hosting activity.
        val fusedLocationProviderClient = FusedLocationProviderClient(activity)
        val permissionClient = RxPermissions(activity)
        val locationRepository = LocationRepository(fusedLocationProviderClient, permissionClient)

        // One interceptor, built from the context's request headers, is shared by both API clients
        // below.
        val headerInterceptor = HeaderInterceptor(RequestHeaders.getHeaders(context))

        val searchApi = ApiClient.create(context,
                jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
                StationApi::class.java,
                headerInterceptor) as StationApi
        val aroundStationRepository = AroundStationRepository(searchApi)

        val api = ApiClient.create(context,
                jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
                StationApi::class.java,
                headerInterceptor) as StationApi
        val stationSearchRepository = StationSearchRepository(api)
        val stationHistoryRepository = StationHistoryRepository()

        val useCase = FreeWordSearchUseCase(
                locationRepository,
                aroundStationRepository,
                stationSearchRepository,
                stationHistoryRepository
        )

        // ViewModel生成
        viewModel = ViewModelProviders.of(this,
                object : ViewModelProvider.Factory {
                    // Called only when no FreeWordSearchViewModel is stored for this fragment yet.
                    // It builds one with the use case, the StationSearchType derived from
                    // searchType, and this fragment as navigator.
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            FreeWordSearchViewModel(
                                    useCase,
                                    StationSearchType.from(searchType),
                                    this@FreeWordSearchFragment
                            ) as T
                }
        )[FreeWordSearchViewModel::class.java]
        // A view model kept from an earlier fragment instance skips the factory, so its use case
        // and navigator are reassigned here to point at this instance.
        viewModel.useCase = useCase
        viewModel.navigator = this

        // ViewModelより駅リストを監視
        val layoutInflater = LayoutInflater.from(context)
        val adapter = FreeWordSearchItemAdapter(layoutInflater, searchType, this@FreeWordSearchFragment)
        itemAdapter = adapter
        // With the fragment as lifecycle owner, updates reach the adapter only while the fragment
        // is started, and they stop when it is destroyed.
        viewModel.itemList.observe(this, Observer { itemAdapter.setData(it) })

        //　予測駅リストを監視
        val stationSearchType = StationSearchType.from(searchType)
        val autoCompleteAdapter = FreeWordSearchAutoCompleteAdapter(stationSearchType, this@FreeWordSearchFragment)
        this@FreeWordSearchFragment.autoCompleteAdapter = autoCompleteAdapter
        // Both adapters always hold their latest list; showAutoCompleteList and showItemList only
        // change which one the RecyclerView displays.
        viewModel.autoCompleteList.observe(this, Observer { this@FreeWordSearchFragment.autoCompleteAdapter.setData(it) })
    }

    /**
     * 画面表示
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            DataBindingUtil.inflate<FragmentFreeWordSearchBinding>(inflater, R.layout.fragment_free_word_search, container, false)
                    ?.apply {
                        // The layout receives the view model and the item adapter, which onCreate
                        // must already have assigned.
                        this.freeWordSearchViewModel = viewModel
                        this.itemAdapter = this@FreeWordSearchFragment.itemAdapter
                        // The view's lifecycle is used rather than the fragment's, so bound
                        // LiveData stops updating once the view is destroyed.
                        this.lifecycleOwner = viewLifecycleOwner
                    }
                    ?.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // recyclerView
        recyclerView = view.findViewById(R.id.recycler_view)
        // searchView
        val helper = SearchViewHelper(view.findViewById(R.id.search_view))
        // A null hint leaves the query hint unset; the query listener, searchView and loadData are
        // set up for every type.
        getSearchViewHint()?.let { helper.setQueryHint(getString(it)) }
        // Text changes and submits go straight to the view model, whose Boolean result tells
        // SearchView whether the event was handled.
        helper.setup(activity?.componentName,
                true, object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean = viewModel.onQueryTextChange(newText)

            override fun onQueryTextSubmit(query: String?): Boolean = viewModel.onQueryTextSubmit(query)
        })
        // Assigned before loadData, so that navigator methods using searchView, such as clearText
        // and hideSoftwareKeyboard, find it initialized.
        searchView = helper
        // データロード
        viewModel.loadData()
    }

    /**
     * The view model decides what the back key does.
     */
    override fun onBackKeyPressed() = viewModel.backKeyPress()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A null title keeps the toolbar's current title, and the back icon always leaves one
        // page.
        getToolbarTitle()?.let{mToolbarHelper.setTitle(it)}
        mToolbarHelper.addBackIcon { mPageController.backPage() }
        mToolbarHelper.setVisibility(isToolbarVisible())
    }

    override fun onPause() {
        super.onPause()
        // Closes the keyboard so it does not stay open once the screen is no longer in front.
        hideSoftwareKeyboard()
    }

    /**
     * Each switch binds an adapter that already holds its data, so nothing has to be reloaded.
     */
    override fun showAutoCompleteList() {
        recyclerView.adapter = autoCompleteAdapter
    }

    override fun showItemList() {
        recyclerView.adapter = itemAdapter
    }

    override fun hideSoftwareKeyboard() = searchView.hideKeyboard()

    override fun showRouteMap() {
        val fragment = RouteMapDialogFragment.newInstance()
        // The station is saved to history first, then delivered, and the dialog is dismissed last.
        fragment.setOnSelect { station ->
            // 駅検索履歴追加
            RMFreeWordHistoryHandler.save(station, StationSearchType.from(searchType))
            this.onSelectStation(station)
            fragment.dismiss()
        }
        fragment.show(requireFragmentManager(), TAG_ROUTE_MAP)
    }

    override fun clearText() = searchView.clearQuery()

    override fun backPage() = mPageController.backPage()

    override fun showPermissionErrorMessage() {
        Toast.makeText(this.activity, R.string.permission_location_settings_message, Toast.LENGTH_LONG).show()
    }

    override fun showLocationErrorMessage() {
        Toast.makeText(this.activity, R.string.permission_location_error_message, Toast.LENGTH_LONG).show()
    }

    override fun onSelectHistoryMore() {
        val callBackClass = callbackClass<FreeWordSearchListener>() ?: return
        // Opens the history page with the same search type and callback class, so a station picked
        // there reaches the same listener; without a stored callback class nothing opens.
        mPageController.addPage(FreeWordHistoryFragment.newInstance(searchType, callBackClass))
    }

    override fun onSelectStation(station: Station) {
        // A detached fragment or a missing callback class drops the selection silently.
        val activity = this.activity ?: return
        val callback = callbackClass<FreeWordSearchListener>() ?: return
        // When the callback class is the host activity's own class, the activity gets the station
        // directly. Otherwise backPage returns to the page of that class, and that page receives
        // the station if it is a FreeWordSearchListener.
        if (callback == activity.javaClass) {
            (activity as FreeWordSearchListener).onSelectStation(station, searchType)
        } else {
            val listener = mPageController.backPage(callback) as? FreeWordSearchListener
            listener?.onSelectStation(station, searchType)
        }
    }


    companion object {
        /** 経路地図表示フラグメントタグ*/
        private const val TAG_ROUTE_MAP = "tag_route_map"
        /** 引数引き渡しキー 呼び出し元フラグメントクラス */
        private const val BUNDLE_CALL_BACK_CLASS = "bundle_call_back_class"

        /** 引数引き渡しキー 検索種別 */
        private const val BUNDLE_SEARCH_TYPE = "bundle_search_type"

        /**
         * Both values are stored as Serializable arguments, so they survive fragment recreation;
         * Class<in T> also accepts a supertype of the listener type.
         */
        @JvmStatic
        fun <T: FreeWordSearchListener> newInstance(type: FreeWordSearchType, callBackClass: Class<in T>): FreeWordSearchFragment =
                FreeWordSearchFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(BUNDLE_SEARCH_TYPE, type)
                        putSerializable(BUNDLE_CALL_BACK_CLASS, callBackClass)
                    }
                }
    }

}
