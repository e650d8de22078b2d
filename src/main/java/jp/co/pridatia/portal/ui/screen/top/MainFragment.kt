/*
 * Builds the top screen: a list of line operation statuses, a telop page in a web view, a child
 * pager fragment and a configurable bottom-sheet menu. onCreate creates the adapter, cookie
 * manager and favorite use case. onCreateView inflates the layout and wires the bottom sheet, list
 * and telop. onViewCreated starts the line info load and the telop page. Results arrive in
 * updateOperationStateList, which feeds the adapter, the pager's route map and the detour menu
 * flag, and failures arrive in onError. List and menu taps open further pages through
 * mPageController, or hand off to the browser or to other apps.
 */
package jp.co.pridatia.portal.ui.screen.top

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.FreeWordSearchType
import jp.co.pridatia.portal.infra.remote.model.line.info.AllTrainInfo
import jp.co.pridatia.portal.infra.remote.model.line.info.LineStatus
import jp.co.pridatia.portal.infra.repository.DestinationGuideRepository
import jp.co.pridatia.portal.infra.repository.SettingsRepository
import jp.co.pridatia.portal.infra.usecase.BottomSheetMenuUseCase
import jp.co.pridatia.portal.infra.usecase.DestinationGuideFavoriteUseCase
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.detouring.top.DetouringTopFragment
import jp.co.pridatia.portal.ui.screen.express.ExpressFragment
import jp.co.pridatia.portal.ui.screen.freeword.top.FreeWordSearchFragment
import jp.co.pridatia.portal.ui.screen.line.info.AllLineInfoShowFragment
import jp.co.pridatia.portal.ui.screen.line.info.BaseTrainInfoLoadFragment
import jp.co.pridatia.portal.ui.screen.line.info.RegisteredLineInfoShowFragment
import jp.co.pridatia.portal.ui.screen.line.location.TrainLocationListFragment
import jp.co.pridatia.portal.ui.screen.top.pager.TopPagerFragment
import jp.co.pridatia.portal.ui.screen.top.setting.BottomSheetMenuSettingFragment
import jp.co.pridatia.portal.ui.screen.transfer.top.TransferTopFragment
import jp.co.pridatia.portal.ui.screen.webview.WebViewCookieManager
import jp.co.pridatia.portal.ui.widget.CustomWebView
import jp.co.pridatia.portal.util.BottomSheetMenuOrder
import jp.co.pridatia.portal.util.BottomSheetMenuSettings
import jp.co.pridatia.portal.util.ContextHolder
import jp.co.pridatia.portal.util.ExternalAppLauncher
import jp.co.pridatia.portal.util.binding.DisposableUtils

/**
 * Acts as the adapter's listener, so taps on status rows come back to the onClick...TrainInfo
 * methods below.
 */
