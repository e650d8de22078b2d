/*
 * Splits fare breakdowns into three nullable lists, read from the JSON keys unit_0, unit_2 and
 * unit_3 into local, express and otherExpress.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FareSummary(
    @SerializedName("unit_0")
    val local: List<SectionFareDetail>?,
    @SerializedName("unit_2")
    val express: List<SectionFareDetail>?,
    @SerializedName("unit_3")
    val otherExpress: List<SectionFareDetail>?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
