/*
 * Holds a remark's kind and message, with the message read by Gson from the "data" key.
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Remark(private val kind: String?, @SerializedName("data") val message: String?) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * Recomputed on every read by scanning the RemarkType keys. A null or unmatched kind gives
     * BOTTOM, and "transport" gives TOP.
     */
    val remarkType: RemarkType
        get() {
            for (type in RemarkType.values()) {
                if (kind == type.key) {
                    return type
                }
            }
            return RemarkType.BOTTOM
        }
}
