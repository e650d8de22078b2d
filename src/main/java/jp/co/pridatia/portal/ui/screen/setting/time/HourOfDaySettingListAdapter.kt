/*
 * Binds the hour-of-day choices as a list with one header row followed by one checkbox row per
 * entry of the setting_hour_of_day_names string array. Item positions are shifted by COUNT_HEADER
 * so each row maps to an index into both the names array and hourOfDaySetting, and checking or
 * unchecking a row registers that index in hourOfDaySetting directly.
 */
package jp.co.pridatia.portal.ui.screen.setting.time

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.setting.HourOfDaySetting

class HourOfDaySettingListAdapter(
    private val context: Context,
    val hourOfDaySetting: HourOfDaySetting
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val COUNT_HEADER = 1
    }

    private val hourOfDayNames: Array<String> = context.resources.getStringArray(R.array.setting_hour_of_day_names)

    /**
     * With, say, 24 names this returns 25: the header at position 0 plus one row per name.
     */
    override fun getItemCount(): Int {
        return COUNT_HEADER + hourOfDayNames.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // Position 5 binds index 4 because the header takes position 0; the header row needs
            // no binding.
            VIEW_TYPE_ITEM -> {
                (holder as ItemViewHolder).setHourOfDay(position - COUNT_HEADER)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.header_hour_of_day_setting, parent, false)
                HeaderViewHolder(view)
            }
            VIEW_TYPE_ITEM -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_hour_of_day_setting, parent, false)
                ItemViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_hour_of_day_setting, parent, false)
                ItemViewHolder(view)
            }
        }
    }

    private class HeaderViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    private inner class ItemViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val name: TextView = itemView.findViewById(R.id.item_hour_of_day_setting_name)
        private val checkbox: CheckBox = itemView.findViewById(R.id.item_hour_of_day_setting_checkbox)

        init {
            // Tapping anywhere on the row toggles the checkbox, which fires the checked-change
            // listener set in setHourOfDay.
            itemView.setOnClickListener {
                checkbox.toggle()
            }
        }

        fun setHourOfDay(position: Int) {

            // The listener is replaced before isChecked is assigned because a recycled holder
            // still carries the listener for its previous index, and assigning first would write
            // this row's state into that other index. In this order, any change event registers
            // this index with the value just read.
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                hourOfDaySetting.register(position, isChecked)
            }

            checkbox.isChecked = hourOfDaySetting.isRegistered(position)
            name.text = hourOfDayNames[position]

        }
    }
}
