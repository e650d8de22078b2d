/*
 * Parses a station, line and direction triple from a URL query string or from an intent's data
 * URI, and turns lists of such triples into JSON for a request. Both parsers split the query on &
 * and =, decode only the name value, and return null when a required key is missing. Equality and
 * hashing look only at the station id, line id and direction code.
 */
package jp.co.pridatia.portal.infra.remote.model.destinationguide

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.net.URLDecoder

data class DestinationGuideParam(
    @SerializedName("station")
    val station: Destinations.Station,
    @SerializedName("line")
    val line: Destinations.LineData,
    val direction: Destinations.Direction
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L

        @JvmStatic
        fun createFromQuery(query: String?): DestinationGuideParam? {
            query ?: return null
            // Each pair maps its first piece to its last: a=b=c becomes a to c, a bare key maps to
            // itself, and a repeated key keeps its last value.
            val param = query.split("&").map { it.split("=") }.map { it.first() to it.last() }.toMap()
            val stationName = param["name"]?.let {
                // A missing name becomes an empty string rather than failing, and name=A%20B
                // decodes to A B.
                URLDecoder.decode(it, "utf8")
            } ?: ""
            // station_code, direction and line_code are required, and lacking any one of them
            // returns null.
            val station = Destinations.Station(
                id = param["station_code"] ?: return null,
                name = stationName,
                numbers = null
            )
            val direction = Destinations.Direction(
                code = param["direction"] ?: return null,
                name = null
            )
            val line = Destinations.LineData(
                id = param["line_code"] ?: return null,
                name = null,
                direction = direction
            )
            return DestinationGuideParam(
                station = station,
                line = line,
                direction = direction
            )
        }

        fun createFromIntentAction(action: Intent): DestinationGuideParam? {
            // encodedQuery keeps percent escapes, so only name is decoded below and the other
            // values are used as they arrive.
            val query = action.data?.encodedQuery ?: return null
            val param = query.split("&").map { it.split("=") }.map { it.first() to it.last() }.toMap()
            val stationName = param["name"]?.let {
                URLDecoder.decode(it, "utf8")
            } ?: ""
            val station = Destinations.Station(
                id = param["stationId"] ?: return null,
                name = stationName,
                numbers = null
            )
            val direction = Destinations.Direction(
                code = param["direction"] ?: return null,
                name = null
            )
            // Without lineId the result is null even when station and direction were parsed, and
            // lineId=12 gives the line id n12.
            if (param["lineId"] != null) {
                // 路線IDは lineId の先頭に "n" を付けたもの
                val line = Destinations.LineData(
                    id = "n" + param["lineId"],
                    name = null,
                    direction = direction
                )
                return DestinationGuideParam(
                    station = station,
                    line = line,
                    direction = direction
                )
            }
            return null
        }

        /**
         * Produces a JSON array of objects with station, line and direction string fields, one per
         * param in list order.
         */
        fun toJson(list: List<DestinationGuideParam>): String {
            val gson = Gson()

            return gson.toJson(
                list.map { it.toParam() }
            )
        }
    }

    private fun toParam(): RequestParam {
        return RequestParam(
            station = station.id,
            line = line.id,
            direction = direction.code
        )
    }

    private data class RequestParam(
        val station: String,
        val line: String,
        val direction: String
    ) : Serializable

    /**
     * Names are ignored, so two params with the same station id, line id and direction code are
     * equal even if only one has a decoded name.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is DestinationGuideParam) return false
        return station.id == other.station.id &&
                line.id == other.line.id &&
                direction.code == other.direction.code
    }

    override fun hashCode(): Int = station.id.hashCode() and line.id.hashCode() and direction.code.hashCode()
}
