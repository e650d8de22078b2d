/*
 * Lists detour route results, with each row showing total travel time, transfer count and a strip
 * of route steps. setData swaps the whole list and redraws it, and onBindViewHolder hands one
 * result to its holder. The holder rebuilds the strip from the result's sections in order: a walk
 * icon for walking moves, a line label for other moves, and a station label for nodes. Tapping a
 * row hands the whole result to the click listener.
 */
package jp.co.pridatia.portal.ui.screen.detouring.result

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.detour.DetourRouteResult
import jp.co.pridatia.portal.infra.remote.model.route.MoveType
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem
import jp.co.pridatia.portal.infra.remote.model.route.RouteItemType
import jp.co.pridatia.portal.util.binding.setDurationText

/**
 * リルート結果のAdapter
 */
class DetouringResultAdapter(
    private val clickListener: (DetourRouteResult) -> Unit
) : RecyclerView.Adapter<DetouringResultAdapter.DetouringResultViewHolder>() {

    private var dataList: List<DetourRouteResult> = emptyList()

    override fun getItemCount(): Int = dataList.size

    /**
     * Null leaves the current rows in place; a non-null list, even an empty one, replaces them
     * with a full redraw.
     */
    fun setData(dataList: List<DetourRouteResult>?) {
        if (dataList == null) {
            return
        }
        this.dataList = dataList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DetouringResultViewHolder, position: Int) {
        holder.setData(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetouringResultViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_detouring_result,
            parent,
            false
        )
        return DetouringResultViewHolder(
            view,
            clickListener
        )
    }

    class DetouringResultViewHolder(
        view: View,
        private val clickListener: (DetourRouteResult) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val requiredTime: TextView =
            view.findViewById(R.id.detouring_result_required_time)
        private val transferCount: TextView =
            view.findViewById(R.id.detouring_result_transfer_count)
        private val methodArea: LinearLayout = view.findViewById(R.id.detouring_result_method)

        private val layoutInflater = LayoutInflater.from(view.context)

        /**
         * When no name is given, nothing is added, so a move without a known line leaves no mark
         * in the strip.
         */
        private fun addLineName(name: String?) {
            if (name == null) {
                return
            }

            // The row is passed only so the layout params resolve; attachToRoot is false and the
            // view goes into methodArea instead.
            val view = layoutInflater.inflate(
                R.layout.widget_detouring_result_transfer_line_name,
                itemView as ViewGroup,
                false
            ) as TextView
            view.text = name
            methodArea.addView(view)
        }

        /**
         * Unlike addLineName, a null name still adds a label, which then shows no text.
         */
        private fun addStationName(name: String?) {
            val view = layoutInflater.inflate(
                R.layout.widget_detouring_result_transfer_station_name,
                itemView as ViewGroup,
                false
            ) as TextView
            view.text = name
            methodArea.addView(view)
        }

        private fun addWalkImage() {
            val view = ImageView(itemView.context)
            view.setImageResource(R.drawable.icon_detouring_result_method_walk)
            // Bottom gravity pins the icon to the bottom of its slot in methodArea.
            val params = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM
            }
            view.layoutParams = params
            methodArea.addView(view)
        }

        fun setData(data: DetourRouteResult) {
            requiredTime.setDurationText(data.summary.move.time)
            val resources = itemView.resources
            // The count is passed as a string into the common_count format, so a transitCount of 2
            // fills in "2".
            transferCount.text = resources.getString(
                R.string.common_count,
                data.summary.move.transitCount.toString()
            )

            // Clears the steps from the previous binding; without this, a recycled holder would
            // append this result's steps after another result's.
            methodArea.removeAllViews()

            for (item in data.sections) {
                when (item.type) {
                    RouteItemType.MOVE -> {
                        // The cast relies on a MOVE type always coming with a RouteItem.Move; a
                        // mismatch throws ClassCastException.
                        item as RouteItem.Move

                        if (item.move == MoveType.WALK) {
                            addWalkImage()
                        } else {
                            addLineName(item?.transport?.company?.shortName)
                        }
                    }

                    RouteItemType.NODE -> {
                        item as RouteItem.Node

                        addStationName(item?.name)
                    }

                    // Sections with no type add nothing to the strip.
                    null -> {}
                }
            }

            itemView.setOnClickListener {
                clickListener(data)
            }
        }
    }
}
