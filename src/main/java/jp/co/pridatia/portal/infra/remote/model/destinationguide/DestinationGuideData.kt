/*
 * Holds a destination guide result made of a list of Destinations entries, an optional anchor and
 * an optional error message. Instances are either built empty from request params, with ids
 * numbered by position, or copied without trains and status while station and line are kept.
 */
package jp.co.pridatia.portal.infra.remote.model.destinationguide

import java.io.Serializable

data class DestinationGuideData(
    val destinations: List<Destinations>,
    val anchor: Int?,
    val error: Error?
) : Serializable {

    class Error(val message: String?) : Serializable

    //列車時刻と運行状況を除いたコピーを返す
    fun copyWithoutRealtimeData(): DestinationGuideData {
        // Only id, station and line survive in each entry, while anchor and error are carried over
        // unchanged.
        val copyDestinations = destinations.filterNotNull().map { destinationData ->
            Destinations(
                id = destinationData.id,
                station = destinationData.station,
                line = destinationData.line,
                trains = null,
                status = null
            )
        }
        return DestinationGuideData(copyDestinations, anchor, error)
    }

    companion object {
        private const val serialVersionUID = 1L
        /**
         * Ids are list positions, so three params give ids 0, 1 and 2, and anchor and error start
         * as null.
         */
        fun createEmptyData(list: List<DestinationGuideParam>): DestinationGuideData {
            val destinations = list.mapIndexed { i, param ->
                Destinations(
                    id = i,
                    station = param.station,
                    line = param.line,
                    trains = null,
                    status = null
                )
            }

            return DestinationGuideData(
                destinations = destinations,
                anchor = null,
                error = null
            )
        }
    }
}
