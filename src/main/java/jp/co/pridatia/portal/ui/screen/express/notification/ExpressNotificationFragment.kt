/*
 * Hosts the notification settings screen and connects the list adapter, the time picker dialog and
 * an ExpressNotificationViewModel. onCreate builds the view model with a repository over the
 * remote API and registers this fragment as its navigator. onCreateView binds the layout to that
 * view model and adapter, and onViewCreated starts the load. When the observed list arrives, it is
 * pushed into the adapter and the list scrolls to the row whose id matches the route id given to
 * newInstance. Row taps and dialog results are forwarded to the view model. The view model calls
 * back through the navigator methods to show progress, errors, toasts or to change page.
 */
package jp.co.pridatia.portal.ui.screen.express.notification

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.ExpressNotificationTime
import jp.co.pridatia.portal.databinding.FragmentExpressNotificationBinding
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationData
import jp.co.pridatia.portal.infra.repository.ExpressNotificationRepository
import jp.co.pridatia.portal.infra.usecase.ExpressNotificationLoadUseCase
import jp.co.pridatia.portal.infra.usecase.ExpressNotificationUpdateUseCase
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.api.service.ExpressNotificationApi
import jp.co.pridatia.portal.top.listener.BackKeyListener
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.express.ExpressFragment
import jp.co.pridatia.portal.ui.screen.express.favorite.ExpressCautionWebViewDialogFragment
import jp.co.pridatia.portal.ui.screen.webview.WebViewDialogFragment
import jp.co.pridatia.portal.util.FragmentViewModelProvider
import jp.co.pridatia.portal.util.ResourceHelper

