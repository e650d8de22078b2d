/*
 * One calendar entry pairing a date with its schedule string.
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

import java.io.Serializable
import java.util.Date

data class TimetableSearchableModel(

        val date: Date,

        val schedule: String

) : Serializable
