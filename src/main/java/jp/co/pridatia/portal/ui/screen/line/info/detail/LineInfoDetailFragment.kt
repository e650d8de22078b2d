/*
 * Shows the detail of one line condition, chosen by a condition id and a line code kept in the
 * fragment arguments. onCreate builds one LineConditionUseCase and shares it with the view model,
 * the image pager adapter and the PDF link observer. Both the view model and the adapter must
 * exist before onCreateView binds them. onStart and the toolbar refresh button both ask the view
 * model to load with the same id, line code and my-station list. The view model calls back through
 * LineInfoDetailNavigator to share, open links or pages, or show a blocking no-data dialog that
 * leaves the page when closed.
 */
package jp.co.pridatia.portal.ui.screen.line.info.detail

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ShareCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.RouteEnum
import jp.co.pridatia.portal.infra.remote.client.TrainInfoRequest
import jp.co.pridatia.portal.infra.remote.service.LineConditionRepositoryImpl
import jp.co.pridatia.portal.databinding.LineInfoDetailBaseBinding
import jp.co.pridatia.portal.infra.local.handler.RMMyStationHandler
import jp.co.pridatia.portal.infra.remote.model.line.info.LineConditionDetailPdfUrl
import jp.co.pridatia.portal.infra.remote.model.line.info.LineConditionDetailShareData
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStationParam
import jp.co.pridatia.portal.infra.usecase.LineConditionUseCase
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.line.info.RegisteredLineInfoShowFragment
import jp.co.pridatia.portal.util.ExternalAppLauncher
import jp.co.pridatia.portal.util.ResourceHelper

