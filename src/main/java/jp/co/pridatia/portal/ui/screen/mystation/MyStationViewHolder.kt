/*
 * Holds one saved-station row and binds its item view model together with the station-type spinner
 * adapter it is given.
 */
package jp.co.pridatia.portal.ui.screen.mystation

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.BR

class MyStationViewHolder(
        private val binding: ViewDataBinding
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var viewModel: MyStationItemViewModel

    fun bind(viewModel: MyStationItemViewModel, adapter: MyStationTypeAdapter) {
        this.viewModel = viewModel
        // data binding variable ids
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.adapter, adapter)
        // Both variables are set before the pending bindings run, so the row renders with its view
        // model and adapter in a single pass.
        binding.executePendingBindings()
    }
}
