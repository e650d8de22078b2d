/*
 * Holder for the fixed icon-description row; the link's click listener is set once at creation and
 * opens the description through the navigator, so nothing needs binding.
 */
package jp.co.pridatia.portal.ui.screen.express.search.result

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R

/**
 * アイコンの説明文を表現するViewHolderです。
 */
class ExpressSearchResultSummaryIconDescriptionViewHolder(
        itemView: View,
        navigator: ExpressSearchResultNavigator
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.findViewById<View>(R.id.iconDescriptionLink).setOnClickListener {
            navigator.showIconDescription()
        }
    }
}
