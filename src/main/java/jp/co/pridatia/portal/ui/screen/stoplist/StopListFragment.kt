/*
 * Shows the stops of a single train, opened either from a timetable row or from a route search's
 * transport, with each factory packing its inputs into the arguments bundle. onCreate unpacks
 * them, wires the stops API client, repository and use case into a StopListViewModel, builds the
 * adapter and observes the stop list and remark HTML. onCreateView then binds the view model and
 * adapter created there, and onViewCreated starts loading. The fragment also acts as the view
 * model's navigator, showing the attention and seat inquiry dialogs or opening a browser when
 * asked.
 */
package jp.co.pridatia.portal.ui.screen.stoplist

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import java.util.Date

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.DiagramType
import jp.co.pridatia.portal.databinding.StopListBinding
import jp.co.pridatia.portal.infra.remote.model.route.TransportInfo
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.remote.model.timetable.AssociatedDayType
import jp.co.pridatia.portal.infra.remote.model.timetable.DayType
import jp.co.pridatia.portal.infra.remote.model.timetable.Timetable
import jp.co.pridatia.portal.infra.repository.StopsRepository
import jp.co.pridatia.portal.infra.usecase.StopListUseCase
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.api.service.StopsApi
import jp.co.pridatia.portal.ui.screen.AttentionDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.ui.screen.BaseFragment
import jp.co.pridatia.portal.ui.screen.railroad.SelectRailRoadFragment
import jp.co.pridatia.portal.ui.screen.seatinquiry.VacantSeatInquiryDialogFragment
import jp.co.pridatia.portal.util.AttentionReadStorage
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.ExternalAppLauncher
import jp.co.pridatia.portal.util.ResourceHelper

class StopListFragment : BaseFragment(), StopListNavigator {

    companion object {
        /**
         * Argument keys shared by the factories, onCreate and showVacantSeatInquiryDialog, so a
         * key must match in every place that reads or writes it.
         */
        private const val BUNDLE_KEY_PARAMETERS = "bundle_key_parameter"
        private const val BUNDLE_KEY_TARGET_DAY_STR = "bundle_key_target_day_str"
        private const val BUNDLE_KEY_TARGET_TIME_STR = "bundle_key_target_time_str"
        private const val BUNDLE_KEY_DIAGRAM_TYPE = "bundle_key_diagram_type"
        private const val BUNDLE_KEY_DEPARTURE_STATION = "bundle_key_departure_station"
        private const val BUNDLE_KEY_ARRIVAL_STATION = "bundle_key_arrival_station"
        private const val BUNDLE_KEY_HAS_RESERVATION = "bundle_key_has_reservation"
        private const val BUNDLE_KEY_DAY_TYPE = "bundle_key_day_type"
        private const val DIALOG_TAG_ATTENTION = "dialog_tag_attention"
        private const val DIALOG_TAG_INQUIRY = "dialog_tag_inquiry"

        /**
         * Builds the screen for a timetable row: only the day is stored, with no time string or
         * arrival station, so the view model receives null for both.
         */
        fun newInstance(
            timetable: Timetable,
            station: Station,
            targetDate: Date,
            diagramType: DiagramType,
            hasReservation: Boolean,
            dayType: DayType?
        ): StopListFragment {

            val fragment = StopListFragment()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_PARAMETERS, StopListParameter(timetable))
            bundle.putSerializable(BUNDLE_KEY_DEPARTURE_STATION, station)
            bundle.putSerializable(
                BUNDLE_KEY_TARGET_DAY_STR,
                DateUtils.formatDate(targetDate, DateUtils.FormatType.yyyy_MM_dd)
            )
            bundle.putSerializable(BUNDLE_KEY_DIAGRAM_TYPE, diagramType)
            bundle.putBoolean(BUNDLE_KEY_HAS_RESERVATION, hasReservation)
            bundle.putSerializable(BUNDLE_KEY_DAY_TYPE, dayType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds the screen for one leg of a route, storing both the day and the time of the given
         * date plus the departure and arrival stations.
         */
        fun newInstance(
            transport: TransportInfo,
            date: Date,
            departureStation: Station,
            arrivalStation: Station
        ): StopListFragment {

            val fragment = StopListFragment()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_PARAMETERS, StopListParameter(transport, date))
            bundle.putSerializable(BUNDLE_KEY_DEPARTURE_STATION, departureStation)
            bundle.putSerializable(BUNDLE_KEY_ARRIVAL_STATION, arrivalStation)
            bundle.putSerializable(
                BUNDLE_KEY_TARGET_DAY_STR,
                DateUtils.formatDate(date, DateUtils.FormatType.yyyy_MM_dd)
            )
            bundle.putSerializable(
                BUNDLE_KEY_TARGET_TIME_STR,
                DateUtils.formatDate(date, DateUtils.FormatType.HH_colon_mm)
            )
            // Route legs have no diagram, always use DayType.SPECIFIED, and count as reservable
            // only when the transport has a non-empty reservation URL, so a null or "" URL gives
            // false.
            bundle.putSerializable(BUNDLE_KEY_DIAGRAM_TYPE, DiagramType.NONE)
            bundle.putBoolean(BUNDLE_KEY_HAS_RESERVATION, !transport.reservationUrl.isNullOrEmpty())
            bundle.putSerializable(BUNDLE_KEY_DAY_TYPE, DayType.SPECIFIED)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Set in onCreate and read by onCreateView, so onCreate must have reached the assignment
     * before the view is built.
     */
    private lateinit var viewModel: StopListViewModel

    private lateinit var adapter: StopListAdapter

    /**
     * Assigned in onCreateView; the remark observer touches it only once the fragment is started,
     * by which time the view exists.
     */
    private lateinit var remarkTextContainer: View

    /**
     * Last attention dialog shown, kept so a new one replaces it rather than stacking on top.
     */
    private var attentionDialog: BaseDialogFragment? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.let { toolbarHelper ->
            toolbarHelper.setTitle(R.string.title_stop_list)
            toolbarHelper.addBackIcon { mPageController.backPage() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stop parameters, departure station, target day and context are required and end setup
        // early when absent; arrival station, target time and day type may be null.
        val parameter =
            arguments?.getSerializable(BUNDLE_KEY_PARAMETERS) as? StopListParameter ?: return
        val departureStation =
            arguments?.getSerializable(BUNDLE_KEY_DEPARTURE_STATION) as? Station ?: return
        val arrivalStation =
            arguments?.getSerializable(BUNDLE_KEY_ARRIVAL_STATION) as? Station
        val targetDayStr = arguments?.getString(BUNDLE_KEY_TARGET_DAY_STR) ?: return
        val targetTimeStr = arguments?.getString(BUNDLE_KEY_TARGET_TIME_STR)
        val hasReservation = arguments?.getBoolean(BUNDLE_KEY_HAS_RESERVATION) ?: false
        val dayType = arguments?.getSerializable(BUNDLE_KEY_DAY_TYPE) as? DayType
        val context = context ?: return
        val headers = RequestHeaders.getHeaders(context)
        val stopListApi = ApiClient.create<StopsApi>(
            context,
            jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
            StopsApi::class.java,
            HeaderInterceptor(headers)
        )
        val repository = StopsRepository(stopListApi)
        val useCase = StopListUseCase(repository)
        val resourceHelper = ResourceHelper(context)
        // The factory only runs when no view model is stored for this fragment yet; after a
        // configuration change the existing instance comes back with its original arguments.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return StopListViewModel(
                    departureStation = departureStation,
                    arrivalStation = arrivalStation,
                    parameter = parameter,
                    targetDayStr = targetDayStr,
                    targetTimeStr = targetTimeStr,
                    hasReservation = hasReservation,
                    dayType = dayType,
                    navigator = this@StopListFragment,
                    useCase = useCase,
                    res = resourceHelper,
                    attentionReadStorage = AttentionReadStorage(context)
                ) as T
            }
        })[StopListViewModel::class.java]
        // Reassigned every time because a retained view model would otherwise still point at the
        // fragment instance that created it.
        viewModel.navigator = this

