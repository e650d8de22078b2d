/*
 * Groups the station numbers for a departure and an arrival; either list may be null.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import java.io.Serializable
import jp.co.pridatia.portal.infra.remote.model.station.StationNumber

data class StationNumberSet(
        val departure: List<StationNumber>?,
        val arrival: List<StationNumber>?
) : Serializable {
    companion object {
        private const val serialVersionUID : Long = 1
    }
}
