/*
 * Stores whether each bottom sheet menu item is shown, as one boolean per item name in the
 * bottom_sheet_menu_setting preferences, defaulting to true so unset items are shown. The load
 * method reads a snapshot, the observe method combines one stream per item through
 * MenuSettingsCombiner into a map, and the save method writes each entry.
 */
package jp.co.pridatia.portal.util

import android.content.Context
import io.reactivex.Observable
import jp.co.pridatia.portal.ui.screen.top.BottomSheetMenuItem

class BottomSheetMenuSettings(private val context: Context) {

    companion object {

    }

    fun loadMenuSettings(): Map<BottomSheetMenuItem, Boolean>
            = BottomSheetMenuItem.values().map {
        it to PreferenceUtils.helper.getBoolean(
            context,
            "bottom_sheet_menu_setting",
            it.name,
            true
        )
    }.toMap()

    fun observeMenuSettings(): Observable<Map<BottomSheetMenuItem, Boolean>>
            = BottomSheetMenuItem.values().map { i ->
        PreferenceUtils.helper.observeBoolean(
            context,
            "bottom_sheet_menu_setting",
            i.name,
            true
        ).map { i to it }.toObservable()
    }.let {
        // A new map is emitted whenever any single item's flag changes, once all items have
        // emitted at least once.
        Observable.combineLatest(
            it,
            MenuSettingsCombiner<Pair<BottomSheetMenuItem, Boolean>, Map<BottomSheetMenuItem, Boolean>>()
        )
    }

    /**
     * Items absent from the map keep their previous setting.
     */
    fun saveMenuSettings(map: Map<BottomSheetMenuItem, Boolean>) =
            map.forEach { (item, isDisplay) ->
                PreferenceUtils.helper.putBoolean(
                    context,
                    "bottom_sheet_menu_setting",
                    item.name,
                    isDisplay
                )
            }
}
