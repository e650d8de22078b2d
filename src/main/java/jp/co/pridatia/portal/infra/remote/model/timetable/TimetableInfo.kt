/*
 * Serializable wrapper around one nullable TimetableData, at serial version 1.
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

import java.io.Serializable

data class TimetableInfo(

        val timetable: TimetableData?

) : Serializable {

    companion object {

        private const val serialVersionUID: Long = 1
    }
}
