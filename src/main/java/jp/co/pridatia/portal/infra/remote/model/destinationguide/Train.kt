/*
 * Holds one train as Gson reads it from JSON, with its type, destination and any further
 * destinations, and turns the raw time string into a display time.
 */
package jp.co.pridatia.portal.infra.remote.model.destinationguide

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.pridatia.portal.util.DateUtils

/**
 * The raw time is private, so callers see it only through getDepartureTime, and the JSON key kind
 * fills trainType.
 */
data class Train(val number: String,
                 private val time: String?,
                 val delay: String?,
                 @SerializedName("kind")
                 var trainType: TrainType?,
                 val name: String?,
                 val destination: Destination,
                 val platform: String,
                 val cars: Int?,
                 val formation: String?,
                 val destinations: List<TrainDestinations>?): Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    fun getDepartureTime(): String? {
        // A missing time gives null instead of being passed to DateUtils.parseDate.
        return if(time == null) {
            null
        } else {
            // Parses the time with the yyyymmddTHHmmss pattern, then formats the result with the
            // HH_colon_mm pattern.
            DateUtils.formatDate(
                DateUtils.parseDate(
                    time,
                    DateUtils.FormatType.yyyymmddTHHmmss
                ), DateUtils.FormatType.HH_colon_mm
            )
        }
    }
}
