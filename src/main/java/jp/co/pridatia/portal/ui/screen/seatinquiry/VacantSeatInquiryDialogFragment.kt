/*
 * Shows a closable dialog for a vacant-seat inquiry about one train departure, built either from
 * separate route arguments or from one saved favorite-express object. createView reads those
 * arguments and wires two API clients, which share one header interceptor, into the date-loading
 * and notification-registration use cases. It then builds the view model with this fragment as its
 * navigator and starts loading. Loaded date labels flow back through dateList into the date
 * NumberPicker. The view model calls back through the navigator methods to open the browser, show
 * the choice or caution dialog, or toast a failure, and the user's choice returns through
 * onSelectItem.
 */
package jp.co.pridatia.portal.ui.screen.seatinquiry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import java.util.Date

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.DiagramType
import jp.co.pridatia.portal.constant.NotificationSettingType
import jp.co.pridatia.portal.databinding.VacantSeatInquiryBase
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressData
import jp.co.pridatia.portal.infra.repository.ExpressNotificationRepository
import jp.co.pridatia.portal.infra.repository.VacantSeatRepository
import jp.co.pridatia.portal.infra.usecase.ExpressNotificationRegisterUseCase
import jp.co.pridatia.portal.infra.usecase.VacantSeatInquiryUseCase
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.api.service.CalendarApi
import jp.co.pridatia.portal.api.service.ExpressNotificationApi
import jp.co.pridatia.portal.ui.dialog.itemselect.ItemSelectDialog
import jp.co.pridatia.portal.ui.dialog.itemselect.ItemSelectListener
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.ui.screen.express.ExpressNotificationCautionDialog
import jp.co.pridatia.portal.util.ExpNotificationCautionStorage
import jp.co.pridatia.portal.util.ExpressNotificationStorage
import jp.co.pridatia.portal.util.ExternalAppLauncher
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * 空席照会ダイアログ
 */
