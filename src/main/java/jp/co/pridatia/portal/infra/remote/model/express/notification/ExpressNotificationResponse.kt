/*
 * Response model that wraps a list of ExpressNotificationData, read from the JSON field named
 * notifications.
 */
package jp.co.pridatia.portal.infra.remote.model.express.notification

import java.io.Serializable

data class ExpressNotificationResponse(
    val notifications: List<ExpressNotificationData>
): Serializable
{
    companion object {
        private const val serialVersionUID = 1L
    }
}
