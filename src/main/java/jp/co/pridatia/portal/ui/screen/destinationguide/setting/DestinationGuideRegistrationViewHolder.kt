/*
 * Holds a read-only row binding; bind stores the item view model, sets it and the adapter as
 * layout variables, and flushes the bindings at once so a recycled row shows its new item
 * immediately.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.setting

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.BR

class DestinationGuideRegistrationViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    lateinit var viewModel: DestinationGuideRegistrationItemViewModel

    fun bind(viewModel: DestinationGuideRegistrationItemViewModel, adapter: DestinationGuideRegistrationAdapter) {
        this.viewModel = viewModel
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.adapter, adapter)
        binding.executePendingBindings()
    }

}
