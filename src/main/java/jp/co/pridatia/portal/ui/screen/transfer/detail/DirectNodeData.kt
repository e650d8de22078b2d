/*
 * Holds the station name and the before and after segment colors that a data-bound
 * boarding-station row reads.
 */
package jp.co.pridatia.portal.ui.screen.transfer.detail

import androidx.core.graphics.ColorUtils

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * 乗換詳細画面　表示データ（中乗換う乗車駅の場合）
 * @param res リソースヘルパー
 * @param preLink 乗車駅より前の経路情報
 * @param nextLink 乗車駅より後の経路情報
 */
class DirectNodeData(res: ResourceHelper,
                        node: RouteItem.Node,
                        preLink: RouteItem.Move,
                        nextLink: RouteItem.Move) {

    // 中乗換う乗車駅前の経路色
    val preLinkColor = preLink.transport?.lineColor()?.let {
        // Falls back to the default line color resource when the transport or its line color is
        // null, and both paths set alpha 76.
        ColorUtils.setAlphaComponent(it, 76)
    } ?: ColorUtils.setAlphaComponent(res.getColor(R.color.default_line_color), 76)

    // 中乗換う乗車駅後の経路色
    val nextLinkColor = nextLink.transport?.lineColor()?.let{
        ColorUtils.setAlphaComponent(it, 76)
    } ?: ColorUtils.setAlphaComponent(res.getColor(R.color.default_line_color), 76)

    // 中乗換う乗車駅名
    val stationName = node.name
}
