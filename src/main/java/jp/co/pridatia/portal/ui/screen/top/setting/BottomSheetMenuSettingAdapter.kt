/*
 * Backs a reorderable list of the configurable bottom-sheet menu items, each with a visibility
 * switch. Drags rearrange menuItems in place through onMoved, switch taps flow from each
 * ViewHolder callback into _settings, and the host reads settings and getMenuIndex back when
 * saving.
 */
package jp.co.pridatia.portal.ui.screen.top.setting

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import jp.co.pridatia.portal.ui.screen.top.BottomSheetMenuItem
import jp.co.pridatia.portal.ui.util.ItemTouchHelperUtils

class BottomSheetMenuSettingAdapter(
    initialSettings: Map<BottomSheetMenuItem, Boolean>,
    index: Map<BottomSheetMenuItem, Int>
) : RecyclerView.Adapter<ViewHolder>(), ItemTouchHelperUtils.ItemTouchHelperListener {

    /**
     * Maps each listed item to its current position, so after reordering to [B, A] it gives A to 0
     * and B to 1 in the map as A to 1, B to 0.
     */
    fun getMenuIndex(): Map<BottomSheetMenuItem, Int> = BottomSheetMenuItem.values().filter { menuItems.contains(it) }.map {
        it to menuItems.indexOf(it)
    }.toMap()

    private val menuIndexMap = index.toMutableMap()
    override fun onMoved(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder) {
        val oldItem = (oldHolder as ViewHolder).menu ?: return
        val newItem = (newHolder as ViewHolder).menu ?: return
        // With [A, B, C], dropping A on C takes index 2, removal gives [B, C], and insertion at 2
        // gives [B, C, A].
        val index = menuItems.indexOf(newItem)
        menuItems.remove(oldItem)
        menuItems.add(index, oldItem)
    }

    private val _settings = initialSettings.toMutableMap()
    val settings: Map<BottomSheetMenuItem, Boolean> = _settings

    override fun getItemCount(): Int = menuItems.size

    // Configurable menu items, ordered by their saved index
    private val menuItems by lazy {
        BottomSheetMenuItem.values()
                    .filter { it.settingEnabled }
                    .sortedBy {
                        // Items with no saved index sort first, because null keys compare lowest;
                        // ties keep the enum order.
                        menuIndexMap[it]
                    }
                    .toMutableList()
    }

    override fun onRemoved(position: Int) = Unit

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = ViewHolder(
        parent
    ) { menu, direct ->
        _settings[menu] = direct
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val menu = menuItems[position]
        holder.bind(menu, settings[menu])
    }
}
