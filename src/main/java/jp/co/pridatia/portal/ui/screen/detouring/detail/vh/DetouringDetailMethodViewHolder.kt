/*
 * Binds one move section of the detour route to its row. createViewHolder inflates the row, and
 * the child views are looked up once when the holder is built. setData first applies either walk
 * or transit styling, then sets the texts and icons common to both. RecyclerView reuses holders,
 * so each setData call resets every view it may have changed for an earlier item.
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
import jp.co.pridatia.portal.util.binding.setDistanceText
import jp.co.pridatia.portal.util.binding.setDurationText
import jp.co.pridatia.portal.util.binding.setVisibleIf

class DetouringDetailMethodViewHolder(view: View, private val res: ResourceHelper) : RecyclerView.ViewHolder(view) {

    companion object {
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean, res: ResourceHelper): DetouringDetailMethodViewHolder {
            val view = inflater.inflate(R.layout.item_detouring_detail_method, parent, attachToRoot)
            return DetouringDetailMethodViewHolder(view, res)
        }
    }

    private val iconBackGround: View = view.findViewById(R.id.item_detouring_detail_method_icon)
    private val trainIcon: View = view.findViewById(R.id.item_detouring_detail_method_icon_train)
    private val walkIcon: View = view.findViewById(R.id.item_detouring_detail_method_icon_walk)
    private val line: View = view.findViewById(R.id.item_detouring_detail_method_line)
    private val info: TextView = view.findViewById(R.id.item_detouring_detail_method_info)
    private val detail: TextView = view.findViewById(R.id.item_detouring_detail_method_detail)
    private val time: TextView = view.findViewById(R.id.item_detouring_detail_method_time)

    fun setData(data: DetourRouteItem.Move) {
        // Cleared first so that a reused holder shows no old text when a walk section has no
        // distance.
        detail.text = ""

        if (data.isWalk) {
            // 徒歩路線の場合は専用の線を描画する
            line.background = ContextCompat.getDrawable(line.context, R.drawable.frame_detouring_walk_line)
            iconBackGround.setBackgroundColor(ContextCompat.getColor(line.context, android.R.color.transparent))

            // Distance is optional; when it is null, the detail text stays empty.
            data.distance?.let {
                detail.setDistanceText(it)
            }
        } else {
            // Transit sections color both the line and the icon background with the same line
            // color, and show the destination name as detail.
            line.setBackgroundColor(data.getLineColor(res))
            iconBackGround.setBackgroundColor(data.getLineColor(res))
            detail.text = data.getDestinationName(res)
        }

        // The two icons get opposite isWalk conditions, so the train icon and the walk icon are
        // never set visible together.
        trainIcon.setVisibleIf(!data.isWalk)
        walkIcon.setVisibleIf(data.isWalk)
        // The line name and duration are set the same way for walk and transit sections.
        info.text = data.lineName
        time.setDurationText(data.time)
    }
}