        // Tapping a stop opens the railroad selection for that station, passing the stop's diagram
        // start through unchanged.
        adapter = StopListAdapter(
            res = resourceHelper,
            trainInfo = null,
            departure = null
        ) { departureStation, diagramType, diagramStartFrom ->
            if (dayType == DayType.SPECIFIED) {
                mPageController.addPage(
                    SelectRailRoadFragment.newInstance(
                        departureStation,
                        diagramType,
                        diagramStartFrom,
                        false
                    )
                )
            } else {
                mPageController.addPage(
                    SelectRailRoadFragment.newInstance(
                        departureStation,
                        AssociatedDayType.create(dayType, null),
                        diagramStartFrom,
                        false
                    )
                )
            }
        }

        // Observers use the fragment as lifecycle owner, so updates arrive only while it is
        // started.
        viewModel.stopList.observe(this) { data ->
            adapter.setData(data)
        }

        viewModel.remarkHtmlText.observe(this) { text ->
            if (text.isNullOrEmpty()) {
                remarkTextContainer.isVisible = false
            } else {
                // The flag-taking fromHtml exists only from API 24; older devices use the
                // single-argument form.
                val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(text)
                }
                remarkTextContainer.findViewById<TextView>(R.id.remarkText).let {
                    it.text = html
                    it.movementMethod = LinkMovementMethod.getInstance()
                    remarkTextContainer.isVisible = true
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: StopListBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_stop_list, container, false)
                ?: return null
        // The binding gets the view model and adapter from onCreate and the view's lifecycle
        // owner, so bound LiveData stops updating when the view is destroyed.
        binding.viewModel = viewModel
        binding.adapter = adapter
        binding.lifecycleOwner = viewLifecycleOwner

        return (binding.root ?: return null).also {
            // Kept for the remark observer registered in onCreate.
            remarkTextContainer = it.findViewById(R.id.remarkTextContainer)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on each view creation, so returning to this page from the back stack triggers a new
        // load.
        viewModel.loadStopList()
    }

    override fun showAttention(attentionText: String) {
        // Any previous attention dialog is dismissed first; if newInstance returns null nothing is
        // shown and the reference is cleared.
        attentionDialog?.dismiss()
        attentionDialog = AttentionDialogFragment.newInstance(attentionText)?.also {
            it.show(parentFragmentManager, DIALOG_TAG_ATTENTION)
        }
    }

    override fun showBrowser(url: String) {
        // Hands the URL to ExternalAppLauncher with the current context, which is nullable once
        // the fragment is detached.
        ExternalAppLauncher.openInBrowser(context, url)
    }

    override fun showVacantSeatInquiryDialog(departureTime: Date, url: String) {
        // Station name and diagram type are read back from the arguments; without either the
        // inquiry dialog is silently skipped. Route-leg screens pass DiagramType.NONE here.
        val departureStationName =
            (arguments?.getSerializable(BUNDLE_KEY_DEPARTURE_STATION) as? Station)?.stationName
                ?: return
        val diagramType =
            arguments?.getSerializable(BUNDLE_KEY_DIAGRAM_TYPE) as? DiagramType
                ?: return
        VacantSeatInquiryDialogFragment.newInstance(
            stationName = departureStationName,
            departureTime = departureTime,
            diagramType = diagramType,
            vacantSeatInquiryUrl = url
        ).show(parentFragmentManager, DIALOG_TAG_INQUIRY)
    }
}
