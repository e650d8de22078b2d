/*
 * Serializable holder for an optional pair of train and bus AroundStation lists.
 */
package jp.co.pridatia.portal.infra.remote.model.station

import java.io.Serializable

data class AroundStationList(private val stations: AroundStationListInfo?) : Serializable {

    /**
     * Both getters give null when the whole info object is null, as well as when that one list is
     * null.
     */
    val busList: List<AroundStation>?
        get() = stations?.bus
    val trainList: List<AroundStation>?
        get() = stations?.train

    data class AroundStationListInfo(val train: List<AroundStation>?, val bus: List<AroundStation>?) : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
