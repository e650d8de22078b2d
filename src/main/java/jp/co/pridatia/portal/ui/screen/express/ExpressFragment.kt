/*
 * Hosts the express search screen: onCreate builds the API repositories, use cases and two view
 * models, onCreateView binds them to the layout, and onViewCreated starts loading favourites and
 * attention text. The view models call back through the navigator interfaces this fragment
 * implements, and it answers by pushing pages, opening dialogs or launching the browser. Each
 * loadingResult rebuilds the favourites list by hand and may scroll to it once. Results from other
 * pages come back through the arguments bundle (chosen stations, scroll request) and through
 * favExpData, which is kept in saved state so the notification dialogs can complete after a
 * restore.
 */
package jp.co.pridatia.portal.ui.screen.express

import android.app.ProgressDialog
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.ExpressSearchConditionType
import jp.co.pridatia.portal.constant.FreeWordSearchType
import jp.co.pridatia.portal.constant.NotificationSettingType
import jp.co.pridatia.portal.databinding.ExpressFragmentBinding
import jp.co.pridatia.portal.databinding.FavoriteExpressItemBinding
import jp.co.pridatia.portal.infra.remote.model.express.ExpressSearchParameter
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressData
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.AttentionRepository
import jp.co.pridatia.portal.infra.repository.ExpressNotificationRepository
import jp.co.pridatia.portal.infra.repository.FavoriteExpressRepository
import jp.co.pridatia.portal.infra.repository.VacantSeatRepository
import jp.co.pridatia.portal.infra.usecase.AttentionUseCase
import jp.co.pridatia.portal.infra.usecase.ExpressNotificationRegisterUseCase
import jp.co.pridatia.portal.infra.usecase.FavoriteExpressLoadUseCase
import jp.co.pridatia.portal.infra.usecase.FavoriteExpressUpdateUseCase
import jp.co.pridatia.portal.infra.usecase.VacantSeatInquiryUseCase
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.api.service.AttentionApi
import jp.co.pridatia.portal.api.service.CalendarApi
import jp.co.pridatia.portal.api.service.ExpressNotificationApi
import jp.co.pridatia.portal.api.service.FavoriteExpressApi
import jp.co.pridatia.portal.ui.dialog.itemselect.ItemSelectDialog
import jp.co.pridatia.portal.ui.dialog.itemselect.ItemSelectListener
import jp.co.pridatia.portal.ui.screen.AttentionDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.express.edit.FavoriteExpressEditFragment
import jp.co.pridatia.portal.ui.screen.express.favorite.ExpressCautionWebViewDialogFragment
import jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel
import jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchConditionSettingFragment
import jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchDatePickerDialogFragment
import jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchNavigator
import jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchViewModel
import jp.co.pridatia.portal.ui.screen.express.search.result.ExpressSearchResultFragment
import jp.co.pridatia.portal.ui.screen.freeword.FreeWordSearchListener
import jp.co.pridatia.portal.ui.screen.freeword.express.ExpressFreeWordSearchFragment
import jp.co.pridatia.portal.ui.screen.seatinquiry.VacantSeatInquiryDialogFragment
import jp.co.pridatia.portal.ui.screen.webview.WebViewDialogFragment
import jp.co.pridatia.portal.ui.widget.LoadingLayout
import jp.co.pridatia.portal.util.AttentionReadStorage
import jp.co.pridatia.portal.util.ExpNotificationCautionStorage
import jp.co.pridatia.portal.util.ExpressNotificationStorage
import jp.co.pridatia.portal.util.ExternalAppLauncher
import jp.co.pridatia.portal.util.FavoriteExpressMigrationStorage
import jp.co.pridatia.portal.util.NullableContextPrefs
import jp.co.pridatia.portal.util.PurchasingExpressSwitchStorage
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * 特急メイン
 * */
