/*
 * Shows station search results as a sectioned RecyclerView list, with one section for each
 * FreeWordSearchItems entry passed to setData. Each section's spotList decides its rows: null
 * gives one loading row, empty gives one message row, and otherwise there are station rows plus a
 * trailing "more" row when maxItemCount hides some stations. onCreateViewHolder builds a holder
 * for each view type, and onBindViewHolder fills it from dataList. Tapping a station saves it to
 * history (skipped for MyStations) and hands it to the listener, while tapping "more" only reaches
 * the listener in a HistoryStations section.
 */
package jp.co.pridatia.portal.ui.screen.freeword.adapter.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import c.a.a.a

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.FreeWordSearchType
import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.infra.local.handler.RMFreeWordHistoryHandler
import jp.co.pridatia.portal.infra.remote.model.station.AroundStation
import jp.co.pridatia.portal.infra.remote.model.station.BaseStation
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.ui.screen.freeword.adapter.FreeWordSearchAdapterListener
import jp.co.pridatia.portal.util.binding.setDistanceText

/**
 * フリーワード検索画面Adapter
 */
class FreeWordSearchItemAdapter(
    private val inflater: LayoutInflater,
    private val searchType: FreeWordSearchType,
    private val listener: FreeWordSearchAdapterListener
) : a<RecyclerView.ViewHolder>() {

    /**
     * The row view types are positive values, so they stay distinct from the -2 type that
     * onCreateViewHolder treats as a header.
     */
    companion object {
        private const val VIEW_TYPE_STATION = 1
        private const val VIEW_TYPE_MORE = 2
        private const val VIEW_TYPE_EMPTY = 3
        private const val VIEW_TYPE_LOADING = 4
    }

    /**
     * setData replaces this list as a whole, and every section index used below must be smaller
     * than its size.
     */
    private var dataList = listOf<FreeWordSearchItems>()

    /**
     * With maxItemCount 3, five spots give 4 rows (3 stations plus "more"), two spots give 2 rows,
     * and a null cap shows all spots.
     */
    override fun getItemCount(section: Int): Int {
        val baseSpots = dataList[section].spotList
        // Null and empty lists both take one row, which getItemViewType then turns into the
        // loading view or the empty view.
        if (baseSpots.isNullOrEmpty()) return 1
        val maxCount = dataList[section].maxItemCount
        return if (maxCount == null) baseSpots.size
        else {
            // When the cap equals the list size, nothing is hidden, so no "more" row is added.
            if (maxCount < baseSpots.size) maxCount + 1 else baseSpots.size
        }
    }

    override fun getItemViewType(section: Int, position: Int, relativePosition: Int): Int {
        val baseSpots = dataList[section].spotList
        val maxCount = dataList[section].maxItemCount
        return when {
            baseSpots == null -> VIEW_TYPE_LOADING
            baseSpots.isEmpty() -> VIEW_TYPE_EMPTY
            // position indexes the section's spotList, so with a cap of 3 the extra row at
            // position 3 from getItemCount becomes "more".
            maxCount != null && maxCount <= position -> VIEW_TYPE_MORE
            else -> VIEW_TYPE_STATION
        }
    }

    override fun getSectionCount(): Int = dataList.size

    /**
     * The when over the sealed subtypes is exhaustive, so adding a new subtype requires a header
     * string here.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, section: Int) {
        (holder?.itemView as? TextView)?.apply {
            setText(
                when (dataList[section]) {
                    is MyStations -> R.string.common_my_station
                    is AroundStations -> R.string.common_around_station
                    is AroundBusStops -> R.string.common_around_bus_stop
                    is HistoryStations -> R.string.common_search_history
                    is ExpressStations -> R.string.free_word_search_item_express_station
                }
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder?,
        section: Int,
        position: Int,
        relativePosition: Int
    ) {
        val data = dataList[section]
        // Loading rows have no branch because their layout needs no data.
        when (holder?.itemViewType) {
            VIEW_TYPE_STATION -> {
                (holder as FreeWordSearchItemViewHolder).setData(
                    data,
                    data.spotList?.get(position)
                )
            }
            VIEW_TYPE_EMPTY -> {
                (holder as EmptyViewHolder).setData(data)
            }
            VIEW_TYPE_MORE -> {
                // The click listener is set again on every bind, and "more" rows outside history
                // sections do nothing when tapped.
                holder?.itemView?.setOnClickListener {
                    if (dataList[section] is HistoryStations) {
                        listener.onSelectHistoryMore()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type not listed here, VIEW_TYPE_STATION included, falls through to the station
        // holder.
        return when (viewType) {
            // セクションヘッダー
            -2 -> {
                object : RecyclerView.ViewHolder(
                    inflater.inflate(
                        R.layout.item_free_word_search_list_header,
                        parent, false
                    )
                ) {}
            }
            VIEW_TYPE_MORE -> {
                object : RecyclerView.ViewHolder(
                    inflater.inflate(
                        R.layout.item_free_word_search_list_more,
                        parent, false
                    )
                ) {}
            }
            VIEW_TYPE_EMPTY -> {
                EmptyViewHolder(
                    itemView = inflater.inflate(
                        R.layout.item_free_word_search_list_empty,
                        parent, false
                    )
                )
            }
            VIEW_TYPE_LOADING -> {
                object : RecyclerView.ViewHolder(
                    inflater.inflate(
                        R.layout.item_free_word_search_list_loading,
                        parent, false
                    )
                ) {}
            }
            else -> {
                FreeWordSearchItemViewHolder(
                    view = inflater.inflate(
                        R.layout.item_free_word_search_list_item,
                        parent, false
                    ),
                    inflater = inflater,
                    searchType = searchType,
                    listener = listener
                )
            }
        }
    }

    fun setData(list: List<FreeWordSearchItems>?) {
        // A null list clears every section, and notifyDataSetChanged rebinds the whole list.
        dataList = list ?: listOf()
        notifyDataSetChanged()
    }

    /**
     * 駅表示View
     */
    class FreeWordSearchItemViewHolder(
        view: View,
        private val inflater: LayoutInflater,
        private val searchType: FreeWordSearchType,
        private val listener: FreeWordSearchAdapterListener
    ) : RecyclerView.ViewHolder(view) {
        private val itemLayout: View = view.findViewById(R.id.item_layout)
        private val name: TextView = view.findViewById(R.id.item_free_word_search_list_name)
        private val distance: TextView =
            view.findViewById(R.id.item_free_word_search_list_distance)
        private val numberLayout: LinearLayout =
            view.findViewById(R.id.item_free_word_search_list_station_num_layout)

        /**
         * Distance is hidden first so that a recycled holder does not keep the distance from an
         * earlier AroundStation row.
         */
        private fun initLayout() {
            itemLayout.visibility = View.GONE
            distance.visibility = View.GONE
        }

        fun setData(items: FreeWordSearchItems, station: BaseStation?) {
            initLayout()
            itemLayout.visibility = View.VISIBLE

            name.text = station?.stationName

            // Badges from an earlier binding are removed here, otherwise they would pile up on
            // recycled holders.
            numberLayout.removeAllViews()
            when (items) {
                is ExpressStations -> {
                    // One circle view is inflated for each station number, and its background is
                    // colored only when that number has a color.
                    station?.stationNumberList?.apply {
                        forEach { num ->
                            inflater.inflate(
                                R.layout.widget_free_word_list_station_num_circle,
                                numberLayout,
                                false
                            ).apply {
                                findViewById<TextView>(R.id.free_word_search_item_station_num).text =
                                    num.symbol
                                num.color?.apply {
                                    // Inside this apply, this is the color value, and
                                    // setBackgroundColor runs on the inflated circle view from the
                                    // outer apply.
                                    setBackgroundColor(this)
                                }
                            }.also {
                                numberLayout.addView(it)
                            }
                        }
                    }
                }
                else -> {
                    if (station is AroundStation) {
                        // Only AroundStation rows show distance, and a null distance still shows
                        // the field, just with blank text.
                        station.distance?.toInt()?.also {
                            distance.setDistanceText(it)
                        } ?: run {
                            distance.text = ""
                        }
                        distance.visibility = View.VISIBLE
                    }
                }
            }

            itemView.setOnClickListener {
                // An AroundStation is converted to a Station; any other value must already be a
                // Station for this cast to succeed.
                val selectedStation =
                    (station as? AroundStation)?.convertToStation() ?: (station as Station)
                // 履歴保存処理
                if (items !is MyStations) {
                    // The history entry is stored under the StationSearchType mapped from this
                    // adapter's searchType.
                    RMFreeWordHistoryHandler.save(
                        selectedStation, StationSearchType.from(searchType)
                    )
                }
                listener.onSelectStation(
                    selectedStation
                )
            }
        }
    }

    /**
     * 空情報表示View
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The empty layout's root view must itself be a TextView for this cast to hold.
         */
        val message: TextView = itemView as TextView

        fun setData(items: FreeWordSearchItems) {
            // AroundStations and ExpressStations share the same empty message.
            message.setText(
                when (items) {
                    is MyStations -> R.string.free_word_search_empty_message_my
                    is AroundStations -> R.string.free_word_search_empty_message_station
                    is AroundBusStops -> R.string.free_word_search_empty_message_around_bus
                    is HistoryStations -> R.string.free_word_search_empty_message_history
                    is ExpressStations -> R.string.free_word_search_empty_message_station
                }
            )
        }
    }
}
