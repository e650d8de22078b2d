/*
 * Callback that receives the chosen position and its item, or null.
 */
package jp.co.pridatia.portal.ui.dialog.itemselect

interface ItemSelectListener<T> {
    fun onSelectItem(position: Int, item: T?)
}
