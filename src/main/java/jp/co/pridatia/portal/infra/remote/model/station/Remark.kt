/*
 * Serializable remark made of a private kind string and a message read from the JSON key "data".
 */
package jp.co.pridatia.portal.infra.remote.model.station

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Remark(private val kind: String?, @SerializedName("data") val message: String?) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
