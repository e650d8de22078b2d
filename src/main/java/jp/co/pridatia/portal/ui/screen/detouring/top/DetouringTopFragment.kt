/*
 * Drives the detour search start screen. onCreate builds an API client, repository, use case and
 * view model chain, then feeds the view model's delayed-line list into the adapter. onCreateView
 * binds the view model and adapter to the layout. onViewCreated moves any stations found in the
 * arguments into the view model and then loads. The fragment is also the view model's navigator
 * and the listener for the sort-condition and station-search pages. Stations chosen on those pages
 * come back through onSelectStation. It stores them in the arguments so the next onViewCreated
 * applies them.
 */
package jp.co.pridatia.portal.ui.screen.detouring.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.DetourSortType
import jp.co.pridatia.portal.constant.FreeWordSearchType
import jp.co.pridatia.portal.databinding.DetouringTopBinding
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.TrainInfoRepository
import jp.co.pridatia.portal.infra.usecase.TrainInfoUseCase
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.api.service.LineInfoApi
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.detouring.DetouringSearchConditionFragment
import jp.co.pridatia.portal.ui.screen.detouring.DetouringSearchConditionListener
import jp.co.pridatia.portal.ui.screen.detouring.result.DetouringResultFragment
import jp.co.pridatia.portal.ui.screen.freeword.FreeWordSearchListener
import jp.co.pridatia.portal.ui.screen.freeword.top.FreeWordSearchFragment
import jp.co.pridatia.portal.util.DetourSortStorage
import jp.co.pridatia.portal.util.ResourceHelper

