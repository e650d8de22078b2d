/*
 * Turns a detour route result into a RecyclerView list. Each section becomes a node row or a move
 * row, and one description footer follows the last section. The sections are converted once in
 * init. getItemViewType picks a view type from each item's class, or from the footer position.
 * onCreateViewHolder and onBindViewHolder both depend on that type matching the holder class. The
 * list does not change after construction.
 */
package jp.co.pridatia.portal.ui.screen.detouring.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.detour.DetourRouteResult
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem
import jp.co.pridatia.portal.infra.remote.model.route.RouteItemType
import jp.co.pridatia.portal.ui.screen.detouring.detail.vh.DetouringDetailMethodViewHolder
import jp.co.pridatia.portal.ui.screen.detouring.detail.vh.DetouringDetailNodeViewHolder
import jp.co.pridatia.portal.util.ResourceHelper

class DetouringDetailAdapter(result: DetourRouteResult, private val res: ResourceHelper) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the sections in their original order, so position i in the list is section i and the
     * footer sits at dataList.size.
     */
    private val dataList: List<DetourRouteItem>

    companion object {
        private const val VIEW_TYPE_NODE = 1
        private const val VIEW_TYPE_METHOD = 2
        private const val VIEW_TYPE_DESCRIPTION = 10
    }

    init {
        // A node item gets its index and the full sections list as well as its own section, while
        // a move item gets only its own section.
        dataList = result.sections.mapIndexed { index, item ->
            when (item.type!!) {
                RouteItemType.NODE -> DetourRouteItem.Node.create(index, item as RouteItem.Node, result.sections)
                RouteItemType.MOVE -> DetourRouteItem.Move.create(item as RouteItem.Move)
            }
        }
    }

    override fun getItemCount(): Int {
        // 最後にfooter分の要素を追加
        return when {
            // An empty route shows nothing, not even the footer. Otherwise one extra position is
            // counted for the footer, so 5 sections give 6 items.
            dataList.isEmpty() -> 0
            else -> dataList.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The footer check must come first, because dataList[dataList.size] would be out of
            // range. An unknown item class maps to -1, which onCreateViewHolder turns into an
            // empty row.
            position == dataList.size -> VIEW_TYPE_DESCRIPTION
            dataList[position] is DetourRouteItem.Node -> VIEW_TYPE_NODE
            dataList[position] is DetourRouteItem.Move -> VIEW_TYPE_METHOD
            else -> -1
        }
    }

    /**
     * Node and move holders are built through their factories with attachToRoot false, because
     * RecyclerView attaches the row itself. The footer and any unknown type get plain anonymous
     * holders that are never bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NODE -> {
                val inflater = LayoutInflater.from(parent.context)
                DetouringDetailNodeViewHolder.createViewHolder(inflater, parent, false, res)
            }
            VIEW_TYPE_METHOD -> {
                val inflater = LayoutInflater.from(parent.context)
                DetouringDetailMethodViewHolder.createViewHolder(inflater, parent, false, res)
            }
            VIEW_TYPE_DESCRIPTION -> {
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_description_search_result_navitime, parent, false)) {}
            }
            else -> {
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_empty, parent, false)) {}
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer position has no data item and a static layout, so binding stops here.
        if (dataList.size <= position) return

        // それぞれのViewHolderにデータを設定する
        val item = dataList[position]
        // The holder cast relies on getItemViewType having chosen the matching holder for this
        // same position.
        if (item is DetourRouteItem.Node) {
            (holder as DetouringDetailNodeViewHolder).setData(item)
        } else if (item is DetourRouteItem.Move) {
            (holder as DetouringDetailMethodViewHolder).setData(item)
        }
    }
}
