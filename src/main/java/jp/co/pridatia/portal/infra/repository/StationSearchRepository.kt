/*
 * Searches stations by text through StationApi, mapping the enum options to their type and key
 * strings.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import jp.co.pridatia.portal.constant.StationSearchTarget
import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.constant.WordMatch
import jp.co.pridatia.portal.infra.remote.model.station.StationList
import jp.co.pridatia.portal.api.service.StationApi

class StationSearchRepository(private val service: StationApi) {

    fun searchStations(
        text: String,
        searchType: StationSearchType,
        target: StationSearchTarget,
        match: WordMatch
    ): Single<StationList> {
        // Arguments are positional: type, target key, the text as given, then the match key; the
        // text is not trimmed or escaped here.
        return service.searchStations(
            searchType.type,
            target.key,
            text,
            match.key
        )
    }
}