class ExpressFragment : BaseFragment(),
        ExpressNavigator, ExpressSearchNavigator, FreeWordSearchListener,
        ExpressNotificationCautionDialog.ExpressNotificationCautionDialogListener,
        ItemSelectListener<NotificationSettingType> {

    /** スクロール位置種別 */
    enum class ScrollPositionType(val id: Int) {
        /**
         * The ids are what travels in the arguments bundle: newInstance stores the id and
         * scrollToPosition maps it back with from.
         */
        NONE(0), REGISTERED(1);

        companion object {
            /**
             * Falls back to NONE for a null or unknown id, so from(1) gives REGISTERED while
             * from(null) or from(7) gives NONE and no scroll happens.
             */
            fun from(integer: Int?): ScrollPositionType {
                return values().find { it.id == integer } ?: NONE
            }
        }
    }

    /**
     * Both view models are assigned in onCreate, which the fragment lifecycle runs before
     * onCreateView reads them for the binding.
     */
    private lateinit var expressViewModel: ExpressViewModel
    private lateinit var expressSearchViewModel: ExpressSearchViewModel

    /**
     * The favourite entry that the notification caution and setting dialogs act on; it is set
     * before either dialog opens and read back in onSelectItem once the user picks an option.
     */
    private var favExpData: FavoriteExpressData? = null

    /**
     * Holds the attention dialog currently shown so showAttention can dismiss it before opening a
     * new one.
     */
    private var attentionDialog: BaseDialogFragment? = null

    /** 処理中ダイアログ */
    private val progressDialog: ProgressDialog by lazy {
        // Built on first use, so the context and view model are only touched once a load or post
        // actually needs the spinner.
        ProgressDialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert).apply {
            setTitle(R.string.setting_post_title)
            setMessage(getString(R.string.setting_post_message))
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            // The cancel button below also reports to the view model, while a back press closes
            // the dialog without that call.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            // Dismisses first and then tells the view model, which decides how the pending request
            // is dropped.
            setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
                // Reached only from the button, not from a back-key cancel or from
                // dismissProgressDialog.
                expressViewModel.onClickProgressDialogCancelButton()
            }
        }
    }
    /** 新幹線落ちしないメール ネットワークエラーダイアログ */
    private val expNotificationNetworkErrorDialog: AlertDialog by lazy {
        // Created lazily with requireContext, so it must first be shown while the fragment is
        // attached.
        AlertDialog.Builder(requireContext(), R.style.Theme_AppCompat_Light_Dialog_Alert)
            .setTitle(R.string.connection_failure)
            .setMessage(R.string.common_error_connection_2nd)
            .setPositiveButton(R.string.close) { dialog, _ -> dialog.dismiss() }
            .create()
    }
    /** 新幹線落ちしないメール 登録上限オーバーエラーダイアログ */
    private val expNotificationReachedLimitErrorDialog: AlertDialog by lazy {
        // Same lazy pattern as the network error dialog; the message is formatted with 100 as its
        // argument.
        AlertDialog.Builder(requireContext(), R.style.Theme_AppCompat_Light_Dialog_Alert)
            .setTitle(R.string.setting_failure)
            .setMessage(getString(R.string.registered_limit, 100))
            .setPositiveButton(R.string.close) { dialog, _ -> dialog.dismiss() }
            .create()
    }
    // 処理中ダイアログ表示
    override fun showProgressDialog() {
        // Called by the view model through the navigator interface; repeated calls reuse the
        // single lazy instance.
        progressDialog.show()
    }

    // 処理中ダイアログ終了
    override fun dismissProgressDialog() {
        progressDialog.dismiss()
    }



    // 新幹線落ちしないメール オプション設定登録成功トーストを表示
    override fun showRegistrationSuccessToast() {
        // Uses the nullable context, so a call after detachment passes null straight to
        // Toast.makeText.
        Toast.makeText(context, R.string.setting_complete, Toast.LENGTH_SHORT).show()
    }

    // 新幹線落ちしないメール ネットワークエラーダイアログを表示
    override fun showExpNotificationNetworkErrorDialog() {
        expNotificationNetworkErrorDialog.show()
    }

    // 新幹線落ちしないメール 登録上限オーバーエラーダイアログを表示
    override fun showExpNotificationReachedLimitErrorDialog() {
        expNotificationReachedLimitErrorDialog.show()
    }


    /** エラーダイアログ */
    private val errorDialog: AlertDialog by lazy {
        // The reload view is inflated against the fragment's root for layout params but not
        // attached to it, since it becomes the dialog's content view.
        val customView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_express_fragment_error, view as ViewGroup?, false)
        (customView as LoadingLayout).apply {
            // Forces the error state so the reload button shows at once, without waiting for a
            // load state change.
            setLoadingState(LoadingLayout.LoadingState.ERROR)
            // Reload keeps the dialog open; the isNeedErrorDialogShow observer dismisses it once
            // the view model reports success.
            setOnClickReloadButtonListener { expressViewModel.load() }
        }

        // Not cancelable, so the only ways out are reloading or closing, which also leaves this
        // page.
        AlertDialog.Builder(requireContext(), R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setView(customView)
                .setCancelable(false)
                .setPositiveButton(R.string.close) { dialog, _ ->
                    dialog.dismiss()
                    // Closing the error dialog returns to the previous page, since this screen has
                    // nothing to show without its data.
                    mPageController.backPage()
                }.create()
    }


    /**
     * Runs after onCreate, so both view models are already available for the binding.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        val binding = ExpressFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = expressViewModel
            searchViewModel = expressSearchViewModel
            // Binds LiveData to the view lifecycle, so observers are dropped when the view is
            // destroyed even if the fragment stays.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    /**
     * Toolbar setup runs after the activity exists; the refresh button triggers the same load as
     * the initial one in onViewCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mToolbarHelper.apply {
            setTitle(R.string.title_express_search)
            addDrawerNavigationIcon()
            addRefreshButton { expressViewModel.load() }
        }
    }

        /**
         * Builds every dependency by hand, then the view models and their LiveData observers.
         * Without a context it returns at once and leaves both lateinit view models unset.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Restores the favourite stored by onSaveInstanceState, so a notification dialog left
            // open before recreation still has its target.
            favExpData = savedInstanceState?.getSerializable(BUNDLE_KEY_FAV_EXP_DATA) as? FavoriteExpressData

            val context = context ?: return

            // One header interceptor is shared by every API client created below.
            val interceptor = HeaderInterceptor(RequestHeaders.getHeaders(context))

            // The same repository instance feeds both the load and the update use case.
            val favoriteExpressRepository =
                    ApiClient.create(context, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
                            FavoriteExpressApi::class.java, interceptor)
                            .let(::FavoriteExpressRepository)
            val favExpLoadUseCase = FavoriteExpressLoadUseCase(favoriteExpressRepository)
            val favExpRegistrationUseCase = FavoriteExpressUpdateUseCase(favoriteExpressRepository)


                // Supplies the last reservable date that showDatePickerDialog later reads from
                // expressViewModel.
                val vacantSeatReservableDateUseCase =
                        ApiClient.create(context, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
                                CalendarApi::class.java, interceptor)
                                .let(::VacantSeatRepository)
                                .run(::VacantSeatInquiryUseCase)

                // 新幹線落ちしないメール関連 UseCase 生成 開始

                val expNotificationRegistrationUseCase =
                        ApiClient.create(context, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
                                ExpressNotificationApi::class.java, interceptor)
                                .let(::ExpressNotificationRepository)
                                .run(::ExpressNotificationRegisterUseCase)

                // The local preference stores are wrapped here and shared with each favourite item
                // view model built in the loadingResult observer.
                val purchasingExpressSwitchRepository = PurchasingExpressSwitchStorage(context)
                val expressNotificationRepository = ExpressNotificationStorage(context)
                val expNotificationCautionRepository = ExpNotificationCautionStorage(context)

                val resourceHelper = ResourceHelper(context)
                val favoriteExpressMigrationStorage = FavoriteExpressMigrationStorage(context)

            // The factory runs only when this fragment has no stored ExpressViewModel yet;
            // otherwise the existing instance is returned unchanged.
            expressViewModel =
                    ViewModelProviders.of(this, object : ViewModelProvider.Factory {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T {
                            return ExpressViewModel(
                                    navigator = this@ExpressFragment,
                                    loadFavoriteExpress = favExpLoadUseCase,
                                    postFavoriteExpress = favExpRegistrationUseCase,
                                    loadVacantSeatReservable = vacantSeatReservableDateUseCase,
                                    postExpNotification = expNotificationRegistrationUseCase,
                                    uiStateRepository = purchasingExpressSwitchRepository,
                                    expressNotificationFlagPref = expressNotificationRepository,
                                    resourceConverter = resourceHelper,
                                    favExpMigration = favoriteExpressMigrationStorage) as T
                        }
                    }).get(ExpressViewModel::class.java)
            // Reassigned after get because a reused view model would still point at the fragment
            // it was first created with.
            expressViewModel.navigator = this

                // UseCase
                val attentionUseCase = ApiClient.create(context, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
                        AttentionApi::class.java, interceptor)
                    .let(::AttentionRepository)
                    .run(::AttentionUseCase)

                // Built the same way as expressViewModel, with the attention use case and read
                // storage it needs for loadAttention.
                expressSearchViewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return ExpressSearchViewModel(
                                NullableContextPrefs(context),
                                resourceHelper,
                                this@ExpressFragment,
                                attentionUseCase,
                                AttentionReadStorage(requireContext())
                        ) as T
                    }
                }).get(ExpressSearchViewModel::class.java)
                // Same reason as for expressViewModel: a reused instance must be pointed at the
                // current fragment.
                expressSearchViewModel.navigator = this

            // Observed with the fragment as owner, so it stays active while the view is recreated;
            // the view lookup below returns early when no view exists.
            expressViewModel.loadingResult.observe(this) { result ->
                result ?: return@observe

                // The anchor link is shown only when there is at least one favourite, for example
                // hidden for an empty list.
                expressSearchViewModel.isVisibleFavExpAnchorLink.set(result.favorites.isNotEmpty())
                // The list may be missing when no view exists; the anchor link flag above is still
                // updated in that case.
                val listView = view?.findViewById<LinearLayout>(R.id.list_favorite_express) ?: return@observe

                // 一旦クリア
                listView.removeAllViews()

                // Each favourite gets its own item view model and binding; with three favourites
                // the list ends up with three child views in result order.
                result.favorites.forEach { favoriteExpressData ->

                    val favoriteViewModel = FavoriteExpressItemViewModel(
                            resourceHelper,this@ExpressFragment, purchasingExpressSwitchRepository,
                            expNotificationCautionRepository, favoriteExpressData, result.today)

                    // Inflated with attachToRoot false and added explicitly below, so the row
                    // takes the list's layout params without being added twice.
                    val favoriteExpressItemBinding =
                        FavoriteExpressItemBinding.inflate(
                                LayoutInflater.from(context), listView, false).apply {
                            // Every row is given the same today value, so all rows judge dates
                            // against one reference.
                            viewModel = favoriteViewModel
                            // Uses the fragment as lifecycle owner, unlike the screen binding,
                            // which uses viewLifecycleOwner.
                            lifecycleOwner = this@ExpressFragment
                        }

                    listView.addView(favoriteExpressItemBinding.root)
                }
                // Scrolls only after the rows are added, because the favourites area is what the
                // scroll targets.
                scrollToPosition()
            }
            // 読み込み失敗時のエラーダイアログ表示
            expressViewModel.isNeedErrorDialogShow.observe(this) { isNeedShow ->
                errorDialog.dismiss()
                // Any other value, including null, leaves the dialog hidden; the dismiss above
                // also clears a dialog left over from an earlier failure.
                if (isNeedShow == true) {
                    errorDialog.show()
                } else {
                    errorDialog.dismiss()
                }
            }
        }


    /**
     * Applies any station picked on the free-word search page, then starts both loads for the new
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stations arrive here from onSelectStation, which writes them into this same bundle while
        // the search page is open.
        arguments?.also { bundle ->

            (bundle.getSerializable(BUNDLE_KEY_DEPARTURE) as? Station)?.also {
                expressSearchViewModel.setDepartureStation(it)
            }
            // Removed after use so a later view creation does not reapply a stale station over a
            // newer choice.
            bundle.remove(BUNDLE_KEY_DEPARTURE)

            (bundle.getSerializable(BUNDLE_KEY_DESTINATION) as? Station)?.also {
                expressSearchViewModel.setArrivalStation(it)
            }
            // Same one-shot handling as the departure key.
            bundle.remove(BUNDLE_KEY_DESTINATION)
        }

        // Loads on every view creation, including when returning from another page.
        expressViewModel.load()
        // 注意喚起を取得
        expressSearchViewModel.loadAttention()
    }

    /**
     * Only favExpData is saved; stations and the scroll request already live in the arguments,
     * which survive on their own.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // FavoriteExpressData must be Serializable for this to work; a null value is stored as
        // null and restored as null.
        outState.putSerializable(BUNDLE_KEY_FAV_EXP_DATA, this.favExpData)
    }

    /**
     * Stores the chosen station instead of applying it, because this fragment's view may not exist
     * while the search page is on top.
     */
    override fun onSelectStation(station: Station, type: FreeWordSearchType) {
        arguments?.also { bundle ->
            when (type) {
                // Other search types are ignored, since this screen only picks departure and
                // destination.
                FreeWordSearchType.EXPRESS_DEPARTURE -> bundle.putSerializable(BUNDLE_KEY_DEPARTURE, station)
                FreeWordSearchType.EXPRESS_DESTINATION -> bundle.putSerializable(BUNDLE_KEY_DESTINATION, station)
                else -> {}
            }
        }
    }

    /**
     * 特急お気に入りエリアの位置までスクロールする。
     */

    override fun scrollToFavExpArea() {

        // Returns early if the view or any of the three sections above the favourites area is
        // missing.
        val root = view ?: return
        val descriptionHeight = root.findViewById<View>(R.id.itemExpressDescription)?.height ?: return
        val searchBoxHeight = root.findViewById<View>(R.id.itemExpressSearchBox)?.height ?: return
        val reservationSiteBannerHeight = root.findViewById<View>(R.id.itemReservationSiteBanner)?.height ?: return

        // The favourites area starts right below these sections, so their summed heights are its
        // top offset, for example 300 + 500 + 120 = 920 px.
        val scrollTo = descriptionHeight + searchBoxHeight + reservationSiteBannerHeight
        // Posting to the main looper defers the scroll until the current work on the main thread
        // has finished.
        with(Handler(Looper.getMainLooper())) {
            post {
                // Looks the view up again inside the posted block because the view may be gone by
                // the time it runs.
                view?.findViewById<ScrollView>(R.id.scrollView)?.scrollTo(0, scrollTo)
            }
        }
    }

    /**
     * 前画面の状況に応じて、お気に入りエリア位置までスクロールする。
     */
    override fun scrollToPosition() {
        // getInt returns 0 when the key is missing, which maps to NONE, and a null arguments
        // bundle also gives NONE.
        val scrollPositionType = ScrollPositionType.from(arguments?.getInt(BUNDLE_KEY_SCROLL_POSITION_TYPE))
        // With REGISTERED, set through newInstance, the screen scrolls to the favourites after the
        // first load.
        if (scrollPositionType == ScrollPositionType.NONE) return
        // 一度だけ実行させるため、 arguments を NONE で初期化する
        arguments?.putInt(BUNDLE_KEY_SCROLL_POSITION_TYPE, ScrollPositionType.NONE.id)

        // The flag is already reset at this point, so an early return here means no scroll is
        // tried on later loads either.
        val root = view ?: return
        // スクロール位置を決めるためのビュー
        val descriptionHeight       = root.findViewById<View>(R.id.itemExpressDescription)?.height          ?: return
        val searchBoxHeight         = root.findViewById<View>(R.id.itemExpressSearchBox)?.height            ?: return
        val reservationSiteBannerHeight = root.findViewById<View>(R.id.itemReservationSiteBanner)?.height   ?: return

        // The same offset as scrollToFavExpArea, for example 300 + 500 + 120 gives 920 px.
        val scrollTo = descriptionHeight + searchBoxHeight + reservationSiteBannerHeight

        // Deferred like scrollToFavExpArea, so the scroll runs after the list rebuild that
        // triggered it.
        with(Handler(Looper.getMainLooper())) {
            post {
                view?.findViewById<ScrollView>(R.id.scrollView)?.scrollTo(0, scrollTo)
            }
        }
    }

    // region ExpressNavigator

    /*
     * 特急を検索し、結果を表示します。
     */

    override fun showExpressSearchResultSummary(
        searchParameter: ExpressSearchParameter,
        selectedFavoriteExpressId: Int?
    ) {
        // Opens the result page for the given parameters; the favourite id may be null when the
        // search did not start from a favourite.
        mPageController.addPage(
            ExpressSearchResultFragment.newInstance(
                searchParameter,
                selectedFavoriteExpressId
            )
        )
    }

    /*
     * カレンダーダイアログを表示します。
     */

    override fun showDatePickerDialog() {
        // The fragment is passed as target for the picked date, and the last reservable date from
        // the view model bounds the choice.
        ExpressSearchDatePickerDialogFragment.newInstance(
            this,
            expressViewModel.reservableLastDate
        ).show(requireFragmentManager(), null)
    }

    /*
     * 特急列車種別選択画面を表示します。
     */
    override fun showTrainTypeSetting() {
        // Each condition page gets a new prefs wrapper around the nullable context.
        mPageController.addPage(
            ExpressSearchConditionSettingFragment.newInstance(
                this,
                ExpressSearchConditionType.ExpressTrainData(NullableContextPrefs(context))
            )
        )
    }

    /*
     * 特急座席種別選択画面を表示します。
     */
    override fun showSeatTypeSetting() {
        // Same pattern as the train type page, with seat data.
        mPageController.addPage(
            ExpressSearchConditionSettingFragment.newInstance(
                this,
                ExpressSearchConditionType.ExpressSeatData(NullableContextPrefs(context))
            )
        )
    }

    /*
     * 特急サービス種別選択画面を表示します。
     */
    override fun showServiceTypeSetting() {
        // Same pattern as the train type page, with service data.
        mPageController.addPage(
            ExpressSearchConditionSettingFragment.newInstance(
                this,
                ExpressSearchConditionType.ExpressServiceData(NullableContextPrefs(context))
            )
        )
    }

    /*
     * 特急設備種別選択画面を表示します。
     */
    override fun showEquipmentTypeSetting() {
        // Same pattern as the train type page, with equipment data.
        mPageController.addPage(
            ExpressSearchConditionSettingFragment.newInstance(
                this,
                ExpressSearchConditionType.ExpressEquipmentData(NullableContextPrefs(context))
            )
        )
    }

    /*
     * オンライン予約サイトの案内ページを開きます。
     */
    override fun showAboutOnlineReservationSite() {
        // Opens the fixed help page in an outside browser with the nullable context.
        ExternalAppLauncher.openInBrowser(
            context,
            "https://www.tickets.example/web/help/guide/index.html"
        )
    }

    /*
     * メンバー登録サイトの案内ページを開きます。
     */
    override fun showAboutMemberRegistrationSite() {
        // Opens the fixed member registration help page the same way.
        ExternalAppLauncher.openInBrowser(
            context,
            "https://www.tickets.example/web/help/menu.html"
        )
    }

    /**
     * Opens the reservation service menu in an outside browser.
     */
    override fun jumpOnlineReservationSite() {
        ExternalAppLauncher.openInBrowser(
            context,
            "https://www.tickets.example/M/MZZ/MZZ20.do?op=pDisplayServiceMenu"
        )
    }

    /*
     * アイコン説明ダイアログを表示します。
     */
    override fun showIconDescription() {
        // Shown with an empty tag, so it cannot later be looked up by tag.
        WebViewDialogFragment.newInstance(
                this,
                jp.co.pridatia.portal.constant.Url.EXPRESS_ICON_DESCRIPTION,
                R.string.icon_description
        ).show(requireFragmentManager(), "")
    }

    /** 注意喚起ダイアログを表示します */
    override fun showAttention(attentionText: String) {
        // Closes any earlier attention dialog first, so a repeated load leaves at most one on
        // screen.
        attentionDialog?.dismiss()
        // The safe call below shows the dialog only when newInstance returns a non-null instance.
        val dialog = AttentionDialogFragment.newInstance(attentionText)
        attentionDialog = dialog
        dialog?.run {
            // Tagged so the fragment manager can tell the attention dialog apart.
            show(this@ExpressFragment.requireFragmentManager(), DIALOG_TAG_ATTENTION)
        }
    }


    /** 新幹線落ちしないメール注意喚起ダイアログを表示します */
    override fun showExpressNotificationCautionDialog(favExpData: FavoriteExpressData) {
        // Stored so onClickPositiveButton and onSelectItem still know the favourite after the
        // caution dialog closes.
        this.favExpData = favExpData
        // The user's answer comes back through onClickPositiveButton, since this fragment is the
        // dialog's listener.
        ExpressNotificationCautionDialog.show(this)
    }

    /** 新幹線落ちしないメール設定ダイアログを表示します */
    override fun showExpressNotificationSettingDialog(favExpData: FavoriteExpressData) {
        // Stored for onSelectItem, which passes it to the view model with the chosen setting.
        this.favExpData = favExpData
        // The enum values are passed in declaration order next to two labels, receive then not
        // receive; the selection reaches onSelectItem with its position and type.
        val notificationSettingTypes = NotificationSettingType.values().toList()
        val items: List<String> = listOf(getString(R.string.receive), getString(R.string.not_receive))

        // target = this routes the selection to this fragment's onSelectItem.
        ItemSelectDialog.show(
                getString(R.string.express_search_result_detail_set_express_notification),
                notificationSettingTypes,
                items,
                target = this
        )
    }

    // 新幹線落ちしないメール注意喚起ダイアログの肯定ボタン押下時、設定ダイアログを表示する
    override fun onClickPositiveButton() {
        // Opens the same setting dialog as showExpressNotificationSettingDialog, relying on
        // favExpData set before the caution dialog opened.
        val notificationSettingTypes = NotificationSettingType.values().toList()
        val items: List<String> = listOf(getString(R.string.receive), getString(R.string.not_receive))

        ItemSelectDialog.show(
                getString(R.string.express_search_result_detail_set_express_notification),
                notificationSettingTypes,
                items,
                target = this
        )
    }

    /**
     * 特急空席照会ダイアログを表示します。
     *
     * @param favExpData お気に入りアイテム情報
     */
    override fun showVacantSeatInquiryDialog(favExpData: FavoriteExpressData) {
        // Hands the favourite to the inquiry dialog, which may lead on to
        // jumpVacantSeatInquirySite.
        VacantSeatInquiryDialogFragment.newInstance(favExpData).
                show(requireFragmentManager(), null)
    }

    /**
     * 引数で指定されたURLをブラウザで開きます。
     *
     * @param uri 開くURI
     */
    override fun jumpVacantSeatInquirySite(uri: Uri) {
        // Converts the Uri to a string because the launcher takes a string address.
        ExternalAppLauncher.openInBrowser(context, uri.toString())
    }

    /** 注意喚起ダイアログを表示します */
    override fun showExpressCautionWebViewDialog() {
        // Opens the caution page in its own web view dialog with an untagged show.
        ExpressCautionWebViewDialogFragment.newInstance(jp.co.pridatia.portal.constant.Url.EXPRESS_CAUTION, R.string.favorite_express_about_express_caution).show(requireFragmentManager(), null)
    }


    /*
     * エラーダイアログを表示します。
     */
    override fun showErrorDialog(messageId: Int) {
        // Does nothing without a context; unlike the lazy dialogs, a new dialog is built on every
        // call.
        val context = context ?: return
        AlertDialog.Builder(context)
                .setMessage(messageId)
                .setCancelable(true)
                .setPositiveButton(R.string.close) { dialog, _ ->
                    dialog.dismiss()
                }.create().show()
    }

    /*
     * お気に入り特急編集画面へ遷移します。
     */
    override fun transitionFavoriteExpressEditFragment(favExpDataList: ArrayList<FavoriteExpressData>) {
        // Passes the current favourites list to the edit page.
        mPageController.addPage(FavoriteExpressEditFragment.newInstance(favExpDataList))
    }

    // endregion

    // region ExpressSearchNavigator

    override fun search(parameter: ExpressSearchParameter) {
        // A plain search has no favourite id, so null is passed.
        mPageController.addPage(ExpressSearchResultFragment.newInstance(parameter, null))
    }

    override fun showDepartureStationSelect() {
        // Passing this class lets the search page route the result back here, where
        // onSelectStation stores it in the arguments.
        mPageController.addPage(ExpressFreeWordSearchFragment.newInstance(
                FreeWordSearchType.EXPRESS_DEPARTURE, ExpressFragment::class.java
        ))
    }

    /**
     * Same as departure selection, with the destination search type.
     */
    override fun showArrivalStationSelect() {
        mPageController.addPage(ExpressFreeWordSearchFragment.newInstance(
                FreeWordSearchType.EXPRESS_DESTINATION, ExpressFragment::class.java
        ))
    }

    /**
     * Sends the picked notification setting and the stored favourite to the view model, which does
     * the registration.
     */
    override fun onSelectItem(position: Int, type: NotificationSettingType?) {
        // Falls back to the arguments only when no favourite was stored or restored.
        if (favExpData == null) {
            favExpData = arguments?.getSerializable(BUNDLE_KEY_FAV_EXP_DATA) as FavoriteExpressData
        }
        // The type may be null; the view model receives it as is.
        expressViewModel.onSelectedRegistrationSetting(type, favExpData)
    }


    // endregion

    companion object {

        /**
         * Key for a departure station written by onSelectStation and consumed once in
         * onViewCreated.
         */
        private const val BUNDLE_KEY_DEPARTURE = "bundle_key_departure"
        /**
         * Key for a destination station, handled the same way as the departure key.
         */
        private const val BUNDLE_KEY_DESTINATION = "bundle_key_destination"
        /**
         * Used both in saved state and as the arguments fallback in onSelectItem.
         */
        private const val BUNDLE_KEY_FAV_EXP_DATA = "bundle_key_fav_exp_data"

        /**
         * Holds a ScrollPositionType id; scrollToPosition resets it to NONE after one use.
         */
        private const val BUNDLE_KEY_SCROLL_POSITION_TYPE = "bundle_key_scroll_position_type"
        /**
         * Tag under which the attention dialog is added to the fragment manager.
         */
        private const val DIALOG_TAG_ATTENTION = "dialog_tag_attention"

        /** @param scrollPositionType スクロール位置（カレント位置または、新幹線落ちしないメールへの設定直後の状態） */
        @JvmStatic
        @JvmOverloads
        fun newInstance(scrollPositionType: ScrollPositionType = ScrollPositionType.NONE): ExpressFragment {
            // JvmOverloads also gives Java callers a no-argument overload that uses NONE.
            val fragment = ExpressFragment()
            val bundle = Bundle()
            // Stored as an id rather than the enum, and read back through ScrollPositionType.from.
            bundle.putInt(BUNDLE_KEY_SCROLL_POSITION_TYPE, scrollPositionType.id)
            // Arguments are set before the fragment is added, so they are also kept across
            // recreation.
            fragment.arguments = bundle
            return fragment
        }

    }

}
