/*
 * Holds one row of the station search list and places its item view model in the row's data
 * binding.
 */
package jp.co.pridatia.portal.ui.screen.mystation

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.BR

class MyStationSearchViewHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {

    private var viewModel: MyStationSearchItemViewModel? = null

    fun bind(viewModel: MyStationSearchItemViewModel) {
        this.viewModel = viewModel
        // data binding variable id
        binding.setVariable(BR.viewModel, viewModel)
        // Running the pending bindings right away shows the new station before the row is laid
        // out, not on a later frame.
        binding.executePendingBindings()
    }
}
