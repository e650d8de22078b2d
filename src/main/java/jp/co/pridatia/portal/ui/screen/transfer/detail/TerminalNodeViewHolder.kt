/*
 * Holds one terminal row of the route detail list, inflated from the transfer terminal item
 * layout. create builds the holder for a parent, and bind picks departure or destination data from
 * the flag. bind then sets that data on the binding and runs pending bindings at once, so a
 * recycled row shows the new stop before it is drawn.
 */
package jp.co.pridatia.portal.ui.screen.transfer.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.databinding.TransferTerminalItemBinding
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem
import jp.co.pridatia.portal.infra.remote.model.route.RouteSummary

/**
 * 経路詳細の乗車/降車ノード表示用の ViewHolder
 */
internal class TerminalNodeViewHolder(
    val binding: TransferTerminalItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * [TerminalNodeViewHolder] を生成する.
         *
         * @param parent RecyclerViewの参照
         * @return 生成したTerminalNodeViewHolderを返す
         */
        fun create(parent: ViewGroup): TerminalNodeViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding = TransferTerminalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TerminalNodeViewHolder(binding)
        }
    }

    /**
     * [terminalNodeData]をバインドします.
     *
     * @param summary    経路の概要
     * @param node       経路の要素
     * @param isDeparture 出発か到着か
     */
    fun bind(summary: RouteSummary, node: RouteItem.Node, isDeparture: Boolean) {
        // The same summary and node give either the departure or the arrival station, depending
        // only on isDeparture.
        val terminalNodeData = if (isDeparture) {
            TerminalNodeData.DepartureNodeData(summary, node)
        } else {
            TerminalNodeData.DestinationNodeData(summary, node)
        }
        binding.terminalNodeData = terminalNodeData
        binding.executePendingBindings()
    }
}
