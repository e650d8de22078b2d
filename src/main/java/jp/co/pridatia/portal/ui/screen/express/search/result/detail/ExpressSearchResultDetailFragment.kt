/*
 * Shows the detail screen for one ExpressData passed in through the fragment arguments. onCreate
 * builds the screen view model from notification and favorite use cases whose API clients share
 * one header interceptor, then builds a separate item view model. onCreateView binds both of them
 * to the layout, so both must exist before the view is made. The fragment acts as navigator for
 * both view models, turning their requests into dialogs, toasts, browser launches and page
 * changes, and it passes dialog results back to the screen view model.
 */
package jp.co.pridatia.portal.ui.screen.express.search.result.detail

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.NotificationSettingType
import jp.co.pridatia.portal.databinding.ExpressSearchResultDetailBinding
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.express.ExpressData
import jp.co.pridatia.portal.infra.repository.ExpressNotificationRepository
import jp.co.pridatia.portal.infra.repository.FavoriteExpressRepository
import jp.co.pridatia.portal.infra.usecase.ExpressNotificationRegisterUseCase
import jp.co.pridatia.portal.infra.usecase.FavoriteExpressIndexUpdateUseCase
import jp.co.pridatia.portal.infra.usecase.FavoriteExpressRegisterUseCase
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.api.service.ExpressNotificationApi
import jp.co.pridatia.portal.api.service.FavoriteExpressApi
import jp.co.pridatia.portal.ui.dialog.itemselect.ItemSelectDialog
import jp.co.pridatia.portal.ui.dialog.itemselect.ItemSelectListener
import jp.co.pridatia.portal.ui.screen.AttentionDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.express.ExpressFragment
import jp.co.pridatia.portal.ui.screen.express.ExpressNotificationCautionDialog
import jp.co.pridatia.portal.ui.screen.express.favorite.ExpressCautionWebViewDialogFragment
import jp.co.pridatia.portal.ui.screen.webview.WebViewDialogFragment
import jp.co.pridatia.portal.util.AttentionReadStorage
import jp.co.pridatia.portal.util.ExpNotificationCautionStorage
import jp.co.pridatia.portal.util.ExpressNotificationStorage
import jp.co.pridatia.portal.util.ExternalAppLauncher
import jp.co.pridatia.portal.util.FragmentViewModelProvider
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * Implements both navigator interfaces plus the item-select and caution-dialog listeners, so every
 * dialog result comes back here and is forwarded to expressSearchResultDetailViewModel.
 */
