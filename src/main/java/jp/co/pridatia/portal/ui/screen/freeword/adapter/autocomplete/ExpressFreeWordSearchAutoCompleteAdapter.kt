/*
 * Shows express-search station candidates as a list. Each row shows the station name plus one
 * badge per station number, and a badge takes the number's color when one is given. Tapping a row
 * first saves the station in free-word history under the express search type, then tells the
 * listener. Assigning dataList replaces the whole content and redraws every row.
 */
package jp.co.pridatia.portal.ui.screen.freeword.adapter.autocomplete

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.infra.local.handler.RMFreeWordHistoryHandler
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.ui.screen.freeword.adapter.FreeWordSearchAdapterListener

class ExpressFreeWordSearchAutoCompleteAdapter(
        private val inflater: LayoutInflater,
        private val listener: FreeWordSearchAdapterListener
) : RecyclerView.Adapter<ExpressFreeWordSearchAutoCompleteAdapter.ExpressFreeWordSearchAutoCompleteViewHolder>() {

    /**
     * The setter refreshes every row on each assignment, with no per-item diff, so even a one-item
     * change redraws the whole list.
     */
    var dataList:List<Station> = listOf()
        set(value){
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ExpressFreeWordSearchAutoCompleteViewHolder, position: Int) {
        holder.setData(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): ExpressFreeWordSearchAutoCompleteViewHolder {
        val v = inflater.inflate(R.layout.item_free_word_search_list_item, parent, false)

        return ExpressFreeWordSearchAutoCompleteViewHolder(v,inflater,listener)
    }

    class ExpressFreeWordSearchAutoCompleteViewHolder(
            view: View,
            val inflater: LayoutInflater,
            val listener: FreeWordSearchAdapterListener
    ) : RecyclerView.ViewHolder(view) {

        private val stationName: TextView = view.findViewById(R.id.item_free_word_search_list_name)
        private val numberLayout: LinearLayout = view.findViewById(R.id.item_free_word_search_list_station_num_layout)

        fun setData(station:Station){
            stationName.text = station.stationName
            //駅名マーク
            numberLayout.removeAllViews()
            // The badges left from the station this recycled row showed before are removed first.
            // A null number list leaves the row with no badges.
            station.stationNumberList?.forEach { stationNumber ->
                val v = inflater.inflate(R.layout.widget_free_word_list_station_num_circle, numberLayout, false)
                v.findViewById<TextView>(R.id.free_word_search_item_station_num).text = stationNumber.symbol
                val color = stationNumber.color
                // Without a color, the freshly inflated badge keeps the background from its
                // layout.
                if (color != null) {
                    v.setBackgroundColor(color)
                }
                numberLayout.addView(v)
            }
            // The click handler is replaced on each bind, so a recycled row always acts on the
            // station it currently shows.
            itemView.setOnClickListener {
                RMFreeWordHistoryHandler.save(station, StationSearchType.EXPRESS)
                listener.onSelectStation(station)
            }
        }
    }
}
