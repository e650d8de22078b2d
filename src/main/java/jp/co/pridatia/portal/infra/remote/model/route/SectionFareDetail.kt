/*
 * Pairs a section label with an integer value as a serializable record.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import java.io.Serializable

data class SectionFareDetail(
    val section: String,
    val value: Int
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
