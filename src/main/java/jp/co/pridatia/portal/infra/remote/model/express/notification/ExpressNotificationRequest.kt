/*
 * Request body that carries the notification routes and a token; platform defaults to "android"
 * unless a caller passes another value.
 */
package jp.co.pridatia.portal.infra.remote.model.express.notification

import java.io.Serializable

data class ExpressNotificationRequest(
    private val routes: List<ExpressNotificationData>,
    private val token: String,
    private val platform: String = "android"
): Serializable
{
    companion object {
        private const val serialVersionUID = 1L
    }
}
