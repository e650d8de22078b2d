/*
 * Sealed base for station models that declares the shared fields. stationNumber joins the symbols
 * with slashes inside parentheses, so symbols A and B give "(A/B)", an empty list gives "()" and a
 * null list gives null.
 */
package jp.co.pridatia.portal.infra.remote.model.station

import java.io.Serializable

@Suppress("PropertyName")
sealed class BaseStation : Serializable {

    abstract val stationId: String
    abstract val stationName: String
    abstract val stationRuby: String?
    abstract val searchTextList: List<String>?
    abstract val lineCodeList: List<String>?
    abstract val stationNumberList: List<StationNumber>?
    abstract val nodeType: NodeType?

    val stationNumber: String? get() = stationNumberList?.joinToString("/", "(", ")") { it.symbol }

    /**
     * These overrides are not final, so the data-class subclasses generate their own equals and
     * hashCode over their constructor fields.
     */
    override fun equals(other: Any?): Boolean {
        // Only a Station can match here, and only by stationId.
        if (other !is Station) return false
        return other.stationId == stationId
    }

    override fun hashCode(): Int {
        return stationId.hashCode()
    }

    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
