/*
 * Holds the summary row's binding. bind attaches a new view model and lifecycle owner, and
 * executePendingBindings applies them immediately so the row shows the new values before it is
 * drawn.
 */
package jp.co.pridatia.portal.ui.screen.express.search.result

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.databinding.ExpressSearchResultSummaryBinding

/**
 *  特急券の検索結果画面において表示させるSummary引数を表現するViewHolderです。
 */
class ExpressSearchResultSummaryHeaderViewHolder(
        private val binding: ExpressSearchResultSummaryBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewModel: ExpressSearchResultSummaryHeaderViewModel, lifecycleOwner: LifecycleOwner) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner
        binding.executePendingBindings()
    }
}
