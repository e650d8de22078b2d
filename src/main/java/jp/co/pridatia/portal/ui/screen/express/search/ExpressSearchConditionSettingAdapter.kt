/*
 * Drives the list on the express train search condition settings screen, with a fixed "not
 * specified" switch row at position 0 followed by one checkbox row per condition item.
 * getItemViewType picks the row kind by position, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder maps each adapter position to a data index by subtracting one. The switch
 * row's state is never stored; it is derived from the items on every bind. User actions flow back
 * through the listener, and the new list arrives through the dataList setter, which refreshes
 * every row.
 */
package jp.co.pridatia.portal.ui.screen.express.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.ExpressSearchConditionType
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * 特急列車の検索条件設定画面のライストビューで利用するアダプター
 */
class ExpressSearchConditionSettingAdapter(
    private val listener: ExpressSearchConditionSettingAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types returned by getItemViewType and received by onCreateViewHolder.
     */
    companion object {
        /** 「指定なし」 */
        private const val VIEW_TYPE_NOT_SPECIFIED = 0
        /** 「アイテム1つ」 */
        private const val VIEW_TYPE_ITEM = 1
    }

    /**
     * Replaced as a whole by the fragment whenever the ViewModel's LiveData emits.
     */
    var dataList: List<ExpressSearchConditionType.ExpressSearchConditionData> = listOf()
        set(value) {
            field = value
            // Refreshes from 0 through value.size, so the switch row is rebound too; with 4 items
            // positions 0 to 4 are refreshed and the switch state is recomputed.
            notifyItemRangeChanged(0, value.size + 1, dataList)
        }

    override fun getItemCount(): Int {
        // For example, 3 conditions give 4 rows; an empty list still shows the switch row alone.
        return dataList.size + 1 /* +1は「指定なし」をreturnするため */
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The switch is ON only when no item is checked, so an empty list or all-unchecked items
        // turn it ON and any single checked item turns it OFF.
        if (holder is ExpressSearchConditionSettingNotSpecifiedViewHolder) {
            var isOFF = true
            for (expressSearchConditionData in dataList) {
                if (expressSearchConditionData.isChecked) {
                    isOFF = false
                    break
                }
            }
            holder.setData(isOFF)

        } else if (holder is ExpressSearchConditionSettingViewHolder) {
            // Position 1 maps to index 0; the holder reports this data index to the listener, so
            // the ViewModel can use it without further offsetting.
            holder.setData(i - 1 /* -1されているのは、0は「指定なし」のビューのため */, dataList[i - 1])
        }
    }

    /**
     * Here i is the view type from getItemViewType, not a position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return if (i == VIEW_TYPE_NOT_SPECIFIED) {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_express_search_condition_setting_not_specified,
                parent,
                false
            )
            ExpressSearchConditionSettingNotSpecifiedViewHolder(itemView, listener)

        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_express_search_condition_setting,
                parent,
                false
            )
            // Only item rows need it, to look up the link color.
            val resourceConverter = ResourceHelper(parent.context)
            ExpressSearchConditionSettingViewHolder(itemView, resourceConverter, listener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 /* 0番目は「指定なし」のビュー */) {
            VIEW_TYPE_NOT_SPECIFIED
        } else {
            VIEW_TYPE_ITEM
        }
    }


    /**
     * 特急列車の検索条件設定画面のライストビューで利用するアダプターのリスナー
     */
    interface ExpressSearchConditionSettingAdapterListener {
        /**
         * 「指定なし」のスイッチをONにした時に呼ばれる
         */
        fun onCheckedNotSpecifiedSwitch()

        /**
         * リンク付きの条件名をタップした時に呼ばれる
         * @param url リンク先URL
         */
        fun onClickTextLink(url: String)

        /**
         * CheckBoxをタップした時に呼ばれる
         * @param position アイテムの位置
         * @param isChecked CheckBoxがCheckedかどうか
         */
        fun onChangedItemCheckBox(position: Int, isChecked: Boolean)
    }
}
