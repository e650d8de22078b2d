/*
 * Turns a route search given as domain values (stations, date, basis and a search condition) into
 * the string and flag arguments of RouteApi.searchRoutes.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import java.util.Date
import jp.co.pridatia.portal.constant.Basis
import jp.co.pridatia.portal.constant.SearchCondition
import jp.co.pridatia.portal.infra.remote.model.route.RouteSearchResultList
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.api.service.RouteApi
import jp.co.pridatia.portal.util.DateUtils

class RouteSearchRepository(private val service: RouteApi) {

    fun searchRoute(
        departure: Station,
        destination: Station,
        via: Station?,
        date: Date,
        basis: Basis,
        condition: SearchCondition
    ): Single<RouteSearchResultList> {
        // A null via station is passed as null. The date is formatted with a timezone, and basis,
        // walk speed and sort type are sent as their toString values, so changing those toString
        // forms changes the request.
        return service.searchRoutes(
            departure.stationId,
            destination.stationId,
            via?.stationId,
            DateUtils.FormatType.yyyymmddTHHmmss_timezone.toString(date),
            basis.toString(),
            condition.walkSpeed.toString(),
            condition.useExpress,
            condition.sortType.toString()
        )
    }
}
