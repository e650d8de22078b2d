/*
 * Backs the train detail screen of the destination guide. setUpLayout copies one train's header
 * details into observable fields for data binding. loadStopList fetches the train's stops through
 * the use case, then posts the list and a loading state through LiveData. onClickSearchButton then
 * reads that list and the reservation URL to pick a navigator route. One disposable field tracks
 * the running request, and it is cancelled before each new load and when the model is cleared.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.detail

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.Time
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Train
import jp.co.pridatia.portal.infra.remote.model.destinationguide.TrainDestinations
import jp.co.pridatia.portal.infra.remote.model.station.StopItem
import jp.co.pridatia.portal.infra.usecase.StopListUseCase
import jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.ResourceHelper
import jp.co.pridatia.portal.util.binding.DisposableUtils

class DestinationGuideDetailViewModel(
    private val trainInfo: Train?,
    private val station: Destinations.Station?,
    private val line: Destinations.LineData?,
    private val departure: String?,
    private val trainDestinations: TrainDestinations?,
    var navigator: DestinationGuideDetailNavigator,
    private val loadStopList: StopListUseCase,
    private val resourceConverter: ResourceHelper
) : ViewModel() {

    /**
     * Holds the only request in flight, so a repeated load or onCleared can cancel it.
     */
    private var stopListDisposable: Disposable? = null

    /**
     * Starts as LOADING in init, before any request is made, so the screen shows progress from the
     * beginning.
     */
    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> = _loadingState

    val trainTypeText = ObservableField<String>()
    val trainTypeColor = ObservableField<Int>()
    val destination = ObservableField<String>()
    val trainName = ObservableField<String>()
    val hasTrainName = ObservableField<Boolean>()
    /**
     * Kept private and exposed through getCars; its text is set even when the car count is
     * unknown, so views should check hasCars.
     */
    private val cars = ObservableField<String>()
    val hasCars = ObservableField<Boolean>()
    val formation = ObservableField<String>()
    val hasFormation = ObservableField<Boolean>()
    val platformNum = ObservableField<String>()

    private val _stopListData = MutableLiveData<List<StopItem>>()
    val stopList: LiveData<List<StopItem>> = _stopListData

    val reservationUrl = ObservableField<String>()
    /**
     * Stays false until a loaded result carries a non-blank reservation URL.
     */
    val isShowButton = ObservableField<Boolean>(false)
    val isShowDescription = ObservableField<Boolean>(false)

    init {
        _loadingState.value = LoadingState.LOADING
    }


    /**
     * 車両数文言取得
     */
    fun getCars(): ObservableField<String> = cars

    /**
     * 停車駅一覧の読み込み
     */
    fun loadStopList() {
        // Cancels any earlier request first, so its late result cannot overwrite the newer one.
        DisposableUtils.dispose(stopListDisposable)

        // A missing train, station or line ends the load as ERROR without calling the use case.
        trainInfo ?: run {
            _loadingState.postValue(LoadingState.ERROR)
            return
        }
        station ?: run {
            _loadingState.postValue(LoadingState.ERROR)
            return
        }
        line ?: run {
            _loadingState.postValue(LoadingState.ERROR)
            return
        }

        _loadingState.postValue(LoadingState.LOADING)
        // The train number and destination id from trainDestinations take precedence over the
        // train's own values, and the service date is today's date.
        stopListDisposable = loadStopList.loadStopList(
            trainDestinations?.trainNumber ?: trainInfo.number,
            station.id,
            line.id,
            line.direction.code,
            DateUtils.formatNow(DateUtils.FormatType.yyyy_MM_dd),
            Time.fromString(trainInfo.getDepartureTime()),
            trainInfo.trainType?.id,
            true,
            trainDestinations?.id ?: trainInfo.destination.id
        ).subscribe({ stopListData ->
            if (stopListData == null) {
                // A null result hides the description and reports NO_DATA; the reservation URL and
                // button state keep their earlier values.
                isShowDescription.set(false)
                _loadingState.postValue(LoadingState.NO_DATA)
                return@subscribe
            } else {
                val data = stopListData.convert()
                reservationUrl.set(stopListData.reservationUrl)
                // The button flag is set before the emptiness check, so a reservable train with no
                // stops still shows the button.
                isShowButton.set(!reservationUrl.get().isNullOrBlank())
                if (data.isNullOrEmpty()) {
                    isShowDescription.set(false)
                    _loadingState.postValue(LoadingState.NO_DATA)
                    return@subscribe
                }
            }
            _stopListData.postValue(stopListData.convert())
            isShowDescription.set(true)
            _loadingState.postValue(LoadingState.SUCCESS)
        }, { err ->
            isShowDescription.set(false)
            _loadingState.postValue(LoadingState.ERROR)
        })
    }

    override fun onCleared() {
        super.onCleared()
        DisposableUtils.dispose(stopListDisposable)
    }

    /**
     * 発着駅選択
     */
    fun onClickSearchButton() {
        // The arrival-station picker opens only when the train, the departure and a loaded stop
        // list all exist; otherwise, for example before loading finishes, the inquiry site opens
        // with the reservation URL, which may be null.
        if (trainInfo != null && departure != null && stopList.value != null) {
            // 発着駅選択
            val stopListData = stopList.value ?: return
            navigator.showSelectArrivalStation(
                trainInfo = trainInfo,
                departure = departure,
                stops = stopListData,
                reservationUrl = reservationUrl.get(),
                trainDestinations = trainDestinations
            )
        } else {
            // 空席照会
            navigator.showInquirySite(reservationUrl.get())
        }
    }

    /**
     * ファクトリ
     */
    companion object {
        /**
         * All arguments but destinations are non-null here, so the null checks in loadStopList
         * pass for models built this way.
         */
        fun newInstance(
            trainInfo: Train,
            station: Destinations.Station,
            line: Destinations.LineData,
            departure: String,
            destinations: TrainDestinations?,
            navigator: DestinationGuideDetailNavigator,
            useCase: StopListUseCase,
            resourceConverter: ResourceHelper
        ): DestinationGuideDetailViewModel {
            return DestinationGuideDetailViewModel(
                trainInfo = trainInfo,
                station = station,
                line = line,
                departure = departure,
                trainDestinations = destinations,
                navigator = navigator,
                loadStopList = useCase,
                resourceConverter = resourceConverter
            )
        }
    }

    /**
     * A null train leaves every field unchanged.
     */
    fun setUpLayout(train: Train?) {
        train ?: return
        trainTypeText.set(train.trainType?.name)
        // With no train type the colour is set to null, which clears any earlier value.
        train.trainType?.getTypeColor().let { trainTypeColor.set(it) }
        // The destination name from trainDestinations wins over the train's own destination.
        val trainDestination = trainDestinations?.name ?: train.destination.name
        destination.set(trainDestination)
        trainName.set(train.name)
        hasTrainName.set(!trainName.get().isNullOrBlank())
        // An unknown car count is formatted as 0, but hasCars stays false, so that text is not
        // meant to be shown; with 8 cars the text uses 8 and hasCars is true.
        cars.set(resourceConverter.getFormattedString(R.string.unit_cars, train.cars ?: 0))
        hasCars.set(train.cars != null)
        formation.set(train.formation)
        hasFormation.set(!formation.get().isNullOrBlank())
        platformNum.set(train.platform)
    }
}
