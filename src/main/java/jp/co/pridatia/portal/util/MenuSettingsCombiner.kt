/*
 * Turns the latest values array from combineLatest into a map, treating each element as a pair of
 * menu item and Boolean. If a menu item appears in more than one pair, the later pair overwrites
 * the earlier one in the map.
 */
package jp.co.pridatia.portal.util

import io.reactivex.functions.Function
import jp.co.pridatia.portal.ui.screen.top.BottomSheetMenuItem

// combineLatest で受け取ったペアの配列を Map にまとめる
class MenuSettingsCombiner<T : Any, R : Any>
    : Function<Array<Any>, R> {

    override fun apply(it: Array<Any>): R
            = it.asList().map {
        @Suppress("UNCHECKED_CAST")
        it as T
    }.let {
        @Suppress("UNCHECKED_CAST")
        it as List<Pair<BottomSheetMenuItem, Boolean>>
    }.toMap() as R
}
