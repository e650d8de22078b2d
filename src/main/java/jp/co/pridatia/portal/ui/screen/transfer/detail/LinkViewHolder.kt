/*
 * Holds one ride row of the route detail list. The adapter creates it through create, then calls
 * bind with the Move and its neighbouring Nodes; bind hands a new LinkData to the layout binding.
 */
package jp.co.pridatia.portal.ui.screen.transfer.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.databinding.TransferLinkItemBinding
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem
import jp.co.pridatia.portal.util.ResourceHelper

internal class LinkViewHolder(val binding: TransferLinkItemBinding) : RecyclerView.ViewHolder(binding.root) {
    
    companion object {
        fun create(parent: ViewGroup)
                = LinkViewHolder(TransferLinkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
    
    fun bind(link: RouteItem.Move, preNode: RouteItem.Node, nextNode: RouteItem.Node) {
        val res = ResourceHelper(binding.root.context)
        binding.linkData = LinkData(res, link, preNode, nextNode)
        // Applies the bound values right away rather than on the next frame, so the row is laid
        // out with current data when recycled.
        binding.executePendingBindings()
    }
}