class MainFragment :
    BaseTrainInfoLoadFragment(),
    TopTrainInfoListAdapter.TopTrainInfoListAdapterListener {
    /**
     * Created in onCreate rather than with the view, so the same adapter is reattached whenever
     * the view is recreated.
     */
    private lateinit var mAdapter: TopTrainInfoListAdapter
    private lateinit var mLineInfoProgress: View
    private lateinit var mTelop: CustomWebView
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Remembers the telop's page start and pause events; it must be set in onCreate before the
     * telop's WebViewClient calls into it.
     */
    lateinit var cookieManager: WebViewCookieManager

    private lateinit var destinationGuideUseCase: DestinationGuideFavoriteUseCase

    // Bottom Sheet Menu
    private lateinit var bottomSheetManager: BottomSheetManager
    private lateinit var bottomSheetMenuLayout: BottomSheetGridLayout
    /**
     * Both subscriptions are kept so that onDestroyView can dispose them and stop them from
     * updating a layout that no longer exists.
     */
    private var bottomSheetMenuSettingDisposable: Disposable? = null
    private var bottomSheetMenuItemsDisposable: Disposable? = null
    /**
     * Built on first access, which happens in initBottomSheet; requireContext throws if the
     * fragment is not attached then. Being lazy, one instance is reused when the view is
     * recreated, while each onCreateView subscribes again.
     */
    private val bottomSheetMenuSettingUseCase: BottomSheetMenuUseCase by lazy {
        BottomSheetMenuUseCase(
            SettingsRepository(
                BottomSheetMenuSettings(requireContext()),
                BottomSheetMenuOrder(requireContext()),
                ContextHolder(requireContext())
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no context, onCreate returns before any of the lateinit fields below are
        // assigned.
        val context = this.context ?: return
        mAdapter = TopTrainInfoListAdapter(this)
        cookieManager = WebViewCookieManager(context)
        val destinationGuideRepository = DestinationGuideRepository.getOrCreate(requireContext())
        destinationGuideUseCase = DestinationGuideFavoriteUseCase(destinationGuideRepository)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_main, container, false)
        // initLineInfoView needs mAdapter from onCreate, and initBottomSheet first touches the
        // lazy use case, so both run only after onCreate.
        initBottomSheet(root)
        initLineInfoView(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the base class load; updateOperationStateList and onError are the overrides that
        // handle its outcome here.
        loadAllLineInfo()
        mTelop.loadUrl(jp.co.pridatia.portal.constant.Url.DOMAIN_PRIDATIA_APP + "/realtime/telop/telop.html")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposed here, not in onDestroy, because a new pair is subscribed in every onCreateView.
        DisposableUtils.dispose(bottomSheetMenuSettingDisposable)
        DisposableUtils.dispose(bottomSheetMenuItemsDisposable)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.setTitle(R.string.title_main_page)
    }

    /**
     * Restores the toolbar for this screen when it is shown again: title, refresh button wired to
     * this fragment's onClick, and drawer icon. It hides the other buttons, refreshes the pager
     * and line info, and unlocks the drawer.
     */
    fun onShowAgain() {
        mToolbarHelper.run {
            setTitle(R.string.title_main_page)
            addRefreshButton(this@MainFragment)
            addDrawerNavigationIcon()
            hideCloseButton()
            hideCustomTextButton()
            hideFilterButton()
        }
        updatePager()
        loadAllLineInfo()
        (activity as? BaseActivity)?.setDrawerLock(false)
    }

    /**
     * Runs the base click handling, then reloads the telop page so it refreshes along with the
     * line info.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        mTelop.loadUrl(jp.co.pridatia.portal.constant.Url.DOMAIN_PRIDATIA_APP + "/realtime/telop/telop.html")
    }

    /**
     * Swaps the spinner for the list, then passes the same result to the adapter and to the
     * pager's route map. The detour route menu item is shown only when the result has a detour
     * route.
     */
    override fun updateOperationStateList(result: AllTrainInfo) {
        mLineInfoProgress.visibility = View.GONE
        mRecyclerView.visibility = View.VISIBLE
        mAdapter.setAllTrainInfo(result)
        getTopPagerFragment()?.updateRouteMap(result)
        bottomSheetMenuLayout.isShowDetourRoute = result.hasDetourRoute()
    }

    override fun onPause() {
        super.onPause()
        mLineInfoProgress.visibility = View.GONE
        // Hands the telop's current URL to the cookie manager when the fragment pauses.
        cookieManager.onPauseFragment(mTelop.url)
    }

    override fun onError() {
        super.onError()
        mLineInfoProgress.visibility = View.GONE
        // Hides the spinner and lets the adapter show its connection-failure state instead of the
        // list contents.
        mAdapter.setConnectionFailure()
    }

    /**
     * Besides the base refresh, reloads the pager fragment; it does nothing if the pager is not
     * found.
     */
    override fun executeRefresh() {
        super.executeRefresh()
        updatePager()
    }

    /**
     * A tapped status opens the full line info screen for that status's line code. A null status
     * opens the screen via newInstance(false).
     */
    override fun onClickAllTrainInfo(trainInfo: LineStatus?) {
        mPageController.addPage(
            trainInfo?.let { AllLineInfoShowFragment.newInstance(it.lineCode) }
                ?: AllLineInfoShowFragment.newInstance(false)
        )
    }

    /**
     * With a status, the registered-lines screen opens for its line code, which is asserted
     * non-null. With null, the default instance opens.
     */
    override fun onClickRegisteredTrainInfo(trainInfo: LineStatus?) {
        mPageController.addPage(
            trainInfo?.let { RegisteredLineInfoShowFragment.newInstance(it.lineCode!!) }
                ?: RegisteredLineInfoShowFragment.newInstance()
        )
    }

    override fun onClickEnglishTrainInfo() {
        ExternalAppLauncher.openInBrowser(context, "https://unkou.railway.example/en/")
    }

    /**
     * Assigns bottomSheetMenuLayout before the subscriptions, because their callbacks write to it.
     */
    private fun initBottomSheet(view: View): View {
        // Bottom Sheet Behaviour.
        bottomSheetMenuLayout = view.findViewById(R.id.bottom_sheet_menu)
        bottomSheetMenuLayout.onClickHandler = { onClickBottomSheetMenu(it) }
        // Requires the inflated root of fragment_main to be a ConstraintLayout; any other root
        // type throws ClassCastException here.
        bottomSheetManager = BottomSheetManager(view as ConstraintLayout)
        // Visibility settings from the use case go to updateSettings, and the menu order goes to
        // updateIndex, each time the use case emits.
        bottomSheetMenuSettingDisposable = bottomSheetMenuSettingUseCase
            .observeVisibilities()
            .subscribe { bottomSheetMenuLayout.updateSettings(it) }
        bottomSheetMenuItemsDisposable = bottomSheetMenuSettingUseCase
            .observeIndexes()
            .subscribe { bottomSheetMenuLayout.updateIndex(it) }
        return view
    }

    private fun initLineInfoView(view: View): View {
        mLineInfoProgress = view.findViewById(R.id.loading_progressbar)
        val recyclerView = view.findViewById<RecyclerView>(R.id.operation_state_list)
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        mRecyclerView = recyclerView

        val telop = view.findViewById<CustomWebView>(R.id.top_web_telop)
        // JavaScript is enabled for the telop page, and LOAD_NO_CACHE makes each reload fetch it
        // again instead of showing a cached copy.
        telop.settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        telop.webViewClient = object : WebViewClient() {
            // Marks the telop as initialized on its first page start, and reports every started
            // URL to the cookie manager.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                if (!telop.isInitialized) {
                    telop.setInitialized(true)
                }
                cookieManager.onPageStarted(url)
            }

            // Older callback that turns a WebView error code into the telop status read in
            // onPageFinished. For example, ERROR_IO becomes CLIENT_SERVER_ERROR, while
            // ERROR_HOST_LOOKUP, or a code not listed such as ERROR_TIMEOUT, becomes
            // CONNECTION_ERROR.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                telop.status =
                    when (errorCode) {
                        WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME,
                        WebViewClient.ERROR_AUTHENTICATION,
                        WebViewClient.ERROR_PROXY_AUTHENTICATION,
                        WebViewClient.ERROR_IO,
                        WebViewClient.ERROR_REDIRECT_LOOP,
                        WebViewClient.ERROR_FILE,
                        WebViewClient.ERROR_FILE_NOT_FOUND -> CustomWebView.HttpStatus.CLIENT_SERVER_ERROR
                        WebViewClient.ERROR_HOST_LOOKUP -> CustomWebView.HttpStatus.CONNECTION_ERROR
                        else -> CustomWebView.HttpStatus.CONNECTION_ERROR
                    }
            }

            // On API 23 and higher, WebView calls this overload instead; it uses the same mapping
            // as the older one.
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failed sub-resources such as images or scripts are ignored, so only a failure of
                // the page itself can hide the telop.
                if (!request.isForMainFrame) return
                telop.status =
                    when (error.errorCode) {
                        WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME,
                        WebViewClient.ERROR_AUTHENTICATION,
                        WebViewClient.ERROR_PROXY_AUTHENTICATION,
                        WebViewClient.ERROR_IO,
                        WebViewClient.ERROR_REDIRECT_LOOP,
                        WebViewClient.ERROR_FILE,
                        WebViewClient.ERROR_FILE_NOT_FOUND -> CustomWebView.HttpStatus.CLIENT_SERVER_ERROR
                        WebViewClient.ERROR_HOST_LOOKUP -> CustomWebView.HttpStatus.CONNECTION_ERROR
                        else -> CustomWebView.HttpStatus.CONNECTION_ERROR
                    }
            }

            // If either error status was recorded during the load, the telop is hidden. After the
            // check, isFinished is set to true, so the check runs only while isFinished is still
            // false.
            override fun onPageFinished(view: WebView, url: String) {
                if (!telop.isFinished) {
                    when (telop.status) {
                        CustomWebView.HttpStatus.CLIENT_SERVER_ERROR,
                        CustomWebView.HttpStatus.CONNECTION_ERROR -> telop.visibility = View.GONE
                        else -> {}
                    }
                    telop.setFinished(true)
                }
            }
        }
        mTelop = telop
        return view
    }

    /**
     * Finds the pager among the child fragments by its tag string. The result is null when the
     * pager is absent or has another type, which turns every getTopPagerFragment()?. call into a
     * no-op.
     */
    private fun getTopPagerFragment(): TopPagerFragment? {
        val fragment: Fragment? = childFragmentManager.findFragmentByTag(getString(R.string.tag_top_pager))
        return if (fragment is TopPagerFragment) fragment else null
    }

    private fun updatePager() {
        getTopPagerFragment()?.reload()
    }

    /**
     * Public pass-through so code outside this fragment can close the pager's delay route map
     * dialog.
     */
    fun dismissDelayRouteMapDialog() {
        getTopPagerFragment()?.dismissDelayRouteMapDialog()
    }

    /**
     * Returns early when the fragment is detached, since the browser and app launches need a
     * context. In-app items push a fragment through mPageController, web items open in the
     * browser, and app items launch a package by its id. TIMETABLE passes the host activity's
     * class to the search screen. NONE does nothing.
     */
    private fun onClickBottomSheetMenu(menu: BottomSheetMenuItem) {
        val context = this.context ?: return
        val activity = this.activity ?: return
        when (menu) {
            BottomSheetMenuItem.RESERVE_EXPRESS -> {
                mPageController.addPage(ExpressFragment.newInstance())
            }

            BottomSheetMenuItem.TRANSFER -> {
                mPageController.addPage(TransferTopFragment.newInstance())
            }

            BottomSheetMenuItem.TRAIN_LOCATION -> {
                mPageController.addPage(TrainLocationListFragment.newInstance())
            }

            BottomSheetMenuItem.TRAIN_INFO -> {
                mPageController.addPage(AllLineInfoShowFragment.newInstance())
            }

            BottomSheetMenuItem.TIMETABLE -> {
                val type = FreeWordSearchType.TIMETABLE
                mPageController.addPage(FreeWordSearchFragment.newInstance(type, activity.javaClass))
            }

            BottomSheetMenuItem.DETOUR_ROUTE -> {
                mPageController.addPage(DetouringTopFragment.newInstance())
            }

            BottomSheetMenuItem.SPECIAL_TICKET -> {
                ExternalAppLauncher.openInBrowser(context, "https://www.railway.example/senden/Railway/eticket/")
            }

            BottomSheetMenuItem.EVENT -> {
                mPageController.addEventWebViewPage(url = jp.co.pridatia.portal.constant.Url.HIKING_TOP_URL)
            }

            BottomSheetMenuItem.HOME_PAGE -> {
                ExternalAppLauncher.openInBrowser(context, "https://www.railway.example")
            }

            BottomSheetMenuItem.ONLINE_RESERVE -> {
                ExternalAppLauncher.openInBrowser(context, "https://www.ticket.railway.example/M/MZZ/MZZ20.do?op=pDisplayServiceMenu")
            }

            BottomSheetMenuItem.DELAY_CERTIFICATE -> {
                ExternalAppLauncher.openInBrowser(context, "https://www.railway.example/gyoumu/delay/")
            }

            BottomSheetMenuItem.STATION_FLOOR_MAP -> {
                ExternalAppLauncher.openInBrowser(context, "https://www.railway.example/soukatsu/kounai/A10009.html")
            }

            BottomSheetMenuItem.STATION_INFO -> ExternalAppLauncher.openInBrowser(context, "https://www.railway.example/station/")

            // These three items launch other installed apps by package name rather than opening a
            // page.
            BottomSheetMenuItem.APP_DEPT -> ExternalAppLauncher.launchApp(context, "jp.co.kintetsudept.app.kintetsudept")
            BottomSheetMenuItem.APP_AMIMA -> ExternalAppLauncher.launchApp(context, "jp.co.pridatia.Amimaclub")
            BottomSheetMenuItem.APP_EKINAKA -> ExternalAppLauncher.launchApp(context, "com.pridatia_rs.ekinaka2")
            BottomSheetMenuItem.SETTINGS -> {
                mPageController.addPage(BottomSheetMenuSettingFragment.newInstance())
            }
            BottomSheetMenuItem.NONE -> {}
        }
    }
}
