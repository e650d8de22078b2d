/*
 * Loads destination-guide data for one fixed parameter, fills the list adapter and exposes loading
 * state, update time and error text for binding. request() disposes the previous search before
 * starting another, and onCleared disposes the last one. Row taps arrive through
 * DestinationGuideNavigator. A train with destinations opens the picker and stores a callback,
 * which showDestinationGuideDetail(TrainDestinations?) later fires with the user's choice. Other
 * trains go straight to the detail view.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.list

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Train
import jp.co.pridatia.portal.infra.remote.model.destinationguide.TrainDestinations
import jp.co.pridatia.portal.infra.usecase.DestinationGuideDetailUseCase
import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideNavigator
import jp.co.pridatia.portal.ui.widget.LoadingLayout
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.binding.DisposableUtils
import java.util.Date

class DestinationGuideListViewModel(
        private val param: DestinationGuideParam,
        private val useCase: DestinationGuideDetailUseCase,
        private val navigator: DestinationGuideListNavigator
) : ViewModel(), DestinationGuideNavigator {

    // Receives the destination picked in the select-destination dialog
    private var destinationDialogCallback: ((TrainDestinations?) -> Unit)? = null
    /**
     * Disposed before each new search and when the view model is cleared.
     */
    private var request: Disposable? = null

    private val _loadingState = MutableLiveData<LoadingLayout.LoadingState>()
    val loadingState: LiveData<LoadingLayout.LoadingState> = _loadingState

    val adapter: DestinationGuideListAdapter = DestinationGuideListAdapter(this)

    val updateTime = ObservableField<Date>()

    val error = ObservableField<String>()

    init {
        // Assigned directly rather than posted, so observers that attach early already see
        // LOADING.
        _loadingState.value = LoadingLayout.LoadingState.LOADING
    }

    override fun onCleared() {
        DisposableUtils.dispose(request)
        super.onCleared()
    }

    fun request() {
        DisposableUtils.dispose(request)
        _loadingState.postValue(LoadingLayout.LoadingState.LOADING)
        request = useCase.searchDestinationGuide(param).subscribe({
            val error = it.error?.message
            // A non-blank error message takes priority over any returned destinations: the state
            // becomes ERROR and the message is stored for display.
            if (error.isNullOrBlank().not()) {
                _loadingState.postValue(LoadingLayout.LoadingState.ERROR)
                this.error.set(error)
            } else {
                // An empty result with no message also shows ERROR, but the error text keeps its
                // previous value.
                if (it.destinations.isEmpty()) {
                    _loadingState.postValue(LoadingLayout.LoadingState.ERROR)
                } else {
                    // The rows get the LiveData's current value, falling back to SUCCESS only when
                    // no value is stored.
                    adapter.setData(it, _loadingState.value ?: LoadingLayout.LoadingState.SUCCESS)
                    updateTime.set(DateUtils.now())
                    _loadingState.postValue(LoadingLayout.LoadingState.SUCCESS)
                }
            }
        }, {
            // Stream failures set ERROR without touching the error text.
            _loadingState.postValue(LoadingLayout.LoadingState.ERROR)
        })
    }

    fun showDestinationGuideDetail(destinations: TrainDestinations?) {
        // Does nothing if no picker has been opened yet. The callback is never cleared, so a later
        // call reuses the last train chosen.
        destinationDialogCallback?.invoke(destinations)
    }

    override fun showSelectDestinationDialog(
            trainInfo: Train,
            station: Destinations.Station,
            line: Destinations.LineData,
            departure: String,
            destination: List<TrainDestinations>
    ) {
        // Candidates come from trainInfo.destinations, and the destination argument is not read.
        // For example, a train with a null or empty list skips the picker and opens detail with no
        // destination.
        if (trainInfo.destinations.isNullOrEmpty()) {
            navigator.showDestinationGuideDetail(trainInfo, station, line, departure, null)
        } else {
            // The closure captures this train's context, so the dialog's later choice opens detail
            // for the same train, station, line and departure.
            destinationDialogCallback = { navigator.showDestinationGuideDetail(trainInfo, station, line, departure, it) }
            navigator.showSelectDestinationDialog(trainInfo.destinations)
        }
    }

    override fun showDestinationGuideDetail(
            train: Train?,
            station: Destinations.Station?,
            data: Destinations.LineData?,
            departure: String?,
            destinations: TrainDestinations?
    ) {
        // The destinations argument is not forwarded; this path always opens detail with a null
        // destination.
        navigator.showDestinationGuideDetail(train, station, data, departure, null)
    }
}
