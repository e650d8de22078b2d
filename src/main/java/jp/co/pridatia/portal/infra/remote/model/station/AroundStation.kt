/*
 * Gson model for a station listed with a distance value. It reads the same JSON keys as Station
 * and can be turned into a plain Station.
 */
package jp.co.pridatia.portal.infra.remote.model.station

import com.google.gson.annotations.SerializedName

data class AroundStation(
        @SerializedName("station_code")
        override val stationId: String,
        @SerializedName("station_name")
        override val stationName: String,
        @SerializedName("station_ruby")
        override val stationRuby: String?,
        @SerializedName("search_text")
        override val searchTextList: List<String>?,
        @SerializedName("lines")
        override val lineCodeList: List<String>?,
        @SerializedName("numbers")
        override val stationNumberList: List<StationNumber>?,
        @SerializedName("kind")
        override val nodeType: NodeType? = null,
        val distance: String?
) : BaseStation() {

    /**
     * Copies the shared fields into a new Station, drops distance and passes false as
     * isTargetDestinationGuide.
     */
    fun convertToStation(): Station {
        return Station(stationId, stationName, stationRuby, searchTextList, lineCodeList, stationNumberList, nodeType, false)
    }
}
