/*
 * Gson model of a station. Every field except code and name defaults to null, so those two are the
 * only ones that must be supplied.
 */
package jp.co.pridatia.portal.infra.remote.model.station

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality compares every constructor field, isTargetDestinationGuide included.
 */
data class Station(
        @SerializedName("station_code")
        override val stationId: String,
        @SerializedName("station_name")
        override val stationName: String,
        @SerializedName("station_ruby")
        override val stationRuby: String? = null,
        @SerializedName("search_text")
        override val searchTextList: List<String>? = null,
        @SerializedName("lines")
        override val lineCodeList: List<String>? = null,
        @SerializedName("numbers")
        override val stationNumberList: List<StationNumber>? = null,
        @SerializedName("kind")
        override val nodeType: NodeType? = null,
        @SerializedName("has_destination")
        val isTargetDestinationGuide: Boolean? = null
) : BaseStation()
