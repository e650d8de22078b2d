/*
 * Keeps the installed package's version code in the "app_info" preferences and compares it with
 * the running package's code. isUpdateRequired is true when the stored value is lower. Because the
 * stored default is 0, it is also true on first run. updateStoredVersion then writes the current
 * code, so later checks return false until the version code rises again.
 */
package jp.co.pridatia.portal.util

import android.content.Context
import android.content.pm.PackageManager

class AppVersionStore {
    companion object {
        @JvmStatic
        fun updateStoredVersion(context: Context) {
            if (!isUpdateRequired(context)) return
            saveVersionCode(context)
        }

        @JvmStatic
        fun getVersionName(context: Context): String {
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

        @JvmStatic
        fun isUpdateRequired(context: Context): Boolean {
            // Stored 0 with installed 5 gives true, and stored 5 with installed 5 gives false; a
            // stored code above the installed one also gives false.
            return getStoredVersionCode(context) < getVersionCode(context)
        }

        private fun getVersionCode(context: Context): Int {
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                // A failed lookup returns 0, so isUpdateRequired is false against any stored code
                // of 0 or more.
                0
            }
        }

        private fun getStoredVersionCode(context: Context): Int {
            return PreferenceUtils.getInt(
                context,
                "app_info",
                "version_code",
                0
            )
        }

        private fun saveVersionCode(context: Context) {
            PreferenceUtils.putInt(
                context,
                "app_info",
                "version_code",
                getVersionCode(context)
            )
        }
    }
}
