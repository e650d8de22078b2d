/*
 * Gson model holding a single URL read from the location_url JSON field, serializable with a fixed
 * version id.
 */
package jp.co.pridatia.portal.infra.remote.model.line.location

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OneTrainLocation(
    @SerializedName(value = "location_url")
    val trainLocationUrl: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
