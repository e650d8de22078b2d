/*
 * Row holder for a walking segment. create inflates the binding unattached, because RecyclerView
 * adds the row itself. bind wraps the move in a WalkData and applies it at once, so the row shows
 * this move before it is drawn.
 */
package jp.co.pridatia.portal.ui.screen.transfer.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.databinding.ItemTransferWalkBinding
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem

internal class WalkViewHolder(val binding: ItemTransferWalkBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(link: RouteItem.Move) {
        binding.walkData = WalkData(link)
        binding.executePendingBindings()
    }

    companion object {

        fun create(parent: ViewGroup): WalkViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemTransferWalkBinding.inflate(inflater, parent, false)
            return WalkViewHolder(binding)
        }
    }
}
