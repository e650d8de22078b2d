/*
 * Holds one train's entry in a station timetable, as decoded by Gson from JSON field names given
 * in the SerializedName annotations, and is Serializable so it can be passed whole. Its getters
 * derive display values from the raw fields on each access: the hour number, the "HH:mm" text,
 * whether this is a first train, the parsed type color and a one-line feature summary.
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.ResourceHelper

data class Timetable(
    // 時刻
    val time: Date,
    // 列車id
    @SerializedName("id")
    val trainId: String,
    // 列車種別名 (急行 など)
    @SerializedName("name")
    val type: String,
    // 種別色 ("#xxxxxx")
    @SerializedName("color")
    val typeColorString: String,
    // 対象路線
    val line: Line,
    // 行先
    val destination: DestinationData?,
    // ホーム位置
    val platformName: Platform?,
    // 出発情報
    private val departure: Departure?,
    // 特急予約 URL
    @SerializedName("reservation")
    val reservationUrl: String?,
    // その他特記事項
    val features: List<Feature>?,
    @SerializedName("express_name")
    val expressName: String?
) : Serializable {
    /**
     * Formats the time as an hour string and parses it, so 07:45 becomes "07" and then 7.
     */
    val timeSection: Int
        get() = Integer.parseInt(DateUtils.formatDate(time, DateUtils.FormatType.HH))
    val displayTime: String
        get() = DateUtils.formatDate(time, DateUtils.FormatType.HH_colon_mm)

    // 出発情報がある場合は始発
    val isFirst: Boolean
        get() = departure != null

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string and is re-run on
     * every read.
     */
    val typeColor: Int
        get() = Color.parseColor(typeColorString)

    fun hasExpressReserveUrl(): Boolean {
        return !reservationUrl.isNullOrEmpty()
    }

    /**
     * Returns an empty string when features is null or empty. Otherwise it returns the asterisk
     * followed by the feature names joined by the point string, so features A and B give asterisk
     * + "A" + point + "B".
     */
    fun getDisplayFeature(resource: ResourceHelper): String {
        return if (features.isNullOrEmpty()) {
            ""
        } else {
            val asterisk: String = resource.getString(R.string.asterisk)
            val point: String = resource.getString(R.string.point)
            asterisk + features.map { it.name }
                .joinToString(separator = point)
        }
    }

    companion object {
        /**
         * Fixes the serialized form's version for this class.
         */
        private val serialVersionUID = 1L
    }
}