class LineInfoDetailFragment :

    BaseFragment(), LineInfoDetailNavigator {

    companion object {
        private const val KEY_CONDITION_ID = "key_condition_id"
        private const val KEY_LINE_CODE = "key_line_code"

        @JvmStatic
        fun newInstance(conditionId: Int, lineCode: String) = LineInfoDetailFragment().apply {
            // Both Osaka direction codes are stored as the OSAKA route id, so the toolbar title,
            // the dialog title and every load see only that code; any other code is stored as
            // given.
            when (RouteEnum.getRouteEnumFromRouteId(lineCode)) {
                RouteEnum.OSAKA_WEST, RouteEnum.OSAKA_EAST ->
                    // 大阪下線上線の2路線を1つの大阪に変換
                    arguments = Bundle().apply {
                        putInt(KEY_CONDITION_ID, conditionId)
                        putString(KEY_LINE_CODE, RouteEnum.OSAKA.routeID)
                    }
                else -> {
                    arguments = Bundle().apply {
                        putInt(KEY_CONDITION_ID, conditionId)
                        putString(KEY_LINE_CODE, lineCode)
                    }
                }
            }
        }
    }

    /**
     * Read once on first access; 0 when there are no arguments.
     */
    private val conditionId by lazy { arguments?.getInt(KEY_CONDITION_ID) ?: 0 }
    /**
     * An empty string when there are no arguments or no line code.
     */
    private val lineCode by lazy { arguments?.getString(KEY_LINE_CODE).orEmpty() }
    /**
     * The my-station handler is queried only once, on first access, and the same list is then
     * reused for every start and reload.
     */
    private val myStations by lazy { MyStationParam(RMMyStationHandler.getAllMyStationList()) }

    private lateinit var viewModel: LineInfoDetailViewModel
    private lateinit var imagePagerAdapter: LineInfoDetailImagePagerAdapter

    /**
     * Set in onCreate before the view model factory and the adapter capture it.
     */
    internal lateinit var useCase: LineConditionUseCase

    /**
     * The row is not attached here; the caller adds it to the container. A tap passes the URL to
     * the view model instead of opening it directly.
     */
    private fun createPdfLinkTextView(pdfUrl: LineConditionDetailPdfUrl): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.multi_pdf_link, null, false)
        view.setOnClickListener { viewModel.onClickMultiPdfLink(pdfUrl.url) }
        view.findViewById<TextView>(R.id.linkText).text = pdfUrl.text
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The title is the detail title string with the route name of the stored line code joined
        // in, the same text the no-data dialog uses.
        mToolbarHelper.setTitle(
            ResourceHelper(requireContext()).getJoinedString(
                R.string.title_line_info_detail,
                listOf(RouteEnum.getRouteEnumFromRouteId(arguments?.getString(KEY_LINE_CODE)).routeName)
            )
        )
        mToolbarHelper.addBackIcon(View.OnClickListener {
            mPageController.backPage()
        })
        // Refresh repeats the onStart load with the same arguments.
        mToolbarHelper.addRefreshButton(View.OnClickListener {
            viewModel.onClickReloadButton(conditionId, lineCode, myStations)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        useCase = LineConditionUseCase(
            LineConditionRepositoryImpl(
                TrainInfoRequest(context, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER)
            )
        )
        val resourceHelper = ResourceHelper(requireContext())
        // A custom factory is needed because the view model takes the resource helper, this
        // fragment and the use case as constructor arguments.
        viewModel = ViewModelProviders.of(
            this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return LineInfoDetailViewModel(
                        resourceHelper,
                        this@LineInfoDetailFragment,
                        useCase
                    ) as T
                }
            }
        ).get(
            LineInfoDetailViewModel::class.java
        )
        // Assigned after get, so a view model returned by the provider also points at this
        // fragment instance.
        viewModel.navigator = this
        // The adapter observes image URLs with the fragment as lifecycle owner, not the view
        // lifecycle owner.
        imagePagerAdapter = LineInfoDetailImagePagerAdapter(this, useCase)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // executePendingBindings applies the view model and adapter right away, so the pager
        // already has its adapter when the indicator is attached below.
        val binding = DataBindingUtil.inflate<LineInfoDetailBaseBinding>(
            inflater,
            R.layout.fragment_line_info_detail,
            container,
            false
        ).apply {
            viewModel = this@LineInfoDetailFragment.viewModel
            adapter = imagePagerAdapter
            // Needed so LiveData used in the layout bindings updates the views.
            lifecycleOwner = viewLifecycleOwner
            executePendingBindings()
        }

        binding.pageIndicator.setViewPager(binding.imagePager)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this page loads the condition again.
        viewModel.onStart(conditionId, lineCode, myStations)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.isExistData.observe(viewLifecycleOwner, Observer {
            // False and null both count as no data, and the dialog opens again each time such a
            // value arrives.
            if (it != true) {
                showNoDataDialog()
            }
        })

        // The rows are rebuilt on every emission; a null list leaves the container empty.
        useCase.getPdfUrls.observe(viewLifecycleOwner, Observer {

            // 既存のviewをすべてクリア
            val container = view.findViewById<ViewGroup>(R.id.multiPdfLinkContainer)
            container.removeAllViews()

            // リストにある分だけ追加
            it?.forEach { urlEntity ->
                container.addView(createPdfLinkTextView(urlEntity))
            }
        })
    }

    override fun isNeedDrawerLock(): Boolean {
        return true
    }

    // Navigator

    override fun shareLineInfo(shareData: LineConditionDetailShareData) {
        // Does nothing when the fragment is not attached to an activity; otherwise it opens a
        // plain-text share chooser.
        activity?.let { activity ->
            val shareBuilder = ShareCompat.IntentBuilder.from(activity)

            val text = shareData.toString(requireContext())

            shareBuilder.setText(text).setType("text/plain").startChooser()
        }
    }

    override fun showRegisteredLineInfo() {
        mPageController.addPage(RegisteredLineInfoShowFragment.newInstance())
    }

    override fun showLineInfoDetailLink(url: String) {
        // Opens the URL outside the app, unlike showLineLocation, which adds an in-app web view
        // page.
        ExternalAppLauncher.openInBrowser(context, url)
    }

    override fun showLineLocation(url: String) {
        mPageController.addTIDWebViewPage(url, false)
    }

    override fun showOtherTransportLink(url: String) {
        // Other-transport links are opened as PDFs through the launcher.
        ExternalAppLauncher.openPdf(context, url)
    }

    /**
     * Does nothing without a context. Because the dialog is not cancelable, Close is the only way
     * out, and it also leaves this page.
     */
    override fun showNoDataDialog() {
        context?.let { context ->
            val inflater = LayoutInflater.from(context)
            val titleView = inflater.inflate(R.layout.dialog_title, null) as TextView
            val resourceHelper = ResourceHelper(context)
            titleView.text = resourceHelper.getJoinedString(
                R.string.title_line_info_detail,
                listOf(RouteEnum.getRouteEnumFromRouteId(arguments?.getString(KEY_LINE_CODE)).routeName)
            )
            val messageView = inflater.inflate(R.layout.dialog_message, null) as TextView
            messageView.setText(R.string.line_info_detail_no_data)

            AlertDialog
                .Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setCustomTitle(titleView)
                .setView(messageView)
                .setCancelable(false)
                .setPositiveButton(R.string.close) { dialog, _ ->
                    dialog.dismiss()
                    mPageController.backPage()
                }
                .create()
                .show()
        }
    }
}
