/*
 * Holds one calendar entry read by Gson; date uses its own name as the JSON key, the other two use
 * the annotated keys.
 */
package jp.co.pridatia.portal.infra.remote.model.initialcheck

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class Holiday(
    // 日時
    val date: Date,
    // 曜日
    @SerializedName("day_of_week") val dayOfWeek: String,
    // 祝日の名称
    @SerializedName("national_holiday") val name: String
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
