/*
 * Models one route search result that Gson parses from JSON, with snake_case keys mapped onto the
 * Kotlin properties by SerializedName. The nested deserializer parses the element with a plain
 * Gson and then stamps the time it was received, which getDate returns.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Date

data class RouteSummary (
    val id: String,
    val no: String,
    val start: RouteItem.Node,
    val goal: RouteItem.Node,
    private val viaList: List<RouteItem.Node>?,
    val move: MoveSummary,
    val fare: Fare?,
    val attribute: RouteAttribute,
    @SerializedName("reachable_route")
    val isReachableRoute: Boolean,
    @SerializedName("service_info")
    val hasServiceInfo: Boolean,
    @SerializedName("detour")
    val hasDetourRoute: Boolean,
    @SerializedName("enabled_fare")
    private val isEnabledFare: Boolean?
) : Serializable {

    /**
     * Declared in the body rather than the constructor, so equals, hashCode, toString and copy
     * ignore it; the deserializer overwrites it with the receive time.
     */
    private var date: Date = Date()

    fun departureName(): String = start.name

    fun destinationName(): String = goal.name

    /**
     * A missing enabled_fare key leaves the field null and counts as showing the fare: null gives
     * true, false gives false.
     */
    val isShowFare: Boolean
        get() = isEnabledFare ?: true

    /**
     * A null or empty list gives null.
     */
    fun via(): RouteItem.Node? = viaList?.firstOrNull()

    fun getDate(): Date = date

    class RouteSummaryDeserializer : JsonDeserializer<RouteSummary>{
        @Throws(JsonParseException::class)
        override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): RouteSummary {
            // A fresh Gson has no registered adapters, so this deserializer is not re-entered and
            // nested types use default field mapping.
            val summary = Gson().fromJson(jsonElement, RouteSummary::class.java)
            // Stamp the time at which the summary was received
            summary.date = Date()
            return summary
        }
    }

    companion object {
        private const val serialVersionUID: Long = 1
    }

}
