/*
 * Records whether favourite express data has been migrated. The flag reads false until
 * markFavoriteExpressMigrated stores true, and nothing in this class clears it.
 */
package jp.co.pridatia.portal.util

import android.content.Context

class FavoriteExpressMigrationStorage(private val context: Context) {

    companion object {

    }

    fun markFavoriteExpressMigrated()
            = PreferenceUtils.helper.putBoolean(context, "app_info", "favorite_express_data_migration", true)

    fun isFavoriteExpressMigrated(): Boolean
            = PreferenceUtils.helper.getBoolean(context, "app_info", "favorite_express_data_migration", false)
}
