/*
 * Serializable snapshot of the train a stop list is opened for, buildable from a timetable row or
 * a route transport.
 */
package jp.co.pridatia.portal.ui.screen.stoplist

import java.io.Serializable
import java.util.Date

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.route.TransportInfo
import jp.co.pridatia.portal.infra.remote.model.timetable.Timetable
import jp.co.pridatia.portal.util.ResourceHelper

data class StopListParameter(
    val trainId: String,
    val time: Date,
    val trainType: String,
    val trainTypeColor: Int,
    private val _direction: String?,
    val trainName: String? = null
) : Serializable {

    /**
     * Timetable rows supply no train name, so it stays null.
     */
    constructor(timetable: Timetable) : this(
        timetable.trainId,
        timetable.time,
        timetable.type,
        timetable.typeColor,
        timetable.destination?.name
    )

    constructor(transport: TransportInfo, time: Date) : this(
        transport.self,
        time,
        transport.type,
        transport.typeColor(),
        transport.destinationName(),
        transport.displayName()
    )

    /**
     * Returns the destination format string filled with the destination, or an empty string when
     * none is known.
     */
    fun direction(res: ResourceHelper): String = _direction?.let {
       res.getFormattedString(R.string.destination, it)
    } ?: ""
}
