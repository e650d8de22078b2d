/*
 * Shows the user's my stations in a RecyclerView, or one placeholder row when there are none.
 * setData swaps in both lists and redraws everything. Each row turns a MyStation into a Station
 * with toStation and binds it with the shared listener and a flag that says whether a station with
 * the same name is in stationList. A row whose conversion gives null is hidden, not removed, so
 * the item count still equals the size of myStationList.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.setting.mystation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideSelectItemViewHolder
import jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideSelectStationListener
import jp.co.pridatia.portal.ui.screen.destinationguide.stationlist.DestinationGuideStationItemViewModel

class DestinationGuideMyStationAdapter(
        private val context: Context,
        private val listener: DestinationGuideSelectStationListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the rows to show; an empty list switches the adapter to its single placeholder
     * row.
     */
    private var myStationList: List<MyStation> = emptyList()
    /**
     * Only the station names in this list are used, to mark rows as destination guide targets.
     */
    private var stationList: List<Station> = emptyList()

    companion object {
        private const val ITEM_COUNT_NO_DATA = 1

        private const val VIEW_TYPE_MY_STATION = 0
        private const val VIEW_TYPE_NO_DATA = 1
    }

    /**
     * Null arguments become empty lists, so until this is called with data the adapter shows the
     * placeholder. notifyDataSetChanged rebinds every row.
     */
    fun setData(myStationList: List<MyStation>?, stationList: List<Station>?) {
        this.myStationList = myStationList ?: emptyList()
        this.stationList = stationList ?: emptyList()
        this.notifyDataSetChanged()
    }

    /**
     * Matches by stationName only, not by object equality. It rebuilds the name list on every
     * call, so each bound row costs one pass over stationList.
     */
    private fun isDestinationGuideTarget(station: Station): Boolean {
        val stationNameList: ArrayList<String> = ArrayList()
        stationList.map { stationNameList.add(it.stationName) }
        return stationNameList.contains(station.stationName)
    }

    /**
     * For example, 3 my stations give 3 rows, and 0 my stations give 1 placeholder row.
     */
    override fun getItemCount(): Int {
        return if (myStationList.isNotEmpty()) {
            myStationList.size
        } else {
            ITEM_COUNT_NO_DATA
        }
    }

    /**
     * The type depends only on whether the list is empty, never on position, so all rows always
     * share one type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (myStationList.isNotEmpty()) {
            VIEW_TYPE_MY_STATION
        } else {
            VIEW_TYPE_NO_DATA
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // データが無い場合は何もしない
        if (myStationList.isEmpty()) return
        // マイ駅情報取得
        val myStation = myStationList[position]
        // Rows whose my station yields no Station are hidden.
        val station = myStation.toStation()
        if (station == null) {
            holder.itemView.visibility = View.GONE
            return
        }
        // This reset is needed because a recycled holder may have been set to GONE by an earlier
        // binding.
        holder.itemView.visibility = View.VISIBLE

        // The placeholder holder never gets here, because the empty case returned earlier, so this
        // cast only meets my station holders.
        if (holder.itemViewType == VIEW_TYPE_MY_STATION) {
            val viewHolder = holder as DestinationGuideSelectItemViewHolder
            viewHolder.bind(
                    DestinationGuideStationItemViewModel(
                            station,
                            isDestinationGuideTarget(station),
                            listener
                    )
            )
        }
    }

    /**
     * Any unknown view type falls back to the placeholder layout, the same as VIEW_TYPE_NO_DATA.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_MY_STATION -> createMyStationViewHolder(parent)
            VIEW_TYPE_NO_DATA -> {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_my_station_no_data, parent, false)
                // The placeholder row has no bound data, so a bare anonymous ViewHolder is enough.
                object : RecyclerView.ViewHolder(view) {}
            }
            else -> {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_my_station_no_data, parent, false)
                object : RecyclerView.ViewHolder(view) {}
            }
        }
    }

    /**
     * Inflates through data binding with the generic ViewDataBinding type; bind sets the item view
     * model on it later.
     */
    private fun createMyStationViewHolder(parent: ViewGroup): DestinationGuideSelectItemViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.item_destination_station_select_list,
                parent,
                false
        )
        return DestinationGuideSelectItemViewHolder(binding)
    }
}
