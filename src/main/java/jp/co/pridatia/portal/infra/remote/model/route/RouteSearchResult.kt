/*
 * Holds one route's summary and its ordered sections; defaultFare adds up the default fare of
 * every Move section's transport, skipping moves with no transport or no fare, so a route with
 * none sums to 0.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import java.io.Serializable

/**
 * 一つの経路
 */
data class RouteSearchResult(
    val summary: RouteSummary,
    val sections: List<RouteItem>
) : Serializable {
    fun defaultFare(): Int {
        val f = sections.filterIsInstance<RouteItem.Move>().mapNotNull { it.transport?.defaultFare() }.sum()
        return f
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
