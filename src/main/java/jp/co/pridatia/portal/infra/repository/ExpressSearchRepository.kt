/*
 * Turns an ExpressSearchParameter into the positional arguments of ExpressRouteApi.searchRoute and
 * returns that Single unchanged. It applies no scheduler and no error handling of its own.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import jp.co.pridatia.portal.api.service.ExpressRouteApi
import jp.co.pridatia.portal.infra.remote.model.express.ExpressList
import jp.co.pridatia.portal.infra.remote.model.express.ExpressSearchParameter

class ExpressSearchRepository(private val service: ExpressRouteApi){
    fun search(parameter: ExpressSearchParameter): Single<ExpressList> {
        // The argument order must match searchRoute's parameter list. The offset comes from the
        // getOffset() call, not from a stored property.
        return service.searchRoute(
            parameter.departureStationId,
            parameter.arrivalStationId,
            parameter.date,
            parameter.time,
            parameter.schedule,
            parameter.getOffset(),
            parameter.car,
            parameter.seats,
            parameter.facilities,
            parameter.service
        )
    }
}
