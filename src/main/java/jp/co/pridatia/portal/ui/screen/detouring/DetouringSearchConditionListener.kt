/*
 * Callback through which the search-condition page returns the chosen sort type.
 */
package jp.co.pridatia.portal.ui.screen.detouring

import jp.co.pridatia.portal.constant.DetourSortType

/**
 * [DetouringSearchConditionFragment]を表示しているActivityやFragmentに実装して渡す
 */
interface DetouringSearchConditionListener {
    fun onFinishSetting(sortType: DetourSortType)
}