class VacantSeatInquiryDialogFragment : BaseDialogFragment(),
    VacantSeatInquiryNavigator,
    ItemSelectListener<NotificationSettingType>,
    ExpressNotificationCautionDialog.ExpressNotificationCautionDialogListener {

    /**
     * Created inside createView from the arguments; onSelectItem forwards the user's notification
     * choice to it.
     */
    private lateinit var viewModel: VacantSeatInquiryViewModel
    /**
     * Looked up from the inflated layout in createView before load() runs, because the dateList
     * observer writes to it.
     */
    private lateinit var datePicker: NumberPicker

    /**
     * Both newInstance overloads write with these keys and createView reads with the same
     * constants; only the presence of the favorite data key decides which reading path createView
     * takes.
     */
    companion object {
        private const val BUNDLE_KEY_DEPARTURE_STATION_NAME = "bundle_keydeparture_station_name"
        private const val BUNDLE_KEY_ARRIVAL_STATION_NAME = "bundle_key_arrival_station_name"
        private const val BUNDLE_KEY_DEPARTURE_TIME = "bundle_key_departure_time"
        private const val BUNDLE_KEY_DIAGRAM_TYPE = "bundle_key_diagram_type"
        private const val BUNDLE_KEY_TRANSIT_COUNT = "bundle_key_transit_count"
        private const val BUNDLE_KEY_INQUIRY_URL = "bundle_key_inquiry_url"
        private const val BUNDLE_KEY_FAV_EXP_DATA = "bundle_key_fav_exp_data"

        /**
         * Builds the per-argument form. The arrival station and transit count keys are not
         * written, so createView reads null for the arrival name and 0 for the transit count
         * (Bundle.getInt's default), which the view model shows as an empty transit string.
         */
        fun newInstance(
            stationName: String,
            departureTime: Date,
            diagramType: DiagramType,
            vacantSeatInquiryUrl: String
        ): VacantSeatInquiryDialogFragment {
            val fragment = VacantSeatInquiryDialogFragment()
            val bundle = Bundle().apply {
                putString(BUNDLE_KEY_DEPARTURE_STATION_NAME, stationName)
                putSerializable(BUNDLE_KEY_DEPARTURE_TIME, departureTime)
                putSerializable(BUNDLE_KEY_DIAGRAM_TYPE, diagramType)
                putString(BUNDLE_KEY_INQUIRY_URL, vacantSeatInquiryUrl)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Builds the favorite form; createView takes every route value, including the inquiry URL,
         * from this object and also passes the object itself to the view model, which is what
         * allows notification registration.
         */
        fun newInstance(favExpData: FavoriteExpressData): VacantSeatInquiryDialogFragment {
            val fragment = VacantSeatInquiryDialogFragment()
            val bundle = Bundle().apply {
                putSerializable(BUNDLE_KEY_FAV_EXP_DATA, favExpData)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Keeps the base builder's settings and adds a Close button that only dismisses the dialog.
     */
    override fun createDialogBuilder(): AlertDialog.Builder = super.createDialogBuilder()
        .apply {
            setCancelable(true)
            setNegativeButton(R.string.close) { dialog, _ ->
                dialog.dismiss()
            }
        }

    override fun createTitle(): View {
        // The parent is passed only for layout parameters; attachToRoot is false, so the returned
        // title is not attached here.
        val title = LayoutInflater.from(context)
            .inflate(R.layout.dialog_title, view as ViewGroup?, false) as TextView
        title.text = getString(R.string.vacant_seat_inquiry)
        return title
    }

    override fun createView(): View {
        val binding = DataBindingUtil.inflate<VacantSeatInquiryBase>(
            LayoutInflater.from(context),
            R.layout.fragment_vacant_seat_inquiry,
            view as ViewGroup?,
            false
        )

        // The binding gets the navigator first; the view model is assigned to the binding later,
        // inside the context block.
        binding.viewModelNavigator = this

        context?.let { context ->
            // 各種引数を取得
            val departureStationName: String
            val arrivalStationName: String?
            val departureTime: Date
            val diagramType: DiagramType
            val transitCount: Int?
            val inquiryUrl: String

            // When a favorite object is present it is used instead of any separate arguments.
            val favExpData = arguments?.getSerializable(BUNDLE_KEY_FAV_EXP_DATA) as? FavoriteExpressData
            if (favExpData == null) { // 個別の引数から取得
                // Each required argument ends the block early through return@let when it is
                // missing; only the arrival station may be null.
                departureStationName = arguments?.getString(BUNDLE_KEY_DEPARTURE_STATION_NAME) ?: return@let
                arrivalStationName = arguments?.getString(BUNDLE_KEY_ARRIVAL_STATION_NAME)
                departureTime = arguments?.getSerializable(BUNDLE_KEY_DEPARTURE_TIME) as? Date ?: return@let
                diagramType = arguments?.getSerializable(BUNDLE_KEY_DIAGRAM_TYPE) as? DiagramType ?: return@let
                // getInt returns 0 for an absent key, so on this path the transit count is 0
                // rather than null when it was not supplied.
                transitCount = arguments?.getInt(BUNDLE_KEY_TRANSIT_COUNT)
                inquiryUrl = arguments?.getString(BUNDLE_KEY_INQUIRY_URL) ?: return@let
            } else { // お気に入り特急データから取得
                departureStationName = favExpData.route.departureStationName
                arrivalStationName = favExpData.route.arrivalStationName
                departureTime = favExpData.route.getDepartureTime()
                diagramType = favExpData.route.diagramType
                transitCount = favExpData.route.transitCount
                inquiryUrl = favExpData.route.reservationUrl
            }

            // One interceptor built from the context's request headers is shared by both API
            // clients below.
            val headerInterceptor = HeaderInterceptor(RequestHeaders.getHeaders(context))
            val apiClient = ApiClient.create(
                context,
                jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
                CalendarApi::class.java,
                headerInterceptor
            )
            // Supplies the reservable dates shown in the picker.
            val loadReservableDate = VacantSeatInquiryUseCase(
                VacantSeatRepository(apiClient)
            )

            val expressNotificationService = ApiClient.create(
                context,
                jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER,
                ExpressNotificationApi::class.java,
                headerInterceptor
            )
            // Used only when the user chooses to receive notifications for a favorite route.
            val registerExpressNotification = ExpressNotificationRegisterUseCase(
                ExpressNotificationRepository(expressNotificationService)
            )

            val expNotificationCautionFlagPref = ExpNotificationCautionStorage(context)
            val resource = ResourceHelper(context)
            val registeredExpressSetting = ExpressNotificationStorage(context)

            // Passing this fragment as navigator lets the view model open the browser and dialogs
            // without holding any views.
            viewModel = VacantSeatInquiryViewModel(
                loadReservableDate = loadReservableDate,
                resource = resource,
                departureStationName = departureStationName,
                arrivalStationName = arrivalStationName,
                departureTime = departureTime,
                diagramType = diagramType,
                transitCount = transitCount,
                vacantSeatInquiryUrl = inquiryUrl,
                favExpData = favExpData,
                registeredExpressSetting = registeredExpressSetting,
                registerExpressNotification = registerExpressNotification,
                expNotificationCautionFlagPref = expNotificationCautionFlagPref,
                navigator = this
            )
            // A null or empty list leaves the picker unchanged; otherwise labels are indexed from
            // 0, so three dates set maxValue to 2.
            viewModel.dateList.observe(this) { list ->
                if (list != null && list.isNotEmpty()) {
                    datePicker.displayedValues = list.toTypedArray()
                    datePicker.maxValue = list.size - 1
                }
            }
            // lifecycleOwner lets the layout observe the view model's LiveData, such as
            // loadingState.
            binding.viewModel = viewModel
            binding.lifecycleOwner = this
        }

        return binding.root.apply {
            // This lookup must come before load(), since a loaded list reaches datePicker through
            // the observer.
            datePicker = findViewById(R.id.fragment_vacant_seat_inquiry_date_picker)
            viewModel.load()
        }
    }

    /**
     * ポジティブボタン押下時は通知登録ダイアログを表示する
     */
    override fun onClickPositiveButton() {
        showNotificationRegistrationDialog()
    }

    override fun showBrowser(url: String) {
        ExternalAppLauncher.openInBrowser(context, url)
    }

    override fun showNotificationRegistrationDialog() {
        // Items follow the enum's declaration order while the two labels are a fixed list, so the
        // lists line up only if the enum's order matches receive, then not-receive.
        val notificationType = NotificationSettingType.values().toList()
        val label = listOf(getString(R.string.receive), getString(R.string.not_receive))
        // Passing this fragment as target brings the tapped choice back through onSelectItem.
        ItemSelectDialog.show(
            title = getString(R.string.express_search_result_detail_set_express_notification),
            items = notificationType,
            itemNames = label,
            target = this
        )
    }

    override fun showExpNotificationCautionDialog() {
        // This fragment is passed to the caution dialog as its listener.
        ExpressNotificationCautionDialog.show(this)
    }

    override fun showRegistrationErrorMessage() {
        // Shown both when the push token cannot be obtained and when the registration API fails.
        Toast.makeText(context, R.string.connection_failure, Toast.LENGTH_SHORT).show()
    }

    /**
     * 通知設定方法選択肢からタップした設定
     */
    override fun onSelectItem(position: Int, item: NotificationSettingType?) {
        // A null item is ignored; otherwise the view model chooses between opening the browser
        // directly and registering a notification first.
        item ?: return
        viewModel.selectNotificationRegistration(item)
    }
}
