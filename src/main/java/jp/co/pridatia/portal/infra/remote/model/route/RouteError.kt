/*
 * Holds a numeric error code and its message, serializable like the other route models.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import java.io.Serializable

data class RouteError(
    val code: Int,
    val message: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
