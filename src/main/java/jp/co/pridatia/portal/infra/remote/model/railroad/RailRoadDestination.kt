/*
 * Serializable model holding only a railroad entry's destination name.
 */
package jp.co.pridatia.portal.infra.remote.model.railroad

import java.io.Serializable

data class RailRoadDestination (
    val name: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
