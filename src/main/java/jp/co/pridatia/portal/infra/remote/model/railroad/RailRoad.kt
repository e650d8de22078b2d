/*
 * Gson model of one railroad entry with a direction and destination. getRailRoadId prefers the
 * optional code and falls back to id, so a null code with id "X" gives "X".
 */
package jp.co.pridatia.portal.infra.remote.model.railroad

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RailRoad (
    private val id: String,
    val name: String,
    val direction: String,
    val destination: RailRoadDestination,
    private val code: String?,
    @SerializedName("has_destination")
    val isTargetDestinationGuide: Boolean
) : Serializable {
    fun getRailRoadId(): String {
        return this.code ?: this.id
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
