/*
 * Wraps one data-bound station row; bind hands the row's item view model to its layout.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.stationlist

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.BR

/**
 *目的地設定の駅リストアイテムビューホルダー
 */
class DestinationGuideSelectItemViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    private var viewModel: DestinationGuideStationItemViewModel? = null
    fun bind(viewModel: DestinationGuideStationItemViewModel) {
        this.viewModel = viewModel
        // アイテムViewModelのバインディング変数ID
        binding.setVariable(BR.viewModel, viewModel)
        // Applies the variable at once, so a recycled row never draws the previous station's data.
        binding.executePendingBindings()
    }
}
