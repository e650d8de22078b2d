/*
 * Holds a station numbering symbol and an optional color string, which Gson reads from the color
 * key.
 */
package jp.co.pridatia.portal.infra.remote.model.station

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StationNumber(
    val symbol: String,
    @SerializedName("color")
    val colorCode: String?
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 1
    }

    val color: Int?
        get() = colorCode?.let {
            // This parses the string on every read, and Color.parseColor throws
            // IllegalArgumentException on a format it does not recognize.
            Color.parseColor(it)
        }
}
