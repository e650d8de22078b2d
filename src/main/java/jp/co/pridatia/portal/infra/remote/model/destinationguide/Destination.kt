/*
 * Serializable value pairing a string id with a name, with equality supplied by the data class.
 */
package jp.co.pridatia.portal.infra.remote.model.destinationguide

import java.io.Serializable

data class Destination(
    val id: String,
    val name: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
