/*
 * Row holder for the express-train option. A tap anywhere on the row flips the switch and reports
 * the new state through the callback. bind only sets the switch from the stored value, so it never
 * calls back.
 */
package jp.co.pridatia.portal.ui.screen.transfer.searchcondition

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ViewIds

internal class ExpressViewHolder(
    parent: ViewGroup,
    clickCallback: (Boolean) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.item_search_condition_express, parent, false)
) {

    private val useExpressSwitch: SwitchCompat = itemView.findViewById(ViewIds.useExpressSwitch)

    init {
        itemView.setOnClickListener {
            // The switch is toggled first so that the value reported is the state after the tap.
            useExpressSwitch.toggle()
            clickCallback.invoke(useExpressSwitch.isChecked)
        }
    }

    fun bind(checked: Boolean) {
        useExpressSwitch.isChecked = checked
    }
}