class ExpressSearchResultDetailFragment : BaseFragment(),
    ExpressSearchResultDetailNavigator,
    ExpressSearchResultDetailItemNavigator,
    ItemSelectListener<NotificationSettingType>,
    ExpressNotificationCautionDialog.ExpressNotificationCautionDialogListener {

    private lateinit var expressSearchResultDetailViewModel: ExpressSearchResultDetailViewModel

    private lateinit var expressItemViewModel: ExpressSearchResultDetailItemViewModel

    /**
     * Read once, on first access; the non-null cast throws if the arguments lack
     * BUNDLE_KEY_EXPRESS_DATA, so the fragment has to be created through newInstance before
     * onCreate reads this.
     */
    private val expressData: ExpressData by lazy {
        arguments?.getSerializable(BUNDLE_KEY_EXPRESS_DATA) as ExpressData
    }

    /**
     * Built on first show and then reused, so showProgressDialog and dismissProgressDialog always
     * act on the same instance; a back press can cancel it, but a touch outside cannot.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
            .apply {
                setTitle(R.string.setting_post_title)
                setMessage(getString(R.string.setting_post_message))
                setProgressStyle(ProgressDialog.STYLE_SPINNER)
                setCancelable(true)
                setCanceledOnTouchOutside(false)
                // The positive-slot button acts as cancel: it closes the dialog and then tells the
                // view model. A cancel by back press closes the dialog without running this
                // callback.
                setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.cancel)
                ) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    expressSearchResultDetailViewModel.onClickProgressDialogCancelButton()
                }
            }
    }

    /**
     * Like the other error dialogs, this one is created once on first use and shown again on each
     * call, so repeated errors reuse one dialog object.
     */
    private val networkErrorDialog by lazy {
        AlertDialog.Builder(
            requireContext(),
            R.style.Theme_AppCompat_Light_Dialog_Alert
        )
            .setTitle(R.string.connection_failure)
            .setMessage(R.string.common_error_connection_2nd)
            .setPositiveButton(R.string.close) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    /**
     * Title and button match the notification-limit dialog below; the two differ only in the count
     * formatted into the registered_limit message.
     */
    private val favExpReachedLimitErrorDialog by lazy {
        AlertDialog.Builder(
            requireContext(),
            R.style.Theme_AppCompat_Light_Dialog_Alert
        )
            .setTitle(R.string.setting_failure)
            .setMessage(getString(R.string.registered_limit, 10))
            .setPositiveButton(R.string.close) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    private val expNotificationReachedLimitErrorDialog by lazy {
        AlertDialog.Builder(
            requireContext(),
            R.style.Theme_AppCompat_Light_Dialog_Alert
        )
            .setTitle(R.string.setting_failure)
            .setMessage(getString(R.string.registered_limit, 100))
            .setPositiveButton(R.string.close) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    /**
     * Keeps the last attention dialog so that showAttention can dismiss it before opening another.
     */
    private var attentionDialog: BaseDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = this.context ?: return
        expressSearchResultDetailViewModel =
            FragmentViewModelProvider.provideViewModel(
                this,
                ExpressSearchResultDetailViewModel::class.java
            ) {
                // One interceptor built from the request headers is shared by both API clients, so
                // notification and favorite calls send the same headers.
                val headerInterceptor = HeaderInterceptor(RequestHeaders.getHeaders(context))
                val expressNotificationRepository = ExpressNotificationRepository(
                    ApiClient.create(
                        context,
                        jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
                        ExpressNotificationApi::class.java,
                        headerInterceptor
                    )
                )
                val expressNotificationRegisterUseCase =
                    ExpressNotificationRegisterUseCase(expressNotificationRepository)

                // The register and index-update use cases wrap this one repository, so both go
                // through the same FavoriteExpressApi client.
                val favoriteExpressRepository = FavoriteExpressRepository(
                    ApiClient.create(
                        context,
                        jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
                        FavoriteExpressApi::class.java,
                        headerInterceptor
                    )
                )
                val favoriteExpressRegisterUseCase =
                    FavoriteExpressRegisterUseCase(favoriteExpressRepository)
                val favoriteExpressIndexUpdateUseCase =
                    FavoriteExpressIndexUpdateUseCase(favoriteExpressRepository)

                // The id passed last is an Int?: newInstance(data, null, null) stores -1, and -1
                // arrives here rather than null. Null reaches the view model only when arguments
                // itself is null.
                ExpressSearchResultDetailViewModel(
                    this,
                    expressNotificationRegisterUseCase,
                    favoriteExpressRegisterUseCase,
                    favoriteExpressIndexUpdateUseCase,
                    ExpressNotificationStorage(context),
                    ExpNotificationCautionStorage(context),
                    expressData,
                    arguments?.getInt(BUNDLE_KEY_ID))
            }
        // Set after creation so that the view model's show and dismiss requests reach this
        // fragment.
        expressSearchResultDetailViewModel.navigator = this

        // Built directly rather than through the provider, so each onCreate makes a new item view
        // model. The attention uses a safe cast and is null when none was passed.
        expressItemViewModel = ExpressSearchResultDetailItemViewModel(
            expressData,
            this,
            ResourceHelper(requireContext()),
            arguments?.getSerializable(BUNDLE_KEY_ATTENTION) as? Attention,
            AttentionReadStorage(requireContext())
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both view models must already be set by onCreate. Using the view lifecycle owner ties
        // bound observable data to the view's lifetime rather than the fragment's.
        return ExpressSearchResultDetailBinding.inflate(inflater, container, false).apply {
            viewModel = expressSearchResultDetailViewModel
            itemViewModel = expressItemViewModel
            lifecycleOwner = this@ExpressSearchResultDetailFragment.viewLifecycleOwner
        }.root
    }

    /**
     * Toolbar setup waits until the activity exists, then sets the detail title and the drawer
     * icon.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.apply {
            setTitle(R.string.title_detail)
            addDrawerNavigationIcon()
        }
    }

    override fun showProgressDialog() {
        progressDialog.show()
    }

    override fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    override fun showRegistrationSuccessToast() {
        Toast.makeText(context, R.string.setting_complete, Toast.LENGTH_SHORT).show()
    }

    override fun showFavExpReachedLimitErrorDialog() {
        favExpReachedLimitErrorDialog.show()
    }

    override fun showExpNotificationReachedLimitErrorDialog() {
        expNotificationReachedLimitErrorDialog.show()
    }

    override fun showNetworkErrorDialog() {
        networkErrorDialog.show()
    }

    /**
     * Clears the back stack first and then adds a new ExpressFragment, leaving that page on top.
     */
    override fun clearPage() {
        mPageController.run {
            clearBackStack()
            addPage(ExpressFragment.newInstance())
        }
    }

    /**
     * items and itemNames line up by index: the first NotificationSettingType constant is labelled
     * receive and the second not_receive. Reordering the enum would swap what each label selects.
     */
    override fun showNotificationRegistrationDialog() {
        ItemSelectDialog.show(
            title = getString(R.string.express_search_result_detail_set_express_notification),
            items = NotificationSettingType.values().toList(),
            itemNames = listOf(getString(R.string.receive), getString(R.string.not_receive)),
            target = this
        )
    }

    override fun showExpressNotificationCautionDialog() {
        ExpressNotificationCautionDialog.show(this)
    }

    /**
     * The position is ignored; only the chosen item, which may be null, is passed on to the view
     * model.
     */
    override fun onSelectItem(position: Int, item: NotificationSettingType?) {
        expressSearchResultDetailViewModel.onSelectedRegistrationSetting(item)
    }

    override fun onClickPositiveButton() {
        expressSearchResultDetailViewModel.onClickCautionDialogPositiveButton()
    }

    override fun showAttention(attentionText: String) {
        // Make sure not to show two or more Dialogs.
        attentionDialog?.dismiss()
        // The tag names the dialog in the fragment manager, and the stored reference is what the
        // next call dismisses.
        attentionDialog = AttentionDialogFragment.newInstance(attentionText).also {
            it.show(requireFragmentManager(), DIALOG_TAG_ATTENTION)
        }
    }

    /**
     * Opens the express caution URL in a web-view dialog titled with the given string resource; no
     * tag is passed here.
     */
    override fun showCautionDialog() {
        ExpressCautionWebViewDialogFragment.newInstance(
            jp.co.pridatia.portal.constant.Url.EXPRESS_CAUTION,
            R.string.favorite_express_about_express_caution
        ).show(requireFragmentManager(), null)
    }

    override fun showIconDescription() {
        WebViewDialogFragment.newInstance(
            this,
            jp.co.pridatia.portal.constant.Url.EXPRESS_ICON_DESCRIPTION,
            R.string.icon_description
        ).show(requireFragmentManager(), "")
    }

    /**
     * The URL comes from the navigator caller and is handed straight to the browser launcher.
     */
    override fun showVacantSeatInquirySite(url: String) {
        ExternalAppLauncher.openInBrowser(context, url)
    }

    companion object {
        private const val DIALOG_TAG_ATTENTION = "dialog_tag_attention"
        private const val BUNDLE_KEY_EXPRESS_DATA = "bundle_key_express_data"
        private const val BUNDLE_KEY_ID = "bundle_key_id"
        private const val BUNDLE_KEY_ATTENTION = "bundle_key_attention"

        /**
         * Fills the three argument keys that onCreate and the lazy expressData read back.
         */
        @JvmStatic
        fun newInstance(
            expressData: ExpressData,
            id: Int?,
            attention: Attention?
        ): ExpressSearchResultDetailFragment {
            return ExpressSearchResultDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_EXPRESS_DATA, expressData)
                    // A Bundle int cannot hold null, so a missing id is stored as -1.
                    putInt(BUNDLE_KEY_ID, id ?: -1)
                    // Stored even when null; the safe cast in onCreate then yields null.
                    putSerializable(BUNDLE_KEY_ATTENTION, attention)
                }
            }
        }
    }
}