class ExpressNotificationFragment :
    BaseFragment(),
    ExpressNotificationNavigator,
    ExpressNotificationAdapter.ExpressNotificationAdapterListener,
    ExpressNotificationTimeSettingDialogFragment.ExpressNotificationSettingDialogFragmentListener,
    BackKeyListener {

    companion object {
        private const val BUNDLE_KEY_ROUTE_ID = "bundle_key_route_id"
        @JvmStatic
        @JvmOverloads
        fun newInstance(routeId: String? = ""): ExpressNotificationFragment {
            return ExpressNotificationFragment().apply {
                val bundle = Bundle().apply {
                    putSerializable(BUNDLE_KEY_ROUTE_ID, routeId)
                }
                arguments = bundle
            }
        }
    }

    /**
     * Read lazily from the arguments; a missing or non-String value yields null, which matches no
     * row.
     */
    private val routeId: String? by lazy {
        (arguments?.getSerializable(BUNDLE_KEY_ROUTE_ID)) as? String
    }
    /**
     * Assigned in onCreateView and read by the list observer, which LiveData only calls once the
     * fragment is started, after the view exists.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewModel: ExpressNotificationViewModel
    /**
     * Lazy because requireContext needs an attached fragment; it is first read in onCreateView.
     */
    private val adapter: ExpressNotificationAdapter by lazy {
        ExpressNotificationAdapter(this, ResourceHelper(requireContext()))
    }

    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert).apply {
            setTitle(R.string.setting_post_title)
            setMessage(getString(R.string.setting_post_message))
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            // The cancel button both closes the dialog and tells the view model, so pending work
            // can be stopped.
            setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.cancel)
            ) { di, _ ->
                di.dismiss()
                viewModel.onClickProgressDialogCancelButton()
            }
        }
    }

    override fun backPage() {
        mPageController.backPage()
    }

    override fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.apply {
            setTitle(R.string.title_express_notification)
            // The toolbar back icon and the hardware back key both go to the same view model
            // handler, so leaving the screen follows one path.
            addBackIcon { viewModel.onClickBackButton() }
        }
    }

    override fun onBackKeyPressed() {
        viewModel.onClickBackButton()
    }

    override fun onClickDeleteIcon(target: ExpressNotificationData) {
        // The deletion only runs when the user confirms; the message names the route's section so
        // the user can see which row will be removed.
        AlertDialog.Builder(mContext)
            .setIcon(R.drawable.icon_delete)
            .setTitle(R.string.deregistration)
            .setMessage(getString(R.string.confirmation_deregistration, target.route.sectionName))
            .setPositiveButton(R.string.yes) { _, _ -> viewModel.deleteNotification(target) }
            .setNegativeButton(R.string.no) { di, _ -> di.dismiss() }
            .create()
            .show()
    }

    override fun onClickExpressCautionText() {
        ExpressCautionWebViewDialogFragment.newInstance(
            jp.co.pridatia.portal.constant.Url.EXPRESS_CAUTION,
            R.string.favorite_express_about_express_caution
        )
            .show(requireFragmentManager(), null)
    }

    override fun onClickIconDescription() {
        WebViewDialogFragment.newInstance(
            this,
            jp.co.pridatia.portal.constant.Url.EXPRESS_ICON_DESCRIPTION,
            R.string.icon_description
        ).also {
            // The dialog is given this fragment as its first argument.
            it.show(requireFragmentManager(), "")
        }
    }

    override fun onClickNotificationTimeText(
        position: Int,
        notificationTime: ExpressNotificationTime
    ) {
        // The chosen time comes back through onSelectedNotificationTime with the same position,
        // which identifies the row to update.
        ExpressNotificationTimeSettingDialogFragment.newInstance(
            position,
            notificationTime,
            this
        )
            .show(
                requireFragmentManager(),
                ExpressNotificationFragment::class.java.simpleName
            )
    }

    override fun onClickSwitch(position: Int, isChecked: Boolean) {
        // The view model takes the flag first and the position second, the reverse of the
        // listener's order.
        viewModel.changeNotificationFlag(isChecked, position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory lambda builds the repository, and both use cases share that one repository
        // instance.
        viewModel = FragmentViewModelProvider.provideViewModel(this, ExpressNotificationViewModel::class.java) {
            val repository = ExpressNotificationRepository(
                ApiClient.create(
                    context,
                    jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
                    ExpressNotificationApi::class.java,
                    HeaderInterceptor(RequestHeaders.getHeaders(context))
                )
            )
            ExpressNotificationViewModel(
                this,
                ExpressNotificationLoadUseCase(repository),
                ExpressNotificationUpdateUseCase(repository)
            )
        }
        // Set right after creation so the view model can drive dialogs and navigation through this
        // fragment.
        viewModel.navigator = this

        viewModel.dataList.observe(this) {
            adapter.dataList = it ?: emptyList()
            // Row ids are compared as strings against the route id, and -1 means no match, so the
            // list keeps its current scroll.
            val scrollPosition = it.indexOfFirst { data -> data.id.toString() == routeId }
            if (scrollPosition != -1) {
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPosition, 0)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentExpressNotificationBinding.inflate(inflater, container, false).apply {
            // The view model must already exist here; onCreate runs before onCreateView, so it
            // does.
            viewModel = this@ExpressNotificationFragment.viewModel
            adapter = this@ExpressNotificationFragment.adapter
            // Ties binding observers to the view lifecycle so they stop when the view is
            // destroyed.
            lifecycleOwner = viewLifecycleOwner
            this@ExpressNotificationFragment.recyclerView = this.recyclerView
        }.root
    }

    override fun onSelectedNotificationTime(position: Int, notificationTime: ExpressNotificationTime) {
        // Forwards the dialog result, swapping the argument order to time first and position
        // second as the view model expects.
        viewModel.changeNotificationTime(notificationTime, position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts each time a view is created, so returning to this fragment fetches the
        // data again.
        viewModel.loadExpressNotification()
    }

    override fun showErrorDialog() {
        AlertDialog.Builder(requireContext(), R.style.Theme_AppCompat_Light_Dialog_Alert)
            .setTitle(R.string.connection_failure)
            .setMessage(R.string.confirmation_discard_change)
            .setPositiveButton(R.string.yes) { di, _ ->
                di.dismiss()
                // Choosing yes leaves the page and drops unsaved changes; choosing no keeps the
                // user on this screen.
                mPageController.backPage()
            }
            .setNegativeButton(R.string.no) { di, _ -> di.dismiss() }
            .create()
            .show()
    }

    override fun showExpressSearch() {
        mPageController.addPage(ExpressFragment.newInstance())
    }

    override fun showProgressDialog() {
        progressDialog.show()
    }

    override fun showRegistrationSuccessToast() {
        Toast.makeText(context, R.string.setting_complete, Toast.LENGTH_SHORT).show()
    }
}