class DetouringTopFragment : BaseFragment(), DetouringTopNavigator,
                             DetouringSearchConditionListener, FreeWordSearchListener {
    /**
     * Assigned in onCreate, so onCreateView, onViewCreated and the toolbar callbacks all depend on
     * onCreate having run first.
     */
    private lateinit var viewModel: DetouringTopViewModel
    /**
     * Created once in onCreate and handed to the binding on each onCreateView, so it outlives
     * individual views and keeps the last posted list.
     */
    private lateinit var adapter: DetouringLineConditionAdapter

    companion object {
        private const val BUNDLE_KEY_DEPARTURE = "bundle_key_departure"
        private const val BUNDLE_KEY_DESTINATION = "bundle_key_destination"
        /**
         * Either station may be null; a null entry fails the safe cast in onViewCreated and leaves
         * that field unset.
         */
        @JvmStatic
        fun newInstance(departure: Station? = null, destination: Station? = null) =
                DetouringTopFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(BUNDLE_KEY_DEPARTURE, departure)
                        putSerializable(BUNDLE_KEY_DESTINATION, destination)
                    }
                }
    }

    /**
     * The refresh button calls the same load that onViewCreated runs, which disposes any request
     * still in flight before starting again.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.setTitle(R.string.title_detouring)
        mToolbarHelper.addBackIcon { mPageController.backPage() }
        mToolbarHelper.addRefreshButton { viewModel.load() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = activity ?: return

        // Request headers are built from the current context and attached to every LineInfoApi
        // call through the interceptor.
        val headerInterceptor = HeaderInterceptor(RequestHeaders.getHeaders(context))

        val lineInfoApi = ApiClient.create(context, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER, LineInfoApi::class.java, headerInterceptor)

        val trainInfoRepository = TrainInfoRepository(lineInfoApi)

        // The factory ignores modelClass and always builds a DetouringTopViewModel, which is why
        // the cast is unchecked. create runs only when no view model exists yet for this fragment,
        // so the lifecycle owner is bound once. The navigator is reset below.
        viewModel = ViewModelProviders.of(this, object :ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return DetouringTopViewModel(
                        TrainInfoUseCase(trainInfoRepository),
                        this@DetouringTopFragment,
                        this@DetouringTopFragment,
                        ResourceHelper(activity),
                        DetourSortStorage(activity)
                ) as T
            }
        }).get(DetouringTopViewModel::class.java)
        // A view model kept across recreation would still call the earlier fragment instance, so
        // the current instance is assigned on every onCreate.
        viewModel.navigator = this

        adapter = DetouringLineConditionAdapter()
        // Observed with the fragment itself as owner rather than the view owner, because the
        // adapter lives as long as the fragment.
        viewModel.lineStateList
                .observe(this, Observer { adapter.setData(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Setting viewLifecycleOwner lets the LiveData used in the layout, such as loadingState
        // and isListVisibility, refresh the views only while they exist.
        return DataBindingUtil.inflate<DetouringTopBinding>(inflater, R.layout.fragment_detouring_top, container, false)
                ?.apply {
                    viewModel = this@DetouringTopFragment.viewModel
                    lineConditionAdapter = adapter
                    lifecycleOwner = viewLifecycleOwner
                }?.root
    }

    /**
     * Passing this class tells the search page where to return, and the choice arrives in
     * onSelectStation with DETOUR_DEPARTURE.
     */
    override fun showDepartureSpotSearch() {
        mPageController.addPage(FreeWordSearchFragment.newInstance(FreeWordSearchType.DETOUR_DEPARTURE,
                                                                   DetouringTopFragment::class.java))
    }

    override fun showArrivalSpotSearch() {
        mPageController.addPage(FreeWordSearchFragment.newInstance(FreeWordSearchType.DETOUR_DESTINATION,
                                                                   DetouringTopFragment::class.java))
    }

    /**
     * With targetFragment set to this, the condition page reports the chosen type back through
     * onFinishSetting.
     */
    override fun showSortTypeDialog(type: DetourSortType?) {
        mPageController.addPage(
                DetouringSearchConditionFragment.newInstance(
                        type = type,
                        settingButtonTitle = R.string.setting,
                        targetFragment = this))
    }

    override fun showHowToUse() {
        (activity as BaseActivity).showWebViewDialog(
                this,
                jp.co.pridatia.portal.constant.Url.HOW_TO_USE_DETOURING,
                R.string.method_using)
    }

    override fun showErrorDialog(messageRes: Int) {
        showAlertDialog(messageRes = messageRes, cancelable = true)
    }

    /**
     * Not cancelable, so only the close button dismisses it, and that button also removes this
     * page, since there is nothing to detour around.
     */
    override fun showInfoEmptyMessage() {
        showAlertDialog(
                messageRes = R.string.not_delayed,
                cancelable = false,
                onClose = { mPageController.removeCurrentPage() })
    }

    override fun showResult(departure: Station, arrival: Station) {
        mPageController.addPage(DetouringResultFragment.newInstance(
                departure,
                arrival))
    }

    override fun onFinishSetting(selectSortType: DetourSortType) {
        viewModel.selectSortType(selectSortType)
    }

    /**
     * Replaces the whole arguments bundle with one holding only the chosen station. For example,
     * after a destination pick, the next onViewCreated sets just the arrival, and the departure
     * already in the view model stays. Any other search type leaves an empty bundle.
     */
    override fun onSelectStation(station: Station, type: FreeWordSearchType) {
        val args = Bundle()
        when (type) {
            FreeWordSearchType.DETOUR_DEPARTURE -> {
                args.putSerializable(BUNDLE_KEY_DEPARTURE, station)
            }
            FreeWordSearchType.DETOUR_DESTINATION -> {
                args.putSerializable(BUNDLE_KEY_DESTINATION, station)
            }
            else -> {}
        }
        arguments = args
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each key is removed after reading, so a later onViewCreated, such as one after returning
        // from a child page, does not reapply an old station over a swap or a newer pick.
        arguments?.let {
            (it.getSerializable(BUNDLE_KEY_DEPARTURE) as? Station)?.let {
                viewModel.setDepartureStation(it)
            }
            it.remove(BUNDLE_KEY_DEPARTURE)
            (it.getSerializable(BUNDLE_KEY_DESTINATION)as? Station)?.let {
                viewModel.setArrivalStation(it)
            }
            it.remove(BUNDLE_KEY_DESTINATION)
        }

        // Runs on every view creation, so coming back from the search, condition or result pages
        // reloads the delay information.
        viewModel.load()
    }

    /**
     * アラートダイアログを表示します
     * @param messageRes 表示するメッセージのリソースID
     * @param cancelable ダイアログをキャンセル可能にするかどうか
     */
    private fun showAlertDialog(@StringRes messageRes: Int, cancelable: Boolean, onClose: (() -> Unit)? = null) {
        // Without a context, as when the fragment is detached, no dialog is shown and onClose
        // never runs.
        context?.let { context ->
            AlertDialog.Builder(context)
                    .setMessage(messageRes)
                    .setCancelable(cancelable)
                    .setPositiveButton(R.string.close) {dialog, _ ->
                        dialog.dismiss()
                        // Runs only from the close button. Dismissing a cancelable dialog by back
                        // or an outside tap skips it.
                        onClose?.invoke()
                    }
                    .create()
                    .show()
        }
    }
}
