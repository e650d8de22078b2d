/*
 * Runs the route search result screen. onCreate builds a TransferSummaryViewModel from the
 * serialized RouteSearchParameter and optional Attention in the arguments, and also builds a
 * separate SearchConditionViewModel. onCreateView binds both view models and the summary adapter
 * into the layout. The fragment is the view model's navigator, so clicks and results come back
 * here and become page pushes through mPageController or an attention dialog. The search starts
 * from onFinishSetting, and onResume repeats it only while no result list is held.
 */
package jp.co.pridatia.portal.ui.screen.transfer.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.FragmentTransferSummaryBinding
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.route.RouteSearchResult
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.RouteSearchRepository
import jp.co.pridatia.portal.infra.repository.SearchConditionRepository
import jp.co.pridatia.portal.infra.usecase.RouteSearchUseCase
import jp.co.pridatia.portal.infra.usecase.SearchConditionUseCase
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.api.service.RouteApi
import jp.co.pridatia.portal.ui.screen.AttentionDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.detouring.top.DetouringTopFragment
import jp.co.pridatia.portal.ui.screen.line.info.AllLineInfoShowFragment
import jp.co.pridatia.portal.ui.screen.transfer.RouteSearchParameter
import jp.co.pridatia.portal.ui.screen.transfer.detail.TransferDetailFragment
import jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionFragment
import jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionListener
import jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionViewModel
import jp.co.pridatia.portal.util.AttentionReadStorage
import jp.co.pridatia.portal.util.FragmentViewModelProvider
import jp.co.pridatia.portal.util.ResourceHelper
import jp.co.pridatia.portal.util.SearchConditionStore

/**
 * Passes itself to SearchConditionFragment.newInstance as the listener for the re-search screen.
 */
class TransferSummaryFragment : BaseFragment(),
    TransferSummaryNavigator,
    SearchConditionListener {

    /**
     * Both lateinit view models are assigned in onCreate, so onCreateView and the callbacks must
     * not run before it.
     */
    private lateinit var viewModel: TransferSummaryViewModel
    private lateinit var searchConditionViewModel: SearchConditionViewModel

    // ダイアログが重複して表示される問題への対策
    private var attentionDialog: BaseDialogFragment? = null

    companion object {
        private const val BUNDLE_KEY_PARAMETER = "bundle_key_parameter"
        private const val BUNDLE_KEY_ATTENTION = "bundle_key_attention"
        private const val DIALOG_TAG_ATTENTION = "dialog_tag_attention"

        /**
         * The attention may be null, and onCreate reads it with a safe cast. The parameter is
         * required, so the screen has to be created through this method.
         */
        fun newInstance(parameter: RouteSearchParameter, attention: Attention?) =
                TransferSummaryFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(BUNDLE_KEY_PARAMETER, parameter)
                        putSerializable(BUNDLE_KEY_ATTENTION, attention)
                    }
                }
    }

    /**
     * The back icon pops this page through mPageController rather than the activity's back stack.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mToolbarHelper.setTitle(R.string.title_search_result)
        mToolbarHelper.addBackIcon { mPageController.backPage() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelProvider = FragmentViewModelProvider
        // The factory lambda wires two chains. One is a header interceptor, then the RouteApi
        // client, then RouteSearchRepository, then RouteSearchUseCase. The other is the condition
        // store, then its repository, then its use case.
        viewModel = viewModelProvider.provideViewModel(this, TransferSummaryViewModel::class.java) {

            // ViewModel生成時に必要なインスタンスを生成
            val headers = RequestHeaders.getHeaders(context)
            val interceptors = HeaderInterceptor(headers)

            val routeApi = ApiClient.create(context, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
                    RouteApi::class.java, interceptors)

            val resource = ResourceHelper(requireContext())
            val conditionUseCase =
                    SearchConditionUseCase(SearchConditionRepository(SearchConditionStore(requireContext())))
            val routeSearchUseCase =
                    RouteSearchUseCase(RouteSearchRepository(routeApi))

            // A non-safe cast, so a missing parameter argument throws here instead of yielding
            // null.
            val parameter: RouteSearchParameter = arguments?.getSerializable(BUNDLE_KEY_PARAMETER) as RouteSearchParameter
            // The safe cast gives null when no attention was stored.
            val attention: Attention? = arguments?.getSerializable(BUNDLE_KEY_ATTENTION) as? Attention
            val attentionReadStorage = AttentionReadStorage(requireContext())
            TransferSummaryViewModel(this, resource, conditionUseCase, routeSearchUseCase,
                    parameter, attention, attentionReadStorage)
        }
        // The constructor already receives this. Reassigning it on each onCreate means that, if
        // the provider hands back an instance built for an earlier fragment, its callbacks reach
        // the current one.
        viewModel.navigator = this

        // Gets its own SearchConditionUseCase and store instance, not the one passed into the
        // summary view model.
        searchConditionViewModel = viewModelProvider.provideViewModel(this, SearchConditionViewModel::class.java) {
            SearchConditionViewModel(SearchConditionUseCase(SearchConditionRepository(SearchConditionStore(requireContext()))))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // DatabindingのBindingクラス
        val binding = FragmentTransferSummaryBinding.inflate(inflater, container, false)
        binding.summaryViewModel = viewModel
        binding.searchViewModel = searchConditionViewModel
        // The view lifecycle owner lets the layout observe the loadingState LiveData and stop when
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // The adapter belongs to the view model, so the list filled by request is the one shown.
        binding.routeAdapter = viewModel.adapter

        return binding.root
    }

    override fun onFinishSetting() {
        // Always starts a fresh search, clearing any results already in the adapter.
        viewModel.request()
    }

    override fun onResume() {
        super.onResume()
        // On return from another page this either re-searches (no result yet) or only refreshes
        // the attention read mark.
        viewModel.requestIfNeed()
    }

    override fun showAttention(attentionText: String) {
        // 多重表示を避けるためダイアログの生成を行う度にDismiss
        attentionDialog?.dismiss()
        attentionDialog = AttentionDialogFragment.newInstance(attentionText)
        // The dialog is attached to the parent fragment manager under a fixed tag.
        attentionDialog?.show(parentFragmentManager, DIALOG_TAG_ATTENTION)
    }

    override fun showDetail(departure: Station, destination: Station, result: RouteSearchResult, attention: Attention?) {
        // The stations come from the search parameter, not from the selected route.
        mPageController.addPage(TransferDetailFragment.newInstance(departure, destination, result, attention))
    }

    override fun showDetourRouteTop(departure: Station?, destination: Station?) {
        mPageController.addPage(DetouringTopFragment.newInstance(departure, destination))
    }

    override fun showSearchConditionScreen() {
        // The label resource and this fragment as listener are handed to the condition screen.
        mPageController.addPage(SearchConditionFragment.newInstance(R.string.re_search, this))
    }

    override fun showServiceInfo() {
        mPageController.addPage(AllLineInfoShowFragment.newInstance())
    }

}
