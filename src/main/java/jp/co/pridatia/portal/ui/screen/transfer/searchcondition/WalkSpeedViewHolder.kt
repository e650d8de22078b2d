/*
 * Displays one walking-speed option as a row in a RecyclerView, with its icon, title, description
 * and a radio button. Tapping anywhere on the row passes the option that was last bound to the
 * callback.
 */
package jp.co.pridatia.portal.ui.screen.transfer.searchcondition

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ViewIds
import jp.co.pridatia.portal.constant.WalkSpeed

internal class WalkSpeedViewHolder(
    parent: ViewGroup,
    clickCallback: (WalkSpeed) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_search_condition_walk_speed, parent, false)
) {

    /**
     * This is assigned only in bind. A click before the first bind would throw on the
     * uninitialised lateinit field.
     */
    private lateinit var walkSpeed: WalkSpeed

    private val icon = itemView.findViewById<ImageView>(ViewIds.image)
    private val textView = itemView.findViewById<TextView>(ViewIds.walkSpeedTitle)
    private val subTextView = itemView.findViewById<TextView>(ViewIds.walkSpeedDescription)
    private val radioButton = itemView.findViewById<RadioButton>(ViewIds.walkSpeedRadioButton)

    init {
        // The field is read at click time, so after recycling the callback receives the option
        // bound most recently.
        itemView.setOnClickListener { clickCallback(walkSpeed) }
    }

    fun bind(walkSpeed: WalkSpeed, checked: Boolean) {
        this.walkSpeed = walkSpeed
        icon.setImageResource(walkSpeed.iconRes)
        textView.setText(walkSpeed.stringRes)
        subTextView.setText(walkSpeed.descriptionRes)
        // Selection is decided by the caller. Every bind overwrites the previous checked state, so
        // recycled rows do not keep a stale check.
        radioButton.isChecked = checked
    }
}
