/*
 * Reports first boot by reading first_boot in app_info, which is true when unset; nothing in this
 * class writes the flag.
 */
package jp.co.pridatia.portal.util

import android.content.Context

class FirstBootChecker {

    companion object {

        @JvmStatic
        fun isFirstBoot(context: Context): Boolean
                = PreferenceUtils.helper.getBoolean(
            context,
            "app_info",
            "first_boot",
            true)
    }
}
