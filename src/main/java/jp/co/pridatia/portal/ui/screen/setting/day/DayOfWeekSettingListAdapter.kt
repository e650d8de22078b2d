/*
 * Lists one checkbox row per entry of setting_day_of_week_names, placed between a fixed header row
 * and a fixed footer row. Each day row is bound to the matching index in the shared
 * DayOfWeekSetting. Positions map as header at 0, days at 1..n and footer at n+1, so the day index
 * is the position minus one. Checking or tapping a row registers or unregisters that index
 * directly in dayOfWeekSetting, which DayOfWeekSettingFragment later reads back.
 */
package jp.co.pridatia.portal.ui.screen.setting.day

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.setting.DayOfWeekSetting

/**
 * 曜日設定画面でそれぞれの曜日を列挙するリストアダプターです。
 */
class DayOfWeekSettingListAdapter(
    private val context: Context,
    dayOfWeekSetting: DayOfWeekSetting
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The array's size sets the number of day rows. Name i is paired with day index i in
     * dayOfWeekSetting.
     */
    private val dayOfWeekNames: Array<String> = context.resources.getStringArray(R.array.setting_day_of_week_names)

    /**
     * Exposed so the fragment can read back the object the rows change.
     */
    val dayOfWeekSetting: DayOfWeekSetting = dayOfWeekSetting


    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_FOOTER = 2

        private const val COUNT_HEADER = 1
        private const val COUNT_FOOTER = 1
    }


    /**
     * With seven names this gives 1 + 7 + 1 = 9 rows.
     */
    override fun getItemCount(): Int = COUNT_HEADER + dayOfWeekNames.size + COUNT_FOOTER

    /**
     * With seven names: position 0 is the header, positions 1 to 7 are items and position 8 is the
     * footer.
     */
    override fun getItemViewType(position: Int): Int =
            when (position == 0) {
                true -> VIEW_TYPE_HEADER
                false -> when (position in 1..dayOfWeekNames.size) {
                    true -> VIEW_TYPE_ITEM
                    false -> VIEW_TYPE_FOOTER
                }
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and footer rows are static, so only item rows are bound.
        when (holder.itemViewType) {
            VIEW_TYPE_ITEM -> {
                val itemViewHolder = holder as ItemViewHolder
                // Converts the adapter position to a day index, so position 3 gives index 2.
                itemViewHolder.setDayOfWeek(position - 1)
            }
        }
    }

    /**
     * The else branch covers VIEW_TYPE_ITEM.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_HEADER -> {
            val rootView = LayoutInflater.from(context)
                    .inflate(R.layout.header_day_of_week_setting, parent, false)
            HeaderViewHolder(rootView)
        }
        VIEW_TYPE_FOOTER -> {
            val rootView = LayoutInflater.from(context)
                    .inflate(R.layout.footer_day_of_week_setting, parent, false)
            FooterViewHolder(rootView)
        }
        else -> {
            val rootView = LayoutInflater.from(context)
                    .inflate(R.layout.item_day_of_week_setting, parent, false)
            ItemViewHolder(rootView)
        }
    }


    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * 曜日アイテムを構成する ViewHolder です。
     */
    private inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val name = itemView.findViewById<View>(R.id.item_day_of_week_setting_name) as TextView
        private val checkbox = itemView.findViewById<View>(R.id.item_day_of_week_setting_checkbox) as CheckBox

        init {
            // Tapping anywhere in the row toggles the checkbox, which then fires its change
            // listener.
            itemView.setOnClickListener {
                checkbox.toggle()
            }
        }

        fun setDayOfWeek(position: Int) {
            // The listener is replaced before isChecked is set. A recycled holder's old listener,
            // tied to its previous index, is therefore not fired with this row's state. The new
            // listener fires if the state changes and calls register with the value just read.
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                dayOfWeekSetting.register(position, isChecked)
            }
            checkbox.isChecked = dayOfWeekSetting.isRegistered(position)

            // Uses the same index as the checkbox, so the label and its registration stay paired.
            name.text = dayOfWeekNames[position]
        }
    }

    private class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
