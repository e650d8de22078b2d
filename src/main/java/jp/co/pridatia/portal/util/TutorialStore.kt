/*
 * Holds a single "display_tutorial_v2" flag under "app_info". It reads false until
 * markTutorialShown writes true, and nothing here sets it back.
 */
package jp.co.pridatia.portal.util

import android.content.Context

class TutorialStore {
    companion object {
        @JvmStatic
        fun isTutorialShown(context: Context): Boolean {
            return PreferenceUtils.getBoolean(
                context,
                "app_info",
                "display_tutorial_v2",
                false
            )
        }

        @JvmStatic
        fun markTutorialShown(context: Context) {
            PreferenceUtils.putBoolean(
                context,
                "app_info",
                "display_tutorial_v2",
                true
            )
        }
    }
}
