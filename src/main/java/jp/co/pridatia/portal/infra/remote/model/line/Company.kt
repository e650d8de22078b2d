/*
 * Carries a company's id, full name and short name, filled by Gson from JSON keys such as
 * short_name, and Java-serializable.
 */
package jp.co.pridatia.portal.infra.remote.model.line

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Company(
    val id: String,
    val name: String,
    @SerializedName("short_name")
    val shortName: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
