/*
 * Shows the detail of one route search result and sends the user's actions on to other pages.
 * newInstance stores the stations, the result and an optional attention in the arguments, and lazy
 * properties read them back. onCreate uses them to get the view model and build the list adapter,
 * onCreateView binds both to the layout, and onActivityCreated sets the toolbar title from the
 * route's times. The view model calls back through TransferDetailNavigator and the list rows
 * through RouteDetailAdapterListener; each callback pushes a page via mPageController, opens a
 * browser or shows a dialog.
 */
package jp.co.pridatia.portal.ui.screen.transfer.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.util.Date

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.TransferDetailBinding
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.railroad.RailRoad
import jp.co.pridatia.portal.infra.remote.model.route.Fare
import jp.co.pridatia.portal.infra.remote.model.route.RouteSearchResult
import jp.co.pridatia.portal.infra.remote.model.route.ServiceInfo
import jp.co.pridatia.portal.infra.remote.model.route.TransportInfo
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.ui.screen.AttentionDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.detouring.top.DetouringTopFragment
import jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailFragment
import jp.co.pridatia.portal.ui.screen.stoplist.StopListFragment
import jp.co.pridatia.portal.ui.screen.timetable.result.TimetableResultFragment
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.ExternalAppLauncher
import jp.co.pridatia.portal.util.FragmentViewModelProvider

/**
 * 経路検索結果の詳細画面の Fragment
 */
class TransferDetailFragment : BaseFragment(), TransferDetailNavigator,
        RouteDetailAdapterListener {

    companion object {

        /**
         * 経路検索結果の詳細画面を作成します.
         */
        fun newInstance(departure: Station,
                        destination: Station,
                        routeResult: RouteSearchResult,
                        attention: Attention?): TransferDetailFragment {
            val fragment = TransferDetailFragment()
            val args = Bundle()
            // Each value must be Serializable; attention may be null, and a null is stored under
            // its key as is.
            args.putSerializable(BUNDLE_DEPARTURE, departure)
            args.putSerializable(BUNDLE_DESTINATION, destination)
            args.putSerializable(BUNDLE_ROUTE_RESULT, routeResult)
            args.putSerializable(BUNDLE_ATTENTION, attention)
            fragment.arguments = args
            return fragment
        }

        /**
         * These keys are shared by newInstance and the lazy readers below, so renaming only one
         * side breaks reading the arguments back.
         */
        private const val BUNDLE_DEPARTURE = "bundle_departure"
        private const val BUNDLE_DESTINATION = "bundle_destination"
        private const val BUNDLE_ROUTE_RESULT = "bundle_route_result"
        private const val BUNDLE_ATTENTION = "bundle_attention"
        private const val DIALOG_TAG_ATTENTION = "dialog_tag_attention"
    }

    private val departure: Station? by lazy { arguments?.getSerializable(BUNDLE_DEPARTURE) as? Station }
    private val destination: Station? by lazy { arguments?.getSerializable(BUNDLE_DESTINATION) as? Station }
    /**
     * Unlike the nullable readers around it, this uses a plain cast, so a missing or wrong-typed
     * result throws on first access; the fragment must be created through newInstance.
     */
    private val routeResult: RouteSearchResult by lazy { arguments?.getSerializable(BUNDLE_ROUTE_RESULT) as RouteSearchResult }
    private val attention: Attention? by lazy { arguments?.getSerializable(BUNDLE_ATTENTION) as? Attention }

    private lateinit var viewModel: TransferDetailViewModel
    private lateinit var adapter: RouteDetailAdapter

    private var attentionDialog: BaseDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fragment is passed to the view model both as its navigator and, through
        // requireContext, as the source of its context.
        viewModel = FragmentViewModelProvider.provideViewModel(
                this,
                TransferDetailViewModel::class.java) {
            TransferDetailViewModel(
                    requireContext(),
                    this,
                    departure,
                    destination,
                    routeResult,
                    attention
            )
        }
        // If the provider hands back an existing view model, its navigator would still refer to an
        // earlier fragment; this line points it at the current one.
        viewModel.navigator = this
        // The adapter gets this fragment as its listener, so row buttons arrive in the onClick
        // methods below.
        adapter = RouteDetailAdapter(routeResult, this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both times are formatted as HH:mm, so a route from 8:05 to 9:12 fills the title's two
        // arguments with 08:05 and 09:12.
        mToolbarHelper.setTitle(
                getString(
                        R.string.title_search_result_detail,
                        DateUtils.FormatType.HH_colon_mm.toString(routeResult.summary.move.fromTime),
                        DateUtils.FormatType.HH_colon_mm.toString(routeResult.summary.move.toTime)))
        mToolbarHelper.addBackIcon { mPageController.backPage() }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding = TransferDetailBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.routeDetailAdapter = adapter
        // Using the view lifecycle lets LiveData such as isAlreadyReadAttention update the layout
        // only while this view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun showAttention(attentionText: String) {
        // 既に表示されているAttentionダイアログはdismiss
        attentionDialog?.dismiss()

        // The new dialog replaces the stored reference, so the next call can dismiss it and no
        // more than one is kept open from here.
        attentionDialog = AttentionDialogFragment.newInstance(attentionText)
        attentionDialog?.show(parentFragmentManager, DIALOG_TAG_ATTENTION)
    }

    override fun showFareDetail(fare: Fare?) {
        // The view model passes its detail fare without checking it, so a null fare opens no page.
        if (fare == null) {
            return
        }
        mPageController.addPage(FareDetailFragment.newInstance(fare))
    }

    override fun onClickTrafficConditionButton(info: ServiceInfo) {
        mPageController.addPage(LineInfoDetailFragment.newInstance(
                info.id,
                info.lineCode))
    }

    override fun onClickTimetableButton(station: Station, link: RailRoad, timetableDate: Date) {
        // The last argument is always false from this screen.
        mPageController.addPage(TimetableResultFragment.newInstance(
                station,
                link,
                timetableDate,
                false))
    }

    override fun onClickStopsButton(
            departureStation: Station,
            arrivalStation: Station,
            transport: TransportInfo,
            date: Date
    ) {
        // The argument order differs from this method's parameters: transport and date come first,
        // then the two stations.
        mPageController.addPage(StopListFragment.newInstance(
                transport,
                date,
                departureStation,
                arrivalStation))
    }

    override fun onClickSeatReserveButton(url: String) {
        // The reservation url opens in a browser, and this page stays on the back stack.
        ExternalAppLauncher.openInBrowser(context, url)
    }

    override fun showDetourRoute(departure: Station?, destination: Station?) {
        // Either station may be null, because the view model passes null for any endpoint that is
        // not a station.
        mPageController.addPage(DetouringTopFragment.newInstance(departure, destination))
    }
}
