/*
 * Builds one inflated menu item view for each BottomSheetMenuItem value up front, then shows a
 * filtered, ordered subset of those views in the grid. Every change to the order map, to per-item
 * selection or to the detour flag goes through updateLayout. updateLayout clears the grid and
 * re-adds the views, so the bindings persist while the grid's children are rebuilt.
 */
package jp.co.pridatia.portal.ui.screen.top

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.gridlayout.widget.GridLayout
import jp.co.pridatia.portal.databinding.BottomSheetMenuItemBinding

class BottomSheetGridLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr) {

    /**
     * Read at click time, so it can be set or replaced after construction; while it is null,
     * clicks do nothing.
     */
    var onClickHandler: ((BottomSheetMenuItem) -> Unit)? = null

    /**
     * Every item starts selected, and associateBy keeps enum declaration order, which decides ties
     * in sortKey.
     */
    private val bindingMap = BottomSheetMenuItem.values().map {
        BottomSheetMenuItemBinding
                .inflate(LayoutInflater.from(context), this, false)
                .apply {
                    menuItem = it
                    root.setOnClickListener { _ ->
                        onClickHandler?.invoke(it)
                    }
                    selected = true
                }
    }.associateBy { it.menuItem!! }

    private var indexMap: Map<BottomSheetMenuItem, Int>? = null

    init {
        updateLayout()
    }

    // Position from indexMap when it holds a non-negative value, otherwise the item's id.
    private fun sortKey(binding: BottomSheetMenuItemBinding): Int {
        // With indexMap {TRANSFER=0, TRAIN_INFO=1}, TRANSFER gets 0, TRAIN_INFO gets 1 and
        // TIMETABLE falls back to its id 5; DETOUR_ROUTE falls back to id 0 and ties with
        // TRANSFER, and the stable sort keeps it first by declaration order.
        return binding.menuItem?.let { item ->
            indexMap?.get(item)?.takeIf { it >= 0 }
                ?: item.id
        } ?: 0
    }

    private fun updateLayout() {
        removeAllViews()
        bindingMap.values
                .filter {
                    it.selected == true
                }.sortedBy { sortKey(it) }
                .forEach {
                    when (it.menuItem) {
                        // DETOUR_ROUTE needs isShowDetourRoute as well as being selected; NONE is
                        // never added.
                        BottomSheetMenuItem.DETOUR_ROUTE -> if (isShowDetourRoute) {
                            addView(it.root)
                        }
                        BottomSheetMenuItem.NONE -> return@forEach
                        else -> addView(it.root)
                    }
                }
    }

    fun updateIndex(index: Map<BottomSheetMenuItem, Int>) {
        indexMap = index
        updateLayout()
    }

    fun updateSettings(settings: Map<BottomSheetMenuItem, Boolean>) {
        settings.forEach { (item, selected) ->
            val binding = bindingMap[item] ?: return@forEach
            binding.selected = selected
        }
        updateLayout()
    }

    var isShowDetourRoute = false
        set(value) {
            // An unchanged value returns early, so no rebuild happens.
            if (field == value) {
                return
            }
            field = value

            updateLayout()
        }
}
