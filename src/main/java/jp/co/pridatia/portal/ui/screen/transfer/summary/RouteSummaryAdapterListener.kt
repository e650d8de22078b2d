/*
 * Receives the route summary list's events: a result tap together with its attention data, a
 * detour button tap with station endpoints, and a service-info row tap.
 */
package jp.co.pridatia.portal.ui.screen.transfer.summary

import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.route.RouteSearchResult
import jp.co.pridatia.portal.infra.remote.model.station.Station

interface RouteSummaryAdapterListener {
    fun onSelectSearchResult(result: RouteSearchResult, attention: Attention?)
    fun onClickDetourRouteButton(departure: Station?, destination: Station?)
    fun onClickServiceInfoButton()
}
