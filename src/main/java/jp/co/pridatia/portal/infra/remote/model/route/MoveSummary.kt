/*
 * Summarises a route from transit_count, from_time, to_time and time. Gson skips Kotlin null
 * checks, so missing keys can leave the Date fields null.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class MoveSummary(
    @SerializedName("transit_count")
    val transitCount: Int,
    @SerializedName("from_time")
    val fromTime: Date,
    @SerializedName("to_time")
    val toTime: Date,
    val time: Int
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
