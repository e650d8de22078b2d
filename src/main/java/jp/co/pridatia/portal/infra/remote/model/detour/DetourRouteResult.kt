/*
 * Pairs the summary of one detour route with its route sections, reusing the route models; both
 * fields are declared non-null.
 */
package jp.co.pridatia.portal.infra.remote.model.detour

import java.io.Serializable
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem
import jp.co.pridatia.portal.infra.remote.model.route.RouteSummary

data class DetourRouteResult(val summary: RouteSummary,
                            val sections : List<RouteItem>) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
