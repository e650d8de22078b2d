/*
 * Screen actions the search fragment performs for its view model, which holds it as navigator.
 */
package jp.co.pridatia.portal.ui.screen.freeword.top

interface FreeWordSearchNavigator {

    fun showRouteMap()

    fun showItemList()

    fun showAutoCompleteList()

    fun hideSoftwareKeyboard()

    fun clearText()

    fun backPage()

    fun showPermissionErrorMessage()

    fun showLocationErrorMessage()
}
