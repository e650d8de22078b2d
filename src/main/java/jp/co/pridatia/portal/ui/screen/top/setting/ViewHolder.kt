/*
 * Inflates and binds one row of the menu setting list: an icon, a title and a visibility switch.
 * Tapping anywhere on the row flips the switch and reports the new state, with the bound menu
 * item, to the callback the adapter supplies.
 */
package jp.co.pridatia.portal.ui.screen.top.setting

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ViewIds
import jp.co.pridatia.portal.ui.screen.top.BottomSheetMenuItem
import jp.co.pridatia.portal.ui.util.VibrationUtils

import android.view.ViewGroup
import android.view.LayoutInflater

class ViewHolder(
    parent: ViewGroup,
    private val clickCallback: (menu: BottomSheetMenuItem, direct: Boolean) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(
            R.layout.item_bottom_sheet_menu_setting,
            parent,
            false
        )
) {
    var menu: BottomSheetMenuItem? = null
    private val icon = itemView.findViewById<ImageView>(ViewIds.icon)
    private val title = itemView.findViewById<TextView>(ViewIds.title)
    private val menuVisible = itemView.findViewById<SwitchCompat>(ViewIds.menuVisible)

    init {
        itemView.setOnClickListener {
            menuVisible.toggle()
            // Before bind has set menu, the switch still toggles but nothing is reported.
            menu?.let { clickCallback(it, menuVisible.isChecked) }
        }
        itemView.setOnLongClickListener {
            VibrationUtils.vibrate(parent.context, 100)
            // Returning true consumes the long press after the vibration.
            true
        }
    }

    fun bind(
        menu: BottomSheetMenuItem,
        isVisible: Boolean?
    ) {
        this.menu = menu
        menu.smallIconRes?.let { icon.setImageResource(it) }
        menu.titleRes?.let { title.setText(it) }
        // A null visibility keeps whatever checked state the switch already had.
        isVisible ?: return
        menuVisible.isChecked = isVisible
    }
}
