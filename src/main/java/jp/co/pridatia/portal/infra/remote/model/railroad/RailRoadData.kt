/*
 * Serializable wrapper for the railroad entry list, which may be null.
 */
package jp.co.pridatia.portal.infra.remote.model.railroad

import java.io.Serializable

data class RailRoadData (val lines: List<RailRoad>?) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
