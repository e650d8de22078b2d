/*
 * Groups a fare summary with a free-text note; either may be null.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import java.io.Serializable

data class Fare(
    val summary: FareSummary?,
    val note: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
