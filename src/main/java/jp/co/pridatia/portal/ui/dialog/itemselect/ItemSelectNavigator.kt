/*
 * Actions the selection view model asks its dialog to perform.
 */
package jp.co.pridatia.portal.ui.dialog.itemselect

interface ItemSelectNavigator {
    fun onItemSelected(position: Int)
    fun dismissDialog()
}
