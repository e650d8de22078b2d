/*
 * Turns one ride segment (a Move plus the Nodes before and after it) into display-ready values for
 * the ride row's data binding. Every property is computed once, when the object is built, from the
 * Move's transport, fares and service info and from the two Nodes' platforms. When data is
 * missing, it falls back to default colours, a "no platform" string, zero or empty lists. The
 * has/show flags record whether real data exists, so the layout can hide sections even when a
 * placeholder text is present.
 */
package jp.co.pridatia.portal.ui.screen.transfer.detail

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * Build a new instance per bind, because values are not recomputed if the inputs change later.
 * stopStationCount counts only callingAt entries with a non-null toTime, so a segment whose stops
 * have no times shows no count.
 */
class LinkData(res: ResourceHelper, move: RouteItem.Move, preNode: RouteItem.Node, nextNode: RouteItem.Node) {

    // リンクの線の色
    val lineColor = move.transport?.lineColor() ?: res.getColor(R.color.default_line_color)
    // 列車名
    val trainName = move.trainName()
    // 行き先
    val destinationName = move.transport?.destinationName()
    // 終着駅かどうか
    val isTerminal = move.transport?.isTerminal() == true
    //所要時間(分)
    val necessaryTime = move.time
    // 停車駅数
    val stopStationCount = move.transport?.callingAt?.count { it.toTime != null } ?: 0
    // 停車駅数出力有無
    val showStationCount = stopStationCount > 0
    // 停車駅数文字色
    val stationCountTextColor = if (move.transport?.isTimetableAvailable == true) {
        // Link colour goes with a usable timetable, the same condition as isVisibleTimetableLink,
        // so the count looks tappable only when the timetable is shown.
        R.color.text_color_link
    } else {
        // Used when transport is null or the timetable is unavailable.
        R.color.text_color_primary
    }
    // 降車口
    val getOff = move.transport?.getOff
    // 乗車ホーム/乗り場名
    val departurePlatform = if (preNode.startPlatform.isNullOrBlank()) {
        // Null, empty and whitespace-only startPlatform all give the placeholder, and
        // hasDeparturePlatformInfo is then false.
        res.getString(R.string.transfer_no_platform)
    } else {
        // Taken from the Node before the ride, because boarding happens at that station.
        preNode.startPlatform
    }
    // 降車ホーム/乗り場名
    val arrivalPlatform = if (nextNode.goalPlatform.isNullOrBlank()) {
        // Taken from the Node after the ride, because getting off happens at that station.
        res.getString(R.string.transfer_no_platform)
    } else {
        nextNode.goalPlatform
    }
    // 乗車ホーム/乗り場名 出力有無
    private val hasDeparturePlatformInfo = !preNode.startPlatform.isNullOrBlank()
    // 降車ホーム/乗り場名 出力有無
    private val hasArrivalPlatformInfo = !nextNode.goalPlatform.isNullOrBlank()
    // ホーム/乗り場名 出力有無
    val hasPlatformInfo = hasDeparturePlatformInfo || hasArrivalPlatformInfo
    // 乗車ホーム/乗り場名 降車口 出力有無
    val hasDeparturePlatformInfoAndGetOff = hasDeparturePlatformInfo || !getOff.isNullOrBlank()
    // 基本料金
    val baseFare = move.transport?.fareDetails?.find { it.isBasicCharge() }?.fare
    // 基本料金出力有無
    val hasBaseFare = baseFare != null
    // 優等施設料金
    val extraFares = move.transport?.fareDetails?.filter { it.isBasicCharge() == false } ?: emptyList()
    // 優等施設料金選択可否
    val isExtraFareSelectable = extraFares.size > 1
    // 優等施設料金文字色
    val extraFareTextColor = if (isExtraFareSelectable) {
        // The link colour marks a choice; with 0 or 1 extra fare there is nothing to pick.
        R.color.text_color_link
    } else {
        R.color.text_color_primary_dark
    }
    // 選択済みの優等施設料金
    val selectedExtraFare = extraFares.find { it.isDefaultFare() }
    /**
     * Extra fares are every fare detail that is not the basic charge; one entry shows but is not
     * selectable, and selectedExtraFare is null when no entry is the default.
     */
    val hasExtraFare = extraFares.isNotEmpty()
    // 予約リンク出力有無
    val hasReservationUrl = move.transport?.reservationUrl != null
    // 迂回情報出力有無
    val hasDetourInfo = move.transport?.serviceInfo() != null
    // 停車/通過/運休情報・ 迂回情報文言
    val serviceMessage = move.transport?.serviceInfo()?.conditionType?.conditionNameResId
    // 停車/通過/運休情報・ 迂回情報アイコン
    val serviceIcon = move.transport?.serviceInfo()?.conditionType?.topIconResId
    // 時刻表リンク出力有無
    val isVisibleTimetableLink = move.transport?.isTimetableAvailable == true
    // 列車名があをによしの種別に一致するかどうか
    val isAoniyoshi = Regex(res.getString(R.string.express_type_aoniyoshi)).containsMatchIn(trainName ?: "")
}
