/*
 * Binds one route node to its row: the node name and the line pieces drawn before and after it.
 * setData styles the name, hides both line layouts, then shows exactly one. A direct node uses the
 * transfer drawing in the base layout, a node with sections on both sides uses the process layout,
 * and any other node uses the plain base layout. setLineColor and setCircleColor replace the given
 * color with a fixed walk style whenever the adjoining section is a walk.
 */
package jp.co.pridatia.portal.ui.screen.detouring.detail.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.screen.detouring.detail.DetourRouteItem
import jp.co.pridatia.portal.util.ResourceHelper
import jp.co.pridatia.portal.util.binding.setVisibleIf

class DetouringDetailNodeViewHolder(view: View, private val res: ResourceHelper) : RecyclerView.ViewHolder(view) {

    companion object {
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean, res: ResourceHelper): DetouringDetailNodeViewHolder {
            val view = inflater.inflate(R.layout.item_detouring_detail_node, parent, attachToRoot)
            return DetouringDetailNodeViewHolder(view, res)
        }
    }

    private val name: TextView = view.findViewById(R.id.item_detouring_detail_node_name)
    private val noTransfer: View = view.findViewById(R.id.item_detouring_detail_node_no_transfer)
    private val baseLineLayout: View = view.findViewById(R.id.widget_detouring_detail_base_line)
    private val processLineLayout: View = view.findViewById(R.id.widget_detouring_detail_process_line)

    /**
     * 直通路線以外の場合のラインレイアウト作成処理
     * @param node　データ
     */
    private fun createBaseLineLayout(node: DetourRouteItem.Node) {
        // setData reaches this only when the node lacks a previous or a following section, so at
        // most one of the two blocks below colors this shared circle.
        val circle = baseLineLayout.findViewById<View>(R.id.detouring_search_result_base_circle)

        // 前の車線の作成
        val previousLine = baseLineLayout.findViewById<View>(R.id.detouring_search_result_base_previous_line)
        // A missing side has its line set to GONE rather than drawn.
        if (node.hasPrevious) {
            setLineColor(previousLine, node.getPreLineColor(res), node.isPreviousWalk)
            setCircleColor(circle, node.getPreCircleColor(res), node.isPreviousWalk)
            previousLine.visibility = View.VISIBLE
        } else {
            previousLine.visibility = View.GONE
        }

        // 後の車線の作成
        val followLine = baseLineLayout.findViewById<View>(R.id.detouring_search_result_base_follow_line)
        if (node.hasFollow) {
            setLineColor(followLine, node.getFollowLineColor(res), node.isFollowWalk)
            setCircleColor(circle, node.getFollowCircleColor(res), node.isFollowWalk)
            followLine.visibility = View.VISIBLE
        } else {
            followLine.visibility = View.GONE
        }

        // The layout is made visible only after both sides are set, since setData hid it
        // beforehand.
        baseLineLayout.visibility = View.VISIBLE
    }

    /**
     * 車線切り替え部分のレイアウト作成処理
     * @param node　データ
     */
    private fun createProcessLineLayout(node: DetourRouteItem.Node) {
        // 前の車線の作成
        val previousLine = processLineLayout.findViewById<View>(R.id.detouring_search_result_process_previous_line)
        // Used only when both neighbours exist, so both sides are drawn without checks. Each
        // side's circle takes the color of its own section.
        setLineColor(previousLine, node.getPreLineColor(res), node.isPreviousWalk)
        val previousCircle = processLineLayout.findViewById<View>(R.id.detouring_search_result_process_previous_circle)
        setCircleColor(previousCircle, node.getPreCircleColor(res), node.isPreviousWalk)

        // 後の車線の作成
        val followLine = processLineLayout.findViewById<View>(R.id.detouring_search_result_process_follow_line)
        setLineColor(followLine, node.getFollowLineColor(res), node.isFollowWalk)
        val followCircle = processLineLayout.findViewById<View>(R.id.detouring_search_result_process_follow_circle)
        setCircleColor(followCircle, node.getFollowCircleColor(res), node.isFollowWalk)

        processLineLayout.visibility = View.VISIBLE
    }

    /**
     * 直通路線場合のラインレイアウト作成処理
     * @param node　データ
     */
    private fun createTransferLineLayout(node: DetourRouteItem.Node) {
        // 直通の場合、丸の色を常にグレーとする
        baseLineLayout.findViewById<View>(R.id.detouring_search_result_base_circle).setBackgroundColor(ContextCompat.getColor(baseLineLayout.context, R.color.gray_light))

        // 前の車線の作成
        val previousLine = baseLineLayout.findViewById<View>(R.id.detouring_search_result_base_previous_line)
        // Unlike the base drawing, the circle is left alone here, so it stays the gray set above
        // even when a side is a walk.
        if (node.hasPrevious) {
            setLineColor(previousLine, node.getPreLineColor(res), node.isPreviousWalk)
            previousLine.visibility = View.VISIBLE
        } else {
            previousLine.visibility = View.GONE
        }

        // 後の車線の作成
        val followLine = baseLineLayout.findViewById<View>(R.id.detouring_search_result_base_follow_line)
        // Only the line views change here; a missing side is set to GONE just as in the base
        // drawing.
        if (node.hasFollow) {
            setLineColor(followLine, node.getFollowLineColor(res), node.isFollowWalk)
            followLine.visibility = View.VISIBLE
        } else {
            followLine.visibility = View.GONE
        }

        baseLineLayout.visibility = View.VISIBLE
    }

    /**
     * 円の色を設定する(円は徒歩の場合のみ特殊な色で、それ以外は元の色を使う)
     * @param view 　円のView
     * @param color 設定したい色
     * @param isWalk 　徒歩かどうか
     */
    private fun setCircleColor(view: View, color: Int, isWalk: Boolean) {
        // A walk side always gets the walk color, and the color argument is ignored.
        if (isWalk) {
            view.setBackgroundColor(res.getColor(R.color.walk_line_color))
        } else {
            view.setBackgroundColor(color)
        }
    }

    /**
     * 線の色を設定する(線は徒歩の場合のみ特殊な色になる)
     * @param view 　線のView
     * @param color 設定したい色
     * @param isWalk 　徒歩かどうか
     */
    private fun setLineColor(view: View, color: Int, isWalk: Boolean) {
        // Walk lines get a drawable background. Other lines get a solid color, which replaces any
        // walk drawable left on a reused view.
        if (isWalk) {
            view.background = ContextCompat.getDrawable(view.context, R.drawable.frame_detouring_walk_line)
        } else {
            view.setBackgroundColor(color)
        }
    }

    /**
     * A direct node shows its name inside a formatted string, in the lighter text color, with
     * noTransfer visible. Any other node shows the plain name in the primary color with noTransfer
     * hidden.
     */
    fun setData(data: DetourRouteItem.Node) {
        // ノードのテキスト設定
        if (data.isDirect) {
            name.text = res.getFormattedString(R.string.common_transfer_direct, data.name)
            name.setTextColor(res.getColor(R.color.text_color_primary_light))
            noTransfer.setVisibleIf(true)
        } else {
            name.text = data.name
            name.setTextColor(res.getColor(R.color.text_color_primary))
            noTransfer.setVisibleIf(false)
        }

        // 前回の表示していたものを一旦　GONE　にする
        baseLineLayout.visibility = View.GONE
        // Both layouts are hidden before one is shown, because a reused holder may still display
        // the layout drawn for its previous node.
        processLineLayout.visibility = View.GONE

        // isDirect is checked first, so a direct node with sections on both sides still gets the
        // transfer drawing. Example: hasPrevious true, hasFollow false and not direct leads to the
        // base layout with only the previous line showing.
        when {
            data.isDirect -> {
                createTransferLineLayout(data)
            }
            data.hasPrevious && data.hasFollow -> {
                createProcessLineLayout(data)
            }
            else -> {
                createBaseLineLayout(data)
            }
        }
    }
}
