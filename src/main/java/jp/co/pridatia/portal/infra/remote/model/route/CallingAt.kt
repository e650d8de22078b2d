/*
 * Describes one stop of a route, read from the JSON keys node_id, name, from_time and to_time;
 * either time may be absent and then stays null.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class CallingAt(
    @SerializedName(value = "node_id")
    val nodeId: String,
    val name: String,
    @SerializedName(value = "from_time")
    val fromTime: Date?,
    @SerializedName(value = "to_time")
    val toTime: Date?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
