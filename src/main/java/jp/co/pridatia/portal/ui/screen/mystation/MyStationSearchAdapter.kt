/*
 * Lists station search results, with one placeholder row when there are none. Each bound row gets
 * a MyStationSearchItemViewModel and a row of station-number badges rebuilt from that station's
 * stationNumberList. Assigning stationList redraws every row. These view type constants differ
 * from MyStationAdapter's: here 0 is the placeholder.
 */
package jp.co.pridatia.portal.ui.screen.mystation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ViewIds
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.MyStationRepository

class MyStationSearchAdapter(
    private val context: Context,
    private val myStationRepository: MyStationRepository,
    private val navigator: MyStationNavigator
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_NO_DATA = 0
        private const val VIEW_TYPE_STATION = 1
        /**
         * An empty result still reports one item so the placeholder row is drawn.
         */
        private const val ITEM_COUNT_NO_DATA = 1
    }

    var stationList: List<Station> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Five results give 5 rows; no results give 1 placeholder row.
     */
    override fun getItemCount(): Int =
        if (stationList.isEmpty()) ITEM_COUNT_NO_DATA
        else stationList.size

    /**
     * The type depends only on emptiness, so with results every row is a station row.
     */
    override fun getItemViewType(position: Int): Int =
        if (stationList.isEmpty()) VIEW_TYPE_NO_DATA
        else VIEW_TYPE_STATION

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only station rows are bound; the placeholder is static.
        when (holder.itemViewType) {
            VIEW_TYPE_STATION -> {
                val station = stationList[position]
                (holder as MyStationSearchViewHolder).apply {
                    bind(MyStationSearchItemViewModel(myStationRepository, navigator, station))
                    binding.root.findViewById<LinearLayout>(ViewIds.stationNumContainer)
                        .apply {
                            // Recycled holders still carry the previous station's badges, so the
                            // container is cleared before new ones are added.
                            removeAllViews()
                            // A null number list leaves the container empty; a station with two
                            // numbers gets two badges.
                            station.stationNumberList?.forEach {
                                // Each badge is inflated with attachToRoot false and then added
                                // explicitly, so it takes this container's layout params.
                                addView(
                                    LayoutInflater.from(context).inflate(
                                        R.layout.widget_free_word_list_station_num_circle,
                                        this, false
                                    ).apply {
                                        findViewById<TextView>(
                                            R.id.free_word_search_item_station_num
                                        ).text = it.symbol
                                        // A null color leaves the layout's default badge
                                        // background.
                                        it.color?.let { color -> setBackgroundColor(color) }
                                    }
                                )
                            }
                        }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_STATION -> {
                val binding: ViewDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.item_my_station_search, parent, false
                )
                MyStationSearchViewHolder(binding)
            }
            else -> {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.item_my_station_search_no_data, parent, false)
                object : RecyclerView.ViewHolder(view) {}
            }
        }
    }
}
