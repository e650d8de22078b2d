/*
 * Holds an edit-mode row binding and pushes an item view model and the adapter into its layout
 * variables; the view model is kept so the adapter can read which param a dragged row shows.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.setting

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.BR

class DestinationGuideEditRegistrationViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    lateinit var viewModel: DestinationGuideEditRegistrationItemViewModel

    fun bind(viewModel: DestinationGuideEditRegistrationItemViewModel, adapter: DestinationGuideRegistrationAdapter) {
        this.viewModel = viewModel
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.adapter, adapter)
        // Applies the bindings now rather than on the next frame, so a recycled row shows its new
        // item before it is laid out.
        binding.executePendingBindings()
    }

}
