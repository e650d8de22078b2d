/*
 * Collects what a free-word station search needs: permission and location, saved history, the
 * user's own stations, nearby bus and train stations, and partial-match auto-complete. Each call
 * goes to one of the four injected repositories, except loadMyStations, which calls
 * MyStationRepository directly rather than through an injected instance. The Single methods set
 * their own schedulers so results arrive on the Android main thread. The exception is
 * loadMyStations, which sets none and runs on whichever thread subscribes.
 */
package jp.co.pridatia.portal.infra.usecase

import com.google.android.gms.location.LocationResult
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.common.Location
import jp.co.pridatia.portal.constant.StationSearchTarget
import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.constant.WordMatch
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.remote.model.station.AroundStationList
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.remote.model.station.StationList
import jp.co.pridatia.portal.infra.repository.AroundStationRepository
import jp.co.pridatia.portal.infra.repository.LocationRepository
import jp.co.pridatia.portal.infra.repository.MyStationRepository
import jp.co.pridatia.portal.infra.repository.StationHistoryRepository
import jp.co.pridatia.portal.infra.repository.StationSearchRepository

class FreeWordSearchUseCase (
    private val locationRepository: LocationRepository,
    private val aroundRepository: AroundStationRepository,
    private val autoCompleteRepository: StationSearchRepository,
    private val freeWordHistoryRepository: StationHistoryRepository
) {

    fun isLocationAvailable(): Boolean {
        // This answers at once on the calling thread, unlike the Single methods, by asking the
        // location repository about permission.
        return  locationRepository.hasLocationPermission()
    }

    fun searchFreeWordHistory(searchType: StationSearchType): Single<List<Station>>{
        return  freeWordHistoryRepository.loadHistory(searchType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The location load is subscribed on the main thread, whose looper delivers the location
     * updates, and results arrive on the main thread.
     */
    fun loadLocation(): Single<LocationResult> {
        return locationRepository.observeLocation()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun  loadMyStations(): Single<List<MyStation>> {
        return Single.create<List<MyStation>>(object : SingleOnSubscribe<List<MyStation>> {
            override  fun subscribe(e: SingleEmitter<List<MyStation>>) {
                // getAllMyStations runs when the Single is subscribed, on the subscriber's thread,
                // because no scheduler is applied. If it throws, Single.create passes the
                // exception to onError instead of crashing the caller.
                e.onSuccess(MyStationRepository.getAllMyStations())
            }
        })
    }

    fun requestLocationUpdate(): Single<Boolean> {
        // Unlike loadLocation, this subscribes on the IO scheduler. The Boolean comes from the
        // repository's permission observation.
        return locationRepository.observeLocationPermission()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun searchBusAround(searchType: StationSearchType, location: Location): Single<AroundStationList> {
        // This is the same request as searchTrainAround except for the BUS target. Both pass the
        // fixed value 3 to the repository unchanged.
        return  aroundRepository.searchAroundStations(searchType, StationSearchTarget.BUS, 3, location)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun searchTrainAround(searchType: StationSearchType, location: Location): Single<AroundStationList> {
        return  aroundRepository.searchAroundStations(searchType, StationSearchTarget.TRAIN, 3, location)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun autoCompleteStations(text: String, searchType: StationSearchType): Single<StationList> {
        // Uses the ALL target with partial word matching. Each call sends a new request with no
        // caching or throttling here, so every keystroke a caller forwards becomes one request.
        return autoCompleteRepository.searchStations(
            text,
            searchType,
            StationSearchTarget.ALL,
            WordMatch.PARTIAL
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
