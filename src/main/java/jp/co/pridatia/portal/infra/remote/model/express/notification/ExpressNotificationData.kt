/*
 * Gson model that pairs one notification route with its sections, which are read from the JSON key
 * "section"; id is optional and defaults to null.
 */
package jp.co.pridatia.portal.infra.remote.model.express.notification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExpressNotificationData(
    val route: ExpressNotificationRoute,
    @SerializedName("section")
    val sectionList: List<ExpressNotificationSection>,
    val id: Int? = null
): Serializable
{
    companion object {
        private const val serialVersionUID = 1L
    }
}
