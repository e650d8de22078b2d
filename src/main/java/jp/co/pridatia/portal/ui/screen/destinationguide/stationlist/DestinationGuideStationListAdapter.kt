/*
 * Feeds the station selection list: each station becomes a data-bound row, and an empty list
 * becomes one placeholder row. Assigning stationList redraws every row. onBindViewHolder gives
 * each station row a new item view model, which carries taps to the listener, and rebuilds the
 * row's station number badges by hand.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.stationlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ViewIds
import jp.co.pridatia.portal.infra.remote.model.station.Station

/**
 * 目的地設定の出発・到着駅一覧のリストアダプター.
 */
class DestinationGuideStationListAdapter(
    private val context: Context,
    private val listener: DestinationGuideSelectStationListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only assigning a new list refreshes the rows; the setter is not run by changes inside a list
     * already assigned.
     */
    var stationList: List<Station> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // An empty list still reports one item so the placeholder has a slot, e.g. 0 stations
        // gives 1 and 3 stations give 3.
        return if (stationList.isEmpty()) ITEM_COUNT_NO_DATA else stationList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends on emptiness alone, so all rows share one type at a time.
        return if (stationList.isEmpty()) VIEW_TYPE_NO_DATA else VIEW_TYPE_STATION
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder row needs no data, so only station rows are filled.
        if (holder.itemViewType == VIEW_TYPE_STATION) {
            val station = stationList[position]
            val viewHolder = holder as DestinationGuideSelectItemViewHolder
            // A null target flag counts as false.
            val isTargetFlag = station.isTargetDestinationGuide ?: false
            viewHolder.bind(
                DestinationGuideStationItemViewModel(
                    station = station,
                    isTarget = isTargetFlag,
                    listener = listener
                )
            )
            // 駅地点番号の追加
            val stationNumContainer =
                viewHolder.binding.root.findViewById<LinearLayout>(
                    ViewIds.stationNumContainer
                )
            // A recycled row still holds the badges of its previous station, which would pile up
            // without this.
            stationNumContainer.removeAllViews()
            // A null number list leaves no badges; each badge takes the container's layout params
            // but is attached only by addView below.
            station.stationNumberList?.forEach { stationNumber ->
                val stationNumImageView = LayoutInflater.from(context)
                    .inflate(
                        R.layout.widget_free_word_list_station_num_circle,
                        stationNumContainer,
                        false
                    )
                val stationNumTextView =
                    stationNumImageView.findViewById<TextView>(
                        R.id.free_word_search_item_station_num
                    )
                stationNumTextView.text = stationNumber.symbol
                // Without a color the badge keeps its layout's background.
                stationNumber.color?.also { bg ->
                    stationNumImageView.setBackgroundColor(bg)
                }
                stationNumContainer.addView(stationNumImageView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View
        // Unknown view types fall back to the same placeholder as the no-data case.
        return when (viewType) {
            VIEW_TYPE_NO_DATA -> {
                itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_my_station_search_no_data, parent, false)
                object : RecyclerView.ViewHolder(itemView) {}
            }
            VIEW_TYPE_STATION -> {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.item_destination_station_select_list,
                    parent,
                    false
                )
                DestinationGuideSelectItemViewHolder(binding)
            }
            else -> {
                itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_my_station_search_no_data, parent, false)
                object : RecyclerView.ViewHolder(itemView) {}
            }
        }
    }

    companion object {
        private const val ITEM_COUNT_NO_DATA = 1
        private const val VIEW_TYPE_NO_DATA = 0
        private const val VIEW_TYPE_STATION = 1
    }
}
