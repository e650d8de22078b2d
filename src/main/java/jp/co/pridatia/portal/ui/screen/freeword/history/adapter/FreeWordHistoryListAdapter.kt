/*
 * Shows a list of stations as RecyclerView rows, each giving the station name and passing a tap on
 * to the listener handed in. setData replaces the whole list and redraws every row. Until setData
 * is called, or after it is given null, the list is empty. Every row uses one view type and one
 * layout, with the layout's distance field hidden.
 */
package jp.co.pridatia.portal.ui.screen.freeword.history.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.station.Station

class FreeWordHistoryListAdapter(
        private val listener: FreeWordHistoryListAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept as given by setData and not copied; null counts as zero rows.
     */
    private var dataList: List<Station>? = null


    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_ITEM
    }

    /**
     * アイテムの数を取得
     * @return アイテム数。データがnullの場合は0
     */
    override fun getItemCount(): Int = dataList?.size ?: 0

    /**
     * [RecyclerView.ViewHolder]生成
     * @param parent 親ビュー
     * @param viewType アイテム種別
     * @return [RecyclerView.ViewHolder]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_free_word_search_list_item, parent, false)
        // No ViewHolder subclass is needed, because binding looks each view up by id on
        // holder.itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * [RecyclerView.ViewHolder]にアイテムのデータをセット
     * @param holder アイテムをセットする [RecyclerView.ViewHolder]
     * @param position データの位置
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 駅情報取得
        val station = dataList?.get(position) ?: return
        val view = holder.itemView
        // 駅名表示
        view.findViewById<TextView>(R.id.item_free_word_search_list_name).text = station.stationName
        // The row layout also carries a distance field, which history rows always hide.
        view.findViewById<TextView>(R.id.item_free_word_search_list_distance).visibility = View.GONE
        // 駅タップ
        view.setOnClickListener { listener.onSelectStation(station) }
    }

    /**
     * アダプタにデータをセット
     * @param dataList データ
     */
    fun setData(dataList: List<Station>?) {
        this.dataList = dataList
        // Refreshes every row at once, since the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 1
    }
}
