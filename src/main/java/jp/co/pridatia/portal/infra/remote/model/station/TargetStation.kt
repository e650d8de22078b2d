/*
 * Holds the node_id that StopsData compares against each route node to flag the departure stop.
 */
package jp.co.pridatia.portal.infra.remote.model.station

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TargetStation(
        @SerializedName("node_id")
        val id: String?
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
