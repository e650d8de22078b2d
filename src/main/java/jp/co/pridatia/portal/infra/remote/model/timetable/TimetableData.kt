/*
 * Groups one station's timetables by day type (weekday, Saturday, holiday, Sunday and a specific
 * target day) with station, target day, remarks, operating condition, detour, location link,
 * filter flag and line color, all decoded by Gson from JSON. The secondary constructor builds a
 * copy that replaces only the day-type timetables and takes every other field, including the
 * private remark list, from a base instance. The getters derive the line color, the first TOP
 * remark (skipping null list elements) and the target day type, falling back to defaults when data
 * is missing.
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.ConditionEnum
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.util.ResourceHelper

data class TimetableData(
    // 平日時刻表
    val weekday: TimetableDayTypeData?,
    // 土曜時刻表
    val saturday: TimetableDayTypeData?,
    // 公休日時刻表
    val holiday: TimetableDayTypeData?,
    // 日曜時刻表
    val weekend: TimetableDayTypeData?,
    // 対象日時刻表
    @SerializedName("extra")
    val targetDay: TimetableDayTypeData?,
    // 表示対象駅
    @SerializedName("target_station")
    val station: TargetStation?,
    // 対象日情報
    val target: Target?,
    // 特筆項目
    @SerializedName("remarks")
    private val remarkList: List<Remark>?,
    // 状態ID
    @SerializedName("condition_id")
    val conditionId: String?,
    // 運行状態
    @SerializedName("ntj_condition_code")
    val conditionStatus: ConditionEnum?,
    // 迂回経路
    @SerializedName("detour")
    val hasDetourRoute: Boolean,
    // 列車ロケーションリンク
    @SerializedName("location_url")
    val trainLocationUrl: String?,
    // 表示種別のフィルタを有効にするか
    @SerializedName("use_filter")
    val isFilterableData: Boolean,
    // 行先
    val destination: Destination,
    // 前の駅
    @SerializedName("previous_station")
    val preStationData: StationName?,
    // 次の駅
    @SerializedName("next_station")
    val nextStationData: StationName?,
    // 路線のカラーコード
    @SerializedName("line_color")
    val lineColorString: String?,
    @SerializedName("attention")
    val attention: Attention?
) : Serializable {
    /**
     * 既存データを基に、指定した時刻表リストで時刻表Dataを作成
     */
    constructor(
        weekdayList: List<Timetable>?,
        saturdayList: List<Timetable>?,
        holidayList: List<Timetable>?,
        weekendList: List<Timetable>?,
        targetDayList: List<Timetable>?,
        base: TimetableData
    ) : this(
        weekday = weekdayList?.let { TimetableDayTypeData(it, base.weekday) },
        saturday = saturdayList?.let {
            // Each non-null replacement list is wrapped together with the base's data for the same
            // day type. A null list leaves that day type null, even when the base had data for it.
            TimetableDayTypeData(
                it,
                base.saturday
            )
        },
        holiday = holidayList?.let { TimetableDayTypeData(it, base.holiday) },
        weekend = weekendList?.let { TimetableDayTypeData(it, base.weekend) },
        targetDay = targetDayList?.let {
            // The target day follows the same rule. Everything below is copied from base
            // unchanged.
            TimetableDayTypeData(
                it,
                base.targetDay
            )
        },
        station = base.station,
        target = base.target,
        remarkList = base.remarkList,
        conditionId = base.conditionId,
        conditionStatus = base.conditionStatus,
        hasDetourRoute = base.hasDetourRoute,
        trainLocationUrl = base.trainLocationUrl,
        isFilterableData = base.isFilterableData,
        destination = base.destination,
        preStationData = base.preStationData,
        nextStationData = base.nextStationData,
        lineColorString = base.lineColorString,
        attention = base.attention
    )

    /**
     * 列車ロケーションURLの有無
     */
    val hasTrainLocation: Boolean
        get() = !trainLocationUrl.isNullOrEmpty()

    /**
     * An absent or empty color string gives the gray color resource instead of parsing.
     */
    fun getLineColor(resource: ResourceHelper): Int {
        return if (lineColorString.isNullOrEmpty()) {
            resource.getColor(R.color.gray)
        } else {
            // A non-empty but malformed string makes Color.parseColor throw
            // IllegalArgumentException.
            Color.parseColor(lineColorString)
        }
    }

    /**
     * 種別がTOPの特筆項目
     */
    val remark: Remark?
        get() = remarkList?.firstOrNull { it?.remarkType == RemarkType.TOP }

    /**
     * 対象日の種別を取得（未指定時は平日）
     */
    fun getTargetDayType(): DayType {
        // A missing target, or a target with a null day type, yields WEEKDAY.
        return target?.targetDayType ?: DayType.WEEKDAY
    }

    companion object {
        /**
         * Fixes the serialized form's version for this class.
         */
        private val serialVersionUID = 1L
    }
}
