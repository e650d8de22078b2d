/*
 * Drives the screen where an arrival station is chosen for a train and a vacant-seat inquiry is
 * opened. The host calls setUpLayout to fill the bound train fields, and loadAttention to fetch a
 * notice whose read flag is kept in AttentionReadStorage. It calls setArrivalStation once a
 * station is picked from the list that onClickSelectStationButton opens through dialogNavigator.
 * onClickInquiry then adds that station to the inquiry URL and opens the result in a browser. The
 * only subscription, attentionDisposable, is disposed before each reload and in onCleared.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.detail.reserve

import android.content.Context
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import java.net.URLEncoder
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Train
import jp.co.pridatia.portal.infra.remote.model.destinationguide.TrainDestinations
import jp.co.pridatia.portal.infra.usecase.AttentionUseCase
import jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationNavigator
import jp.co.pridatia.portal.util.AttentionReadStorage
import jp.co.pridatia.portal.util.DateQueryUrl
import jp.co.pridatia.portal.util.ExternalAppLauncher
import jp.co.pridatia.portal.util.ResourceHelper
import jp.co.pridatia.portal.util.binding.DisposableUtils

class DestinationGuideSelectArrivalStationViewModel(
    private val departure: String?,
    private val vacantSeatInquiryUrl: String?,
    private val destinations: TrainDestinations?,
    var context: Context,
    private val resourceConverter: ResourceHelper,
    var navigator: DestinationGuideSelectArraivalStationNavigator,
    var dialogNavigator: DestinationGuideStationNavigator,
    private val loadAttention: AttentionUseCase,
    private val attentionSetting: AttentionReadStorage
) : ViewModel() {

    companion object {
        /**
         * Query parameter name for the arrival station, passed to DateQueryUrl.toQueryParam.
         */
        private const val QUERY_ARRIVAL_STATION = "pi106"

        fun newInstance(
            departure: String?,
            vacantSeatInquiryUrl: String?,
            destinations: TrainDestinations?,
            context: Context,
            resourceConverter: ResourceHelper,
            navigator: DestinationGuideSelectArraivalStationNavigator,
            dialogNavigator: DestinationGuideStationNavigator,
            loadAttention: AttentionUseCase,
            attentionSetting: AttentionReadStorage
        ) =
            DestinationGuideSelectArrivalStationViewModel(
                departure, vacantSeatInquiryUrl, destinations, context, resourceConverter, navigator, dialogNavigator,
                loadAttention, attentionSetting
            )
    }

    /**
     * Holds the last emitted attention; onClickAttention reads it to show the text and mark it
     * read.
     */
    private val attention: ObservableField<Attention> = ObservableField()
    val isAttentionVisible = ObservableBoolean(false)
    val isAlreadyReadAttention = ObservableBoolean(false)
    val trainTypeText = ObservableField<String>()
    val trainTypeColor = ObservableField<Int>()
    val destination = ObservableField<String>()
    val trainName = ObservableField<String>()
    val hasTrainName = ObservableField<Boolean>()
    val cars = ObservableField<String>()
    val hasCars = ObservableField<Boolean>()

    val departureStation = ObservableField<String>()
    val arrivalStation = ObservableField<String>()

    private var attentionDisposable: Disposable? = null

    /**
     * Percent-encodes the station with the sjis charset and appends the built parameter after "&",
     * so url must already carry a query string: for url "…?a=1" the result is "…?a=1&" followed by
     * the parameter.
     */
    private fun getUrlAddedArrivalStationParam(url: String, station: String): String {
        val encodedStr = URLEncoder.encode(station, "sjis")
        val query = DateQueryUrl.toQueryParam(QUERY_ARRIVAL_STATION, encodedStr)
        return "$url&$query"
    }

    fun loadAttention() {
        // Disposing first means a repeated call never leaves two subscriptions writing the same
        // fields.
        DisposableUtils.dispose(attentionDisposable)
        attentionDisposable = loadAttention.loadAttention(AttentionUseCase.FunctionType.EXPRESSROUTE)
            .subscribe(
                {
                    attention.set(it)
                    it?.let {
                        // A blank or null text hides the banner even though an attention arrived;
                        // a null emission leaves both flags unchanged.
                        isAttentionVisible.set(!it.text.isNullOrBlank())
                        isAlreadyReadAttention.set(attentionSetting.isAttentionRead(it.id))
                    }

                },
                {
                    // On error only visibility is cleared; attention keeps whatever it held
                    // before.
                    isAttentionVisible.set(false)
                }
            )
    }

    fun onClickAttention() {
        attention.get()?.let {
            navigator.showAttention(it.text)
            attentionSetting.markAttentionRead(it.id)
            // Reads the flag back from storage instead of setting true, so the view shows what
            // storage actually recorded.
            isAlreadyReadAttention.set(attentionSetting.isAttentionRead(it.id))
        }
    }

    fun onClickInquiry() {
        // Without an inquiry URL the tap does nothing, not even the toast.
        if (vacantSeatInquiryUrl.isNullOrBlank()) {
            return
        } else if (arrivalStation.get().isNullOrBlank()) {
            Toast.makeText(context, R.string.destination_guide_select_description, Toast.LENGTH_SHORT).show()
        } else {
            val replacedUrl =
                getUrlAddedArrivalStationParam(vacantSeatInquiryUrl, arrivalStation.get() ?: return)
            ExternalAppLauncher.openInBrowser(context, replacedUrl)
        }
    }

    fun onClickSelectStationButton() {
        dialogNavigator.showSelectStationListFragment()
    }

    fun setArrivalStation(arrivalStationName: String?) {
        this.arrivalStation.set(arrivalStationName)
    }

    fun setUpLayout(train: Train?) {
        if (train == null) return
        trainTypeText.set(train.trainType?.name)
        trainTypeColor.set(train.trainType?.getTypeColor())
        // The destination chosen for the reservation takes precedence over the train's own
        // destination.
        destination.set(destinations?.name ?: train.destination.name)
        trainName.set(train.name)
        hasTrainName.set(!trainName.get().isNullOrBlank())
        // A missing car count formats as 0, but hasCars becomes false alongside it; a train with
        // 12 cars yields unit_cars formatted with 12.
        cars.set(resourceConverter.getFormattedString(R.string.unit_cars, train.cars ?: 0))
        hasCars.set(train.cars != null)
        departureStation.set(departure)
    }

    override fun onCleared() {
        DisposableUtils.dispose(attentionDisposable)
        super.onCleared()
    }
}
