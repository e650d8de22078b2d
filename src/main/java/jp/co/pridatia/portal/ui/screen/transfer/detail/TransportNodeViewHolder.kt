/*
 * Row holder for a transfer-station line. create inflates the data-binding layout without
 * attaching it, because RecyclerView adds the row itself. bind wraps the node and its two
 * neighbouring moves in a TransportNodeData and hands that to the layout.
 */
package jp.co.pridatia.portal.ui.screen.transfer.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.databinding.TransportNodeBinding
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem

internal class TransportNodeViewHolder(val binding: TransportNodeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(node: RouteItem.Node, preLink: RouteItem.Move, nextLink: RouteItem.Move) {
        binding.transportNode = TransportNodeData(node, preLink, nextLink)
        // Applies the new values at once rather than on the next frame, so the row holds this
        // node's data before it is measured and drawn.
        binding.executePendingBindings()
    }

    companion object {

        fun create(parent: ViewGroup): TransportNodeViewHolder {
            val binding = TransportNodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TransportNodeViewHolder(binding)
        }
    }
}
