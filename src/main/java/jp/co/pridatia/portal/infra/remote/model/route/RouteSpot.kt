/*
 * Holds one named spot of a route as a serializable value.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import java.io.Serializable

data class RouteSpot(
    val name: String
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
