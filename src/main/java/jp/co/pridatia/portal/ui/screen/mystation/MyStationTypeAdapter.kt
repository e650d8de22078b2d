/*
 * Spinner adapter that shows each station type's localized display name and maps a type back to
 * its row.
 */
package jp.co.pridatia.portal.ui.screen.mystation

import android.content.Context
import android.widget.ArrayAdapter
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.MyStationType

class MyStationTypeAdapter(
        context: Context,
        private var myStationTypeList: Array<MyStationType>
) : ArrayAdapter<String>(
        context,
        R.layout.item_spinner,
        myStationTypeList.map { context.getString(it.displayNameId) }
) {

    // Rows match array indexes because the labels were built from the same array in order. A type
    // that is not in the array returns -1.
    fun getPosition(myStationType: MyStationType): Int =
            myStationTypeList.indexOf(myStationType)
}
