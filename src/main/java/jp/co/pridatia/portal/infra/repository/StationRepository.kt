package jp.co.pridatia.portal.infra.repository

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.remote.client.StationListLoader

/**
 * Keeps the last loaded station list in memory and publishes either the full list or a filtered
 * list through one subject.
 */
class StationRepository(private val loader: StationListLoader) {

    private var stations = listOf<Station>()
    /**
     * A PublishSubject does not replay, so a subscriber sees only lists emitted after it
     * subscribes.
     */
    private val stationsSubject = PublishSubject.create<List<Station>>()
    private val stationsObservable: Observable<List<Station>> = stationsSubject

    fun hasStations() = stations.isNotEmpty()

    fun getStationsObservable() = stationsObservable

    /**
     * Returns null until loadStations succeeds or when no ID matches.
     */
    fun findStation(stationId: String) = stations.find { it.stationId == stationId }

    fun loadStations(): Single<List<Station>> {
        return loader.loadAllStations(true)
            .doOnSuccess {
                // The stored list is replaced before it is emitted, so search and findStation
                // already use the new list.
                stations = it
                stationsSubject.onNext(it)
            }
    }

    /**
     * The input is used as a regular expression, or as literal text when it is not a valid
     * pattern, so an empty input matches every search text. A station with an empty, non-null
     * list is still dropped.
     */
    fun search(input: String) {
        val regex = try { Regex(input) } catch (e: IllegalArgumentException) { Regex(Regex.escape(input)) }
        val returnStations = stations.asSequence().filter { station ->
            // 検索用テキストを持たない駅は常に候補に含める
            station.searchTextList?.any { searchText ->
                regex.containsMatchIn(searchText)
            } ?: true
        }.toList()

        stationsSubject.onNext(returnStations)
    }
}
