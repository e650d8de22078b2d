/*
 * Shows route search results as rows, with an optional service-info row first and a description
 * row last. setResult and clear replace all data and redraw every row. getItemViewType and
 * getSearchResult both shift positions by one when any result has service info, so the two methods
 * must stay in step with getItemCount. Taps are forwarded to the listener, and if no listener is
 * set the taps are ignored.
 */
package jp.co.pridatia.portal.ui.screen.transfer.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ViewIds
import jp.co.pridatia.portal.databinding.RouteSummaryDelayItemBinding
import jp.co.pridatia.portal.databinding.RouteSummaryItemBinding
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.route.RouteSearchResult
import jp.co.pridatia.portal.infra.remote.model.station.NodeType
import jp.co.pridatia.portal.infra.remote.model.station.Station

class RouteSummaryAdapter(
    val departure: Station,
    val destination: Station
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view types returned by getItemViewType and handled by onCreateViewHolder. Any
     * type other than the first and third becomes a result row.
     */
    companion object {
        private const val VIEW_TYPE_SERVICE_INFO = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_DESCRIPTION = 2

    }

    var listener: RouteSummaryAdapterListener? = null
    private var searchResults: List<RouteSearchResult> = emptyList()
    /**
     * This is taken from the first result only, by setResult.
     */
    private var updateTime: Date? = null
    private var attention: Attention? = null

    /**
     * This scans every result on each call, and it is called during binding.
     */
    private fun hasDetourRoute() = searchResults.any { it.summary.hasDetourRoute }

    private fun hasServiceInfo() = searchResults.any { it.summary.hasServiceInfo }

    /**
     * For example, with service info and 3 results, position 0 gives index -1 and position 4 gives
     * index 3, so both return null. Positions 1 to 3 map to indexes 0 to 2.
     */
    private fun getSearchResult(position: Int): RouteSearchResult? {
        val index = if (hasServiceInfo()) position - 1 else position
        return if (index >= 0 && index <= searchResults.size - 1) searchResults[index] else null
    }

    fun clear() {
        searchResults = emptyList()
        attention = null
        updateTime = null
        notifyDataSetChanged()
    }

    /**
     * For example, with 3 results and service info the rows are: 0 service info, 1 to 3 results, 4
     * description. Without service info they are: 0 to 2 results, 3 description.
     */
    override fun getItemViewType(position: Int): Int {
        val hasServiceInfo = hasServiceInfo()
        if (hasServiceInfo && position == 0) return VIEW_TYPE_SERVICE_INFO
        if (hasServiceInfo && position == searchResults.size + 1) return VIEW_TYPE_DESCRIPTION
        if (!hasServiceInfo && position == searchResults.size) return VIEW_TYPE_DESCRIPTION
        return VIEW_TYPE_ITEM
    }

    override fun getItemCount(): Int {
        // An empty list yields no rows at all, so neither the service-info row nor the description
        // row is shown.
        return if (searchResults.isEmpty()) 0
        else if (hasServiceInfo()) searchResults.size + 2
        else searchResults.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Description rows match neither branch because their layout is static.
        when (holder) {
            is ServiceInfoViewHolder -> {
                holder.bind(hasDetourRoute(), updateTime)
            }
            is RouteSummaryViewHolder -> {
                getSearchResult(position)?.let {
                    holder.bind(it, attention)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SERVICE_INFO -> {
                val binding = RouteSummaryDelayItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ServiceInfoViewHolder(binding)
            }
            VIEW_TYPE_DESCRIPTION -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_description_search_result_navitime, parent, false)

                // This holder has nothing to bind.
                object : RecyclerView.ViewHolder(view) {}
            }
            else -> {
                val binding = RouteSummaryItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                RouteSummaryViewHolder(binding)
            }
        }
    }

    fun setResult(result: List<RouteSearchResult>, attention: Attention?) {
        searchResults = result
        this.attention = attention
        // This is null when the list is empty.
        updateTime = result.firstOrNull()?.summary?.getDate()
        notifyDataSetChanged()
    }

    private inner class ServiceInfoViewHolder(
        val binding: RouteSummaryDelayItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(hasDetourRoute: Boolean, updateTime: Date?) {
            binding.serviceInfo = RouteSummaryServiceInfo(hasDetourRoute, updateTime)

            // 迂回案内ボタン
            binding.root.findViewById<TextView>(ViewIds.button).setOnClickListener {
                // Each endpoint is passed only if its node type is STATION; otherwise the listener
                // receives null for it.
                listener?.onClickDetourRouteButton(
                    departure.takeIf { it.nodeType == NodeType.STATION },
                    destination.takeIf { it.nodeType == NodeType.STATION }
                )
            }

            // 運行情報
            binding.root.setOnClickListener {
                listener?.onClickServiceInfoButton()
            }
        }

    }

    private inner class RouteSummaryViewHolder(
        val binding: RouteSummaryItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(result: RouteSearchResult, attention: Attention?) {
            binding.routeSummary = RouteSummaryData(result)

            binding.root.setOnClickListener {
                // The attention passed here is the one captured at bind time. notifyDataSetChanged
                // in setResult rebinds every row, so the captured value is refreshed.
                listener?.onSelectSearchResult(result, attention)
            }
        }
    }
}
