/*
 * Wraps an optional StationListInfo that holds train and bus station lists, and exposes each list
 * through a getter that yields null when the wrapper itself is null.
 */
package jp.co.pridatia.portal.infra.remote.model.station

import java.io.Serializable

data class StationList(
        private val stations: StationListInfo?
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 1
    }

    data class StationListInfo(
            val train: List<Station>?,
            val bus: List<Station>?
    ) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 1
        }
    }

    val busList
        get() = stations?.bus

    val trainList
        get() = stations?.train
}
