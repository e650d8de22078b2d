/*
 * Feeds the results list: the search-condition summary at position 0 and the icon-description link
 * at position 1 come before one row per ExpressData. The fragment pushes results through
 * expressDataList, whose setter redraws every row. It also sets attention, which is read only when
 * the summary row is bound. The summary and icon rows get the navigator, so their taps reach the
 * fragment.
 */
package jp.co.pridatia.portal.ui.screen.express.search.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.ExpressSearchResultSummaryBinding
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.express.ExpressData
import jp.co.pridatia.portal.infra.remote.model.express.ExpressSearchParameter
import jp.co.pridatia.portal.util.AttentionReadStorage
import jp.co.pridatia.portal.util.ResourceHelper

class ExpressSearchResultAdapter(
        private val lifecycleOwner: LifecycleOwner,
        private val navigator: ExpressSearchResultNavigator,
        private val searchParameter: ExpressSearchParameter,
        private val resourceConverter: ResourceHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        // 検索結果の前に表示するヘッダーとアイコン説明の行数
        private const val ADDITIONAL_INDEX = 2
    }

    /**
     * Replacing the list redraws all rows, headers included, so the summary is rebound with
     * whatever attention holds at that moment.
     */
    var expressDataList: List<ExpressData> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Setting this alone triggers no redraw; the value takes effect at the next bind of the
     * summary row.
     */
    var attention: Attention? = null

    /**
     * Two rows are added for the headers; for example, 3 results give 5 rows, with results at
     * positions 2 to 4.
     */
    override fun getItemCount(): Int = expressDataList.size + ADDITIONAL_INDEX

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExpressSearchResultViewHolder) {
            // Result rows start at position 2, so position 2 maps to expressDataList[0].
            val expressDataIndex = position - ADDITIONAL_INDEX
            val expressData = expressDataList[expressDataIndex]
            holder.setExpressData(expressDataIndex, expressData)
        } else if (holder is ExpressSearchResultSummaryHeaderViewHolder) {
            // A new view model and read-state storage are built on every bind, so the summary
            // reflects the current parameter, attention and stored read flag.
            val viewModel = ExpressSearchResultSummaryHeaderViewModel(
                    searchParameter,
                    attention,
                    resourceConverter,
                    navigator,
                    AttentionReadStorage(holder.itemView.context)
            )
            holder.bind(viewModel, lifecycleOwner)
        }
    }

    /**
     * View type equals position: 0 creates the summary, 1 the icon description, and every later
     * position falls into the else branch as a result row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> {
                // 現在絞込み対象となっている条件項目一式を表示させる
                val binding = ExpressSearchResultSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ExpressSearchResultSummaryHeaderViewHolder(binding)
            }
            1 -> {
                // アイコンの説明文を表示させる
                val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.widget_express_search_result_summary_icon_description,
                        parent,
                        false
                )
                ExpressSearchResultSummaryIconDescriptionViewHolder(view, navigator)
            }
            else -> {
                // 検索結果リストを表示させる
                val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_express_search_result,
                        parent,
                        false
                )
                ExpressSearchResultViewHolder(view, navigator, ResourceHelper(parent.context))
            }
        }
    }
}
