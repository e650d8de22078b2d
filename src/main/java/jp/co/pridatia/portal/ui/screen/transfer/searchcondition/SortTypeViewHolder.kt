/*
 * Displays one sort option as a row in a RecyclerView, with its name, an optional second line and
 * a radio button. Tapping anywhere on the row passes the option that was last bound to the
 * callback.
 */
package jp.co.pridatia.portal.ui.screen.transfer.searchcondition

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ViewIds
import jp.co.pridatia.portal.constant.SortType

internal class SortTypeViewHolder(
    parent: ViewGroup,
    clickCallback: (SortType) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_search_condition_sort_type, parent, false)
) {

    /**
     * This is set only by bind. A click that arrives before the first bind would throw, because
     * the lateinit field is still uninitialised.
     */
    private lateinit var sortType: SortType

    private val textView = itemView.findViewById<TextView>(ViewIds.sortTypeName)
    private val subTextView = itemView.findViewById<TextView>(ViewIds.sortTypeSubName)
    private val radioButton = itemView.findViewById<RadioButton>(ViewIds.sortTypeRadioButton)

    init {
        // The field is read when the click happens, so a recycled row reports whichever option it
        // was most recently bound to.
        itemView.setOnClickListener { clickCallback(sortType) }
    }

    fun bind(sortType: SortType, checked: Boolean) {
        this.sortType = sortType
        textView.setText(sortType.stringRes)
        // With no sub-label the view is set to GONE rather than left empty, so a recycled row
        // drops both the old text and its space.
        sortType.subStringRes?.let {
            subTextView.visibility = View.VISIBLE
            subTextView.setText(it)
        } ?: run {
            subTextView.visibility = View.GONE
        }
        // The checked state comes from the caller, so the holder does not track which option is
        // selected.
        radioButton.isChecked = checked
    }
}
