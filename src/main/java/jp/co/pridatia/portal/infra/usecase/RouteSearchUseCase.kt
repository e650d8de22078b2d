/*
 * Runs a route search by unpacking a RouteSearchParameter into the repository's arguments,
 * together with a separate SearchCondition. The request runs on the IO scheduler, and the result
 * list arrives on the Android main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.constant.SearchCondition
import jp.co.pridatia.portal.infra.remote.model.route.RouteSearchResultList
import jp.co.pridatia.portal.infra.repository.RouteSearchRepository
import jp.co.pridatia.portal.ui.screen.transfer.RouteSearchParameter

class RouteSearchUseCase(private val repository: RouteSearchRepository) {
    fun searchRoute(
            parameter: RouteSearchParameter,
            condition: SearchCondition
    ): Single<RouteSearchResultList> {
        // The caller passes the condition in rather than this class reading it, so it can be the
        // saved condition or a one-off choice. The argument order must match the repository's
        // searchRoute signature.
        return repository
                .searchRoute(
                        parameter.departure,
                        parameter.destination,
                        parameter.via,
                        parameter.date,
                        parameter.basis,
                        condition
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
