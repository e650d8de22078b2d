/*
 * Persists the display order of the bottom sheet menu items as one integer per item, keyed by the
 * item's name in the pref_menu_item_index preferences. loadMenuOrder sorts all items by their
 * stored value and renumbers them. observeMenuOrder streams the raw stored values through
 * MenuOrderCombiner, and saveMenuOrder writes each position back.
 */
package jp.co.pridatia.portal.util

import android.content.Context
import io.reactivex.Observable
import jp.co.pridatia.portal.ui.screen.top.BottomSheetMenuItem

class BottomSheetMenuOrder(private val context: Context) {

    companion object {

    }

    fun loadMenuOrder(): Map<BottomSheetMenuItem, Int> {
        // Items with no stored value sort by their own id. The result is renumbered densely from
        // 0, so stored values 5, 9 and 2 become positions 1, 2 and 0. sortedWith is stable, so
        // items with equal values keep the declaration order of values().
        return BottomSheetMenuItem.values().sortedWith( Comparator {
                lhs, rhs -> compareValues(
                PreferenceUtils.helper.getInt(
                    context,
                    "pref_menu_item_index",
                    lhs.name,
                    lhs.id
                ),
                PreferenceUtils.helper.getInt(
                    context,
                    "pref_menu_item_index",
                    rhs.name,
                    rhs.id
                ))
        }).mapIndexed { i, it ->
            it to i
        }.toMap()
    }

    fun observeMenuOrder(): Observable<Map<BottomSheetMenuItem, Int>>
            = BottomSheetMenuItem.values().map { i ->
        PreferenceUtils.helper.observeInt(
            context,
            "pref_menu_item_index",
            i.name,
            -1
        ).map { i to it }.toObservable()
    }.let {
        // Unlike loadMenuOrder, unset items emit -1 here and the stored numbers pass through
        // without renumbering. combineLatest emits only after every item's stream has emitted
        // once, then again on each change.
        Observable.combineLatest(
            it,
            MenuOrderCombiner<Pair<BottomSheetMenuItem, Int>, Map<BottomSheetMenuItem, Int>>()
        )
    }

    /**
     * Only items present in the map are written; other items keep their stored value.
     */
    fun saveMenuOrder(index: Map<BottomSheetMenuItem, Int>) =
            index.forEach { (item, position) ->
                PreferenceUtils.helper.putInt(
                    context,
                    "pref_menu_item_index",
                    item.name,
                    position
                )
            }
}
