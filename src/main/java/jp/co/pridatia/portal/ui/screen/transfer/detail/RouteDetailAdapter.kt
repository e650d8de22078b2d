/*
 * Lays out a route search result as a vertical list that mirrors its sections: Node items become
 * station rows and Move items become ride or walk rows, with one description footer after them. A
 * Node row's type depends on its position and on the Moves next to it. Binding reads those same
 * neighbours by position. Buttons in ride rows report to the listener with the data of that row.
 */
package jp.co.pridatia.portal.ui.screen.transfer.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem
import jp.co.pridatia.portal.infra.remote.model.route.RouteSearchResult

/**
 * searchResult is read directly by position and is never copied, so positions map one-to-one onto
 * sections.
 */
class RouteDetailAdapter(private val searchResult: RouteSearchResult, private val listener: RouteDetailAdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    companion object {
        private const val VIEW_TYPE_NODE_TERMINAL = 0
        private const val VIEW_TYPE_NODE_DIRECT = 1
        private const val VIEW_TYPE_NODE_TRANSPORT = 2
        private const val VIEW_TYPE_NODE_LINK = 10
        private const val VIEW_TYPE_NODE_WALK = 11
        private const val VIEW_TYPE_DESCRIPTION = 20
    }
    
    /**
     * Returns null for positions out of range, such as -1 or sections.size, and for non-Move
     * items, so callers can look at neighbours without checking bounds first.
     */
    private fun getMove(position: Int): RouteItem.Move? {
        return if (position in 0..(searchResult.sections.size - 1)){
            if (searchResult.sections[position] is RouteItem.Move) {
                searchResult.sections[position] as RouteItem.Move
            }else {
                null
            }
        }else {
            null
        }
    }
    
    private fun getNode(position: Int): RouteItem.Node? {
        return if (position in 0..(searchResult.sections.size - 1)){
            if (searchResult.sections[position] is RouteItem.Node) {
                searchResult.sections[position] as RouteItem.Node
            }else {
                null
            }
        }else {
            null
        }
    }
    
    /**
     * One extra item is the footer; an empty result shows nothing, footer included.
     */
    override fun getItemCount(): Int {
        return if (searchResult.sections.isEmpty())
            0 else (searchResult.sections.size + 1)
    }
    
    /**
     * Example: for sections [Node, Move, Node, Move, Node], the count is 6. Positions 0 and 4 are
     * terminal, 1 and 3 are ride or walk, 2 is direct or transfer, and 5 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        when {
            // Checked first, because sections[size] would be out of range.
            position == searchResult.sections.size -> return VIEW_TYPE_DESCRIPTION
            searchResult.sections[position] is RouteItem.Node -> {
                // 前後の列車情報取得
                val pre = getMove(position - 1)
                val next = getMove(position + 1)
                
                // The first and last positions are terminal even if they have neighbouring Moves.
                return when {
                    position == 0 -> VIEW_TYPE_NODE_TERMINAL // 出発地
                    position == searchResult.sections.size - 1 -> VIEW_TYPE_NODE_TERMINAL // 目的地
                    // A direct through-service needs the previous Move to mark the next node as
                    // direct. A null next Move also passes, because null != true.
                    pre?.isNextDirectNode() == true && next?.isWalk() != true -> VIEW_TYPE_NODE_DIRECT // 直通列車
                    else -> VIEW_TYPE_NODE_TRANSPORT // 乗り換えノード
                }
            }
            searchResult.sections[position] is RouteItem.Move -> {
                return when {
                    // A Move that is not a walk is shown as a ride row.
                    getMove(position)?.isWalk() == true -> VIEW_TYPE_NODE_WALK //　D「歩き」
                    else -> VIEW_TYPE_NODE_LINK//　C「列車乗車」
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
    
    /**
     * The footer holder matches no branch and gets no binding. A row whose expected neighbours are
     * missing or of the wrong kind returns early and keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TerminalNodeViewHolder) {
            val node = getNode(position) ?: return
            val isStart = position == 0
            holder.bind(searchResult.summary, node, isStart)
        }else if (holder is TransportNodeViewHolder) {
            val node = getNode(position) ?: return
            val preLink = getMove(position - 1) ?: return
            val nextLink = getMove(position + 1) ?: return
            holder.bind(node, preLink, nextLink)
        }else if (holder is DirectNodeViewHolder) {
            val node = getNode(position) ?: return
            val preLink = getMove(position - 1) ?: return
            val nextLink = getMove(position + 1) ?: return
            holder.bind(node, preLink, nextLink)
        }else if (holder is LinkViewHolder) {
            val currentLink = getMove(position) ?: return
            val preNode = getNode(position - 1) ?: return
            val nextNode = getNode(position + 1) ?: return
            holder.bind(currentLink, preNode, nextNode)
            // Listeners are set again on every bind, so a recycled row always reports the Move and
            // Nodes of its current position.
            holder.binding.root.findViewById<View>(R.id.stopsButton).setOnClickListener {
                val preStation = preNode.station() ?: return@setOnClickListener
                val nextStation = nextNode.station() ?: return@setOnClickListener
                val transport = currentLink.transport ?: return@setOnClickListener
                listener.onClickStopsButton(preStation, nextStation, transport, currentLink.fromTime)
            }
            holder.binding.root.findViewById<View>(R.id.timetable).setOnClickListener {
                val border = preNode.station() ?: return@setOnClickListener
                // The timetable uses the last entry of the transport's links, together with the
                // boarding station.
                val linkEndData = currentLink.transport?.links?.last() ?: return@setOnClickListener
                listener.onClickTimetableButton(border, linkEndData, currentLink.fromTime)
            }
            holder.binding.root.findViewById<View>(R.id.reservationButton).setOnClickListener {
                val reserveURL = currentLink.transport?.reservationUrl ?: return@setOnClickListener
                listener.onClickSeatReserveButton(reserveURL)
            }
            holder.binding.root.findViewById<View>(R.id.trafficConditionButton).setOnClickListener {
                val info = currentLink.transport?.serviceInfo() ?: return@setOnClickListener
                listener.onClickTrafficConditionButton(info)
            }
        }else if (holder is WalkViewHolder) {
            val walk = getMove(position) ?: return
            holder.bind(walk)
        }
    }
    
    /**
     * Any type not listed, including VIEW_TYPE_NODE_LINK, falls through to a ride row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        VIEW_TYPE_NODE_TERMINAL -> TerminalNodeViewHolder.create(parent)
        VIEW_TYPE_NODE_DIRECT -> DirectNodeViewHolder.create(parent)
        VIEW_TYPE_NODE_TRANSPORT -> TransportNodeViewHolder.create(parent)
        VIEW_TYPE_NODE_WALK -> WalkViewHolder.create(parent)
        // The footer is a static layout with no binding, so an anonymous holder is enough.
        VIEW_TYPE_DESCRIPTION -> object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_description_search_result_navitime,
                    parent,
                    false
                )
        ) {}
        else -> LinkViewHolder.create(parent)
    }
}
