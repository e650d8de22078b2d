/*
 * Holds a detour search response: Gson fills the info pages from key detour and the routes from
 * key routes, leaving either null when absent.
 */
package jp.co.pridatia.portal.infra.remote.model.detour

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DetourSearchResult(
        @SerializedName("detour")
        val detourInfoPageList: List<DetourInfo>?,
        @SerializedName("routes")
        val routeList : List<DetourRouteResult>?
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

}
