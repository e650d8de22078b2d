/*
 * Holds a departure's id and name as a serializable value with data-class equality.
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

import java.io.Serializable

data class Departure(
    private val id: String,
    private val name: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
