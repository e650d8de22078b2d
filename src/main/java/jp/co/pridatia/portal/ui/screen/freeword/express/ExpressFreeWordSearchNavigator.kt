/*
 * Lets the ViewModel drive the search fragment's page, list display, query text and keyboard.
 */
package jp.co.pridatia.portal.ui.screen.freeword.express

/**
 * 特急駅検索 Fragment Navigator
 */
internal interface ExpressFreeWordSearchNavigator {
    fun backPage()
    fun showItemList()
    fun showAutoCompleteList()
    fun clearText()
    fun hideSoftwareKeyboard()
}
