/*
 * Holds a target station's name, its ruby text and its station Number as one serializable value.
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

import java.io.Serializable

data class TargetStation(
    val name: String,
    val ruby: String,
    val number: Number
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
