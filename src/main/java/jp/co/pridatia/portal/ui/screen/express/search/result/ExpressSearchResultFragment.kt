/*
 * Runs the express-ticket search result screen. onCreate builds the API client, repository, use
 * case and view model, and observes the result LiveData. onCreateView binds the view model and
 * adapter, and onViewCreated starts the search. Results flow from the view model's expressList
 * into the adapter, and their attention is also kept here for the detail page. As the
 * ExpressSearchResultNavigator, the fragment turns requests from the view model and list rows into
 * page changes and dialogs.
 */
package jp.co.pridatia.portal.ui.screen.express.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.ExpressSearchResultBinding
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.express.ExpressData
import jp.co.pridatia.portal.infra.remote.model.express.ExpressList
import jp.co.pridatia.portal.infra.remote.model.express.ExpressSearchParameter
import jp.co.pridatia.portal.infra.repository.ExpressSearchRepository
import jp.co.pridatia.portal.infra.usecase.ExpressSearchUseCase
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.api.service.ExpressRouteApi
import jp.co.pridatia.portal.ui.screen.AttentionDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.express.favorite.ExpressCautionWebViewDialogFragment
import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailFragment
import jp.co.pridatia.portal.ui.screen.webview.WebViewDialogFragment
import jp.co.pridatia.portal.util.ResourceHelper

class ExpressSearchResultFragment : BaseFragment(), ExpressSearchResultNavigator {

    companion object {
        private const val BUNDLE_KEY_EXPRESS_SEARCH_PARAMETER = "bundle_key_express_search_parameter"
        private const val BUNDLE_KEY_ID = "bundle_key_id"
        private const val DIALOG_TAG_ATTENTION = "dialog_tag_attention"

        /**
         * 本Fragmentのインスタンスを取得します。
         */
        fun newInstance(expressSearchParameter: ExpressSearchParameter, id: Int? = null): ExpressSearchResultFragment {
            // A Bundle int cannot be null, so a missing id is stored as -1, and showDetail later
            // passes that -1 on.
            val fragment = ExpressSearchResultFragment()
            val args = Bundle().apply {
                putSerializable(BUNDLE_KEY_EXPRESS_SEARCH_PARAMETER, expressSearchParameter)
                putInt(BUNDLE_KEY_ID, id ?: -1)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var viewModel: ExpressSearchResultViewModel
    private var attentionDialog: BaseDialogFragment? = null
    private var attention: Attention? = null

    /**
     * Read once on first use; the cast throws if the fragment was not created by newInstance with
     * its arguments.
     */
    private val expressSearchParameter by lazy {
        arguments?.getSerializable(BUNDLE_KEY_EXPRESS_SEARCH_PARAMETER) as ExpressSearchParameter
    }

    /**
     * Built on first use, after the fragment is attached so requireContext succeeds; the fragment
     * acts as both lifecycle owner and navigator.
     */
    private val adapter by lazy {
        ExpressSearchResultAdapter(
                this,
                this,
                expressSearchParameter,
                ResourceHelper(requireContext())
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.setTitle(R.string.title_express_search_result)
        // Back taps go to the view model instead of calling backPage directly.
        mToolbarHelper.addBackIcon { viewModel.onClickBackButton() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val exServer = jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER
        // Request headers come from the current context and are handed to the client through
        // HeaderInterceptor.
        val headers = RequestHeaders.getHeaders(context)

        val client = ApiClient.create(
                context,
                exServer,
                ExpressRouteApi::class.java,
                HeaderInterceptor(headers)
        )

        val repository = ExpressSearchRepository(client)
        val useCase = ExpressSearchUseCase(repository)

        // The factory supplies the constructor arguments. The provider scopes the view model to
        // this fragment, so it is created only when none exists yet and survives configuration
        // changes.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ExpressSearchResultViewModel(this@ExpressSearchResultFragment, useCase, expressSearchParameter) as T
            }
        }).get(ExpressSearchResultViewModel::class.java)
        // Set after get, so a view model kept across recreation points at the current fragment.
        viewModel.navigator = this

        viewModel.expressList.observe(this, Observer<ExpressList?> {
            // A null result clears the rows and the attention; attention is also kept in a field
            // because showDetail needs it.
            adapter.expressDataList = it?.expressDataList ?: emptyList()
            adapter.attention = it?.attention
            attention = it?.attention
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ExpressSearchResultBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        binding.adapter = adapter
        // Using the view lifecycle stops binding updates once the view is destroyed while the
        // fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search starts each time the view is created.
        viewModel.searchExpress()
    }

    /**
     * ドロワーがロックを行う必要があるのかどうかを返します。
     *
     * @return true:  ドロワーをロックする
     *         false: ドロワーのロックは不要
     */
    override fun isNeedDrawerLock(): Boolean = true

    override fun backPage() {
        mPageController.backPage()
    }

    override fun showAttention(attentionText: String) {
        // Any dialog opened earlier through this field is dismissed first, so repeated taps do not
        // stack attention dialogs.
        attentionDialog?.dismiss()
        attentionDialog = AttentionDialogFragment.newInstance(attentionText)
        attentionDialog?.show(requireFragmentManager(), DIALOG_TAG_ATTENTION)
    }

    override fun showDetail(data: ExpressData) {
        // The detail page receives the tapped result, the id from arguments (-1 if none was given)
        // and the latest attention.
        mPageController.addPage(
                ExpressSearchResultDetailFragment.newInstance(
                        data,
                        arguments?.getInt(BUNDLE_KEY_ID),
                        attention
                )
        )
    }

    /**
     * 特急券に関する注意事項のダイアログを表示させます。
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
}
