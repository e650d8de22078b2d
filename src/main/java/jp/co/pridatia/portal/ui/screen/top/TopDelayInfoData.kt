package jp.co.pridatia.portal.ui.screen.top

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.RouteEnum
import jp.co.pridatia.portal.infra.remote.model.line.info.LineCondition
import jp.co.pridatia.portal.infra.remote.model.line.info.LineStatus

/**
 * [TopDelayInfoData]
 *
 * 遅延情報を表示するDataBindingクラス
 *
 * @property showCause 遅延要因を表示するかどうか
 * @property backgroundColor 背景色
 * @property lineName 路線名
 * @property conditionMessage 運行状態メッセージ
 * @property conditionMessageColor 運行状態メッセージテキスト色
 * @property sectionName 遅延区間
 * @property cause 遅延要因
 * @property iconRes 運行状態アイコン
 */
class TopDelayInfoData(status: LineStatus?, val showCause: Boolean) {
    /**
     * My-station rows (showCause true) get the orange background; all other rows stay white.
     */
    @ColorRes
    val backgroundColor: Int = if (showCause) R.color.orange_extra_light else R.color.white
    @StringRes val lineName: Int
    @StringRes val conditionMessage: Int?
    @ColorRes val conditionMessageColor: Int?
    val sectionName: String?
    val cause: String?
    @DrawableRes val iconRes: Int?

    init {
        // Only the first condition is shown.
        // A null status, null list or empty list leaves every condition field null.
        val condition: LineCondition? = status?.conditions?.firstOrNull()
        val line = RouteEnum.getRouteEnumFromRouteId(status?.lineCode)
        val conditionEnum = condition?.condition

        iconRes = conditionEnum?.topIconResId
        // A null status still reaches getRouteEnumFromRouteId, so lineName is always set.
        lineName = line.routeName
        conditionMessage = conditionEnum?.conditionNameResId
        conditionMessageColor = conditionEnum?.textColorResId
        sectionName = condition?.section
        cause = condition?.cause
    }

}
