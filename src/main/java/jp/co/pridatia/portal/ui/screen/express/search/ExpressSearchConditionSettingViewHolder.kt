/*
 * Binds one condition row: a checkbox whose row tap reports the new checked state with the data
 * index, and a condition name that acts as a link when the item has a url. Because rows are
 * recycled, each bind resets the listeners and text color set by the previous item.
 */
package jp.co.pridatia.portal.ui.screen.express.search

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.ExpressSearchConditionType
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * 特急列車の検索条件設定画面のライストビューで利用する ViewHolder
 */
class ExpressSearchConditionSettingViewHolder(
    private val view: View,
    private val resourceConverter: ResourceHelper,
    private val listener: ExpressSearchConditionSettingAdapter.ExpressSearchConditionSettingAdapterListener
) : RecyclerView.ViewHolder(view) {

    private val conditionName: TextView = view.findViewById(R.id.conditionName)

    private val checkBox: CheckBox = view.findViewById(R.id.checkBox)

    /**
     * Captured before any bind changes the color, so rows without a link can return to the
     * layout's original colors.
     */
    private val defaultTextColors = conditionName.textColors




    fun setData(
        position: Int,
        data: ExpressSearchConditionType.ExpressSearchConditionData
    ) {
        // Reset on every bind because a recycled view gets a new position; the toggle runs first
        // so the listener receives the state after the tap.
        view.setOnClickListener {
            checkBox.toggle()
            listener.onChangedItemCheckBox(position, checkBox.isChecked)
        }

        conditionName.setText(data.resId)

        checkBox.isChecked = data.isChecked

        // With no url, the link listener, clickability and blue color left from an earlier bind
        // are removed, and setData returns before the link setup below.
        val url = data.url ?: run {
            conditionName.setOnClickListener(null)
            conditionName.isClickable = false
            conditionName.setTextColor(defaultTextColors)
            return
        }
        conditionName.setOnClickListener {
            listener.onClickTextLink(url)
        }
        conditionName.setTextColor(resourceConverter.getColor(R.color.blue_light))


    }
}
