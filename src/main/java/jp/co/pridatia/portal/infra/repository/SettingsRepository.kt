/*
 * Reads, observes and saves two maps for the bottom sheet menu: whether each item is enabled,
 * through BottomSheetMenuSettings, and each item's position, through BottomSheetMenuOrder.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Observable
import jp.co.pridatia.portal.ui.screen.top.BottomSheetMenuItem
import jp.co.pridatia.portal.util.BottomSheetMenuOrder
import jp.co.pridatia.portal.util.BottomSheetMenuSettings
import jp.co.pridatia.portal.util.ContextHolder

class SettingsRepository(
    private val accessor: BottomSheetMenuSettings,
    private val index: BottomSheetMenuOrder,
    private val list: ContextHolder
) {
    /**
     * Both maps are keyed by BottomSheetMenuItem but are stored apart, so saving an order leaves
     * the enabled flags unchanged.
     */
    fun getSettings(): Map<BottomSheetMenuItem, Boolean> = accessor.loadMenuSettings()

    fun getIndex(): Map<BottomSheetMenuItem, Int> = index.loadMenuOrder()

    fun observeSettings(): Observable<Map<BottomSheetMenuItem, Boolean>> {
        return accessor.observeMenuSettings()
    }

    fun observeIndex(): Observable<Map<BottomSheetMenuItem, Int>> {
        return index.observeMenuOrder()
    }

    fun saveSettings(settings: Map<BottomSheetMenuItem, Boolean>) =
        accessor.saveMenuSettings(settings)

    /**
     * The parameter shadows the index property, so this.index is needed to reach the store.
     */
    fun saveIndex(index: Map<BottomSheetMenuItem, Int>) =
        this.index.saveMenuOrder(index)
}
