/*
 * Wraps a platform name in a serializable value with a fixed serialVersionUID.
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

import java.io.Serializable

data class Platform(val name: String) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
