/*
 * Describes one stop in the operation-info list, with its arrival and departure times and the
 * colors of the line segments before and after it.
 */
package jp.co.pridatia.portal.infra.remote.model.station

import java.io.Serializable
import java.util.Date
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * 運行情報一覧の各項目
 */
data class StopItem (
    val station: Station,
    val fromTime: Date?,
    val toTime: Date?,
    val timetableDate: Date,
    val stationNumber: List<StationNumber>?,
    private val preLineColor: Int?,
    private val followLineColor: Int?,
    val isDepartureStation: Boolean
) : Serializable {

    /**
     * Falls back to the default line color resource when no following segment color was set;
     * getPreLineColor does the same for the preceding segment.
     */
    fun getFollowLineColor(res: ResourceHelper) = followLineColor ?: res.getColor(R.color.default_line_color)

    fun getPreLineColor(res: ResourceHelper) = preLineColor ?: res.getColor(R.color.default_line_color)

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
