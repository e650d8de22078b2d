/*
 * Holds the stations, date-time and optional condition lists for an express search, and computes
 * the request fields once at construction: station IDs, date, time, timetable, and the checked
 * conditions of each list joined with "." (null when the list is null or nothing in it is
 * checked). A mutable offset sits beside these fields and moves only through the increment and
 * decrement calls. Because it is declared in the class body, data-class equals, hashCode and copy
 * ignore it, and a copy starts at zero.
 */
package jp.co.pridatia.portal.infra.remote.model.express

import java.io.Serializable
import java.util.Date
import jp.co.pridatia.portal.constant.DiagramType
import jp.co.pridatia.portal.constant.ExpressSearchConditionType.ExpressSearchConditionData
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.util.DateUtils

/**
 * 特急検索時に使用するパラメータ
 */
data class ExpressSearchParameter(
    private val departureStation: Station,
    private val arrivalStation: Station,
    private val dateTime: Date,
    private val diagramType: DiagramType? = null,
    private val trainTypeList: List<ExpressSearchConditionData>? = null,
    private val seatTypeList: List<ExpressSearchConditionData>? = null,
    private val equipmentTypeList: List<ExpressSearchConditionData>? = null,
    private val serviceTypeList: List<ExpressSearchConditionData>? = null
) : Serializable {

    companion object {
        // オフセットの増減幅
        private const val OFFSET_MODIFY_VALUE = 3
        // シリアライズフォーマットの変更があるときに値を変える
        private const val serialVersionUID = 1L
        /**
         * With the bounds equal to one step each way, an offset starting at zero can only be -3, 0
         * or 3.
         */
        private const val OFFSET_MAX_VALUE = 3 // OFFSET_MODIFY_VALUE * 1
        private const val OFFSET_MIN_VALUE = -3 // OFFSET_MODIFY_VALUE * -1
    }

    // オフセット（OFFSET_MIN_VALUE〜OFFSET_MAX_VALUE の範囲で増減）
    private var offset: Int = 0

    fun getOffset(): Int = offset

    fun decrementOffset() {
        // Example: 0 becomes -3, and a further call gives max(-6, -3) = -3, so the offset stays at
        // the floor.
        this.offset = Math.max(offset - OFFSET_MODIFY_VALUE, OFFSET_MIN_VALUE)
    }

    fun getDateTime(): Date = dateTime ?: Date()

    /**
     * Read once at construction, so later changes to the Station objects do not reach these IDs.
     */
    val departureStationId = departureStation.stationId

    val arrivalStationId = arrivalStation.stationId

    /**
     * The date is set only when no diagramType is given; with one, date is null and schedule
     * carries that type's stringValue.
     */
    val date: String? = if (diagramType == null)
        DateUtils.formatDate(this@ExpressSearchParameter.dateTime, DateUtils.FormatType.yyyyMMdd)
    else
        null

    /**
     * Unlike date, time is filled in whether or not a diagramType is set.
     */
    val time: String = DateUtils.formatDate(this@ExpressSearchParameter.dateTime, DateUtils.FormatType.HHmm)

    // 時刻表
    val schedule: String? = diagramType?.stringValue

    // 編成
    val car: String? = trainTypeList
        ?.takeIf { it.any { it.isChecked } }
        ?.asSequence()
        ?.filter { it.isChecked }
        ?.joinToString(".") { it.stringValue }

    // 座席タイプ
    val seats: String? = seatTypeList
        ?.takeIf { it.any { it.isChecked } }
        ?.asSequence()
        ?.filter { it.isChecked }
        ?.joinToString(".") { it.stringValue }

    // 設備
    val facilities: String? = equipmentTypeList
        ?.takeIf { it.any { it.isChecked } }
        ?.asSequence()
        ?.filter { it.isChecked }
        ?.joinToString(".") { it.stringValue }

    // サービス
    val service: String? = serviceTypeList
        ?.takeIf { it.any { it.isChecked } }
        ?.asSequence()
        ?.filter { it.isChecked }
        ?.joinToString(".") { it.stringValue }

    fun getArrivalStationName(): String {
        return arrivalStation.stationName
    }

    /**
     * Unlike the dot-joined fields, these return an empty list rather than null when the list is
     * missing or nothing is checked.
     */
    fun getCheckedEquipmentTypeList(): List<ExpressSearchConditionData> {
        return equipmentTypeList?.filter { it.isChecked } ?: emptyList()
    }

    fun getCheckedSeatTypeList(): List<ExpressSearchConditionData> {
        return seatTypeList?.filter { it.isChecked } ?: emptyList()
    }

    fun getCheckedServiceTypeList(): List<ExpressSearchConditionData> {
        return serviceTypeList?.filter { it.isChecked } ?: emptyList()
    }

    fun getCheckedTrainTypeList(): List<ExpressSearchConditionData> {
        return trainTypeList?.filter { it.isChecked } ?: emptyList()
    }

    fun getDepartureStationName(): String {
        return departureStation.stationName
    }

    fun incrementOffset() {
        // Example: 0 becomes 3, and a second call gives min(6, 3) = 3.
        this.offset = Math.min(offset + OFFSET_MODIFY_VALUE, OFFSET_MAX_VALUE)
    }
}
