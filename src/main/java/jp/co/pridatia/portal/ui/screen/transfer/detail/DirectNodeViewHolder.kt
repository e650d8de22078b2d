/*
 * Wraps a data-bound boarding-station row for a RecyclerView: create inflates the row, and each
 * bind call turns a node and its neighbouring moves into a new DirectNodeData.
 */
package jp.co.pridatia.portal.ui.screen.transfer.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.databinding.ItemTransferDirectNodeBinding
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * 乗換詳細画面 経路一覧アイテム（中乗換う乗車駅の場合）
 */
class DirectNodeViewHolder(val binding: ItemTransferDirectNodeBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates with attachToRoot false, since the RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup): DirectNodeViewHolder =
            DirectNodeViewHolder(ItemTransferDirectNodeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * アイテムデータを表示データに変換してセット
     * @param node 中乗換う乗車駅情報
     * @param preLink 乗車駅より前の経路情報
     * @param nextLink 乗車駅より後の経路情報
     */
    fun bind(node: RouteItem.Node, preLink: RouteItem.Move, nextLink: RouteItem.Move) {
        val res = ResourceHelper(binding.root.context)
        binding.data = DirectNodeData(res, node, preLink, nextLink)
        // Applies the new data right away, so a recycled row never shows the previous station's
        // colors for a frame.
        binding.executePendingBindings()
    }
}
