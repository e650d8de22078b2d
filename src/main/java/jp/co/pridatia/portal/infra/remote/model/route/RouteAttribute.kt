/*
 * Flags whether a route is fastest, cheapest or easiest, read from the JSON keys time, fare and
 * comfort as three independent booleans.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RouteAttribute(
    // 最速
    @SerializedName(value = "time")
    val isFastest: Boolean,
    // 最安
    @SerializedName(value = "fare")
    val isCheapest: Boolean,
    // 楽ちん
    @SerializedName(value = "comfort")
    val isEasiest: Boolean
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
