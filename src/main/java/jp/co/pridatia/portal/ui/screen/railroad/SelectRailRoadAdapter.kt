/*
 * Shows rail lines grouped by line and reports a tapped row to the listener. Each dataList entry
 * is a section: its header shows the line name, and its rows show that line's destinations.
 * setData replaces the list and refreshes the view.
 */
package jp.co.pridatia.portal.ui.screen.railroad

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import c.a.a.a

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.railroad.RailRoadContentsData

/**
 * 路線選択リスト表示Adapter
 */
class SelectRailRoadAdapter(
        private val listener: SelectRailRoadListener
) : a<RecyclerView.ViewHolder>() {

    interface SelectRailRoadListener {
        /**
         * 路線選択
         */
        fun onSelectRailRoad(railRoadId: String, railRoadName: String, direction: RailRoadContentsData.Destination)
    }

    /**
     * Starts empty so the count methods return 0 before setData; setData turns null into an empty
     * list, so this is never null.
     */
    private var dataList: List<RailRoadContentsData.RailRoadInfo> = listOf()

    override fun getItemCount(section: Int): Int {
        // Indexing by section relies on section being below dataList.size, the value returned by
        // getSectionCount.
        return dataList[section].destinationList.size
    }

    override fun getSectionCount(): Int {
        return dataList.size
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, section: Int) {
        (holder?.itemView as TextView).text = dataList[section].name
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, section: Int, relativePosition: Int, absolutePosition: Int) {
        // Both the header and item layouts are cast straight to TextView, so their root views must
        // be TextViews.
        val railRoadTextView = holder?.itemView as TextView
        railRoadTextView.text = dataList[section].destinationList[relativePosition].name
        // The handler looks up dataList again at tap time by section and relativePosition; for
        // example, section 1 and row 0 report the second line's id and name and its first
        // destination.
        railRoadTextView.setOnClickListener {
            val data = dataList[section]
            val direction = data.destinationList[relativePosition]
            listener.onSelectRailRoad(data.id, data.name, direction)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -2 はセクションヘッダーのビュータイプ
        return if (viewType == -2) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_rail_road_list_header, parent, false)
            object : RecyclerView.ViewHolder(view) {}
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_rail_road_list_item, parent, false)
            object : RecyclerView.ViewHolder(view) {}
        }
    }

    /**
     * データをセットする
     */
    fun setData(dataList: List<RailRoadContentsData.RailRoadInfo>?) {
        this.dataList = dataList ?: listOf()
        notifyDataSetChanged()
    }

}
