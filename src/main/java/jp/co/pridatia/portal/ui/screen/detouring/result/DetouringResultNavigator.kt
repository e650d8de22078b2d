/*
 * Lets the result view model ask its screen to open the sort choice.
 */
package jp.co.pridatia.portal.ui.screen.detouring.result

import jp.co.pridatia.portal.constant.DetourSortType

interface DetouringResultNavigator {
    fun showSortTypeDialog(selectedType: DetourSortType)
}
