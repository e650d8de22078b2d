/*
 * Performs a one-time move of gender, birth year and the push flag from the "notification_config"
 * preferences into UserInfoStore. A version marker is kept in a separate preferences file and is
 * set to 1 after every call. The copy therefore runs only while the marker is 0 or below, which in
 * practice means on the first call.
 */
package jp.co.pridatia.portal.util

import android.content.Context
import jp.co.pridatia.portal.constant.GenderType
import jp.co.pridatia.portal.infra.remote.model.setting.UserInfo

object PreferenceMigration {
    private const val PREF_NAME_MIGRATION = "pref_name_migration"
    private const val PREF_KEY_CURRENT_VERSION = "pref_key_current_version"

    // Copies the old notification settings into the user info settings once
    @JvmStatic
    fun migrate(context: Context) {
        // The marker reads 0 when it has never been written.
        if (getStoredVersion(context) <= 0) {
            val genderType = GenderType.from(
                PreferenceUtils.getString(
                    context,
                    "notification_config",
                    "user_settings_sex",
                    GenderType.NONE.stringValue
                )
            )
            // -1 is used as the missing birth year, the same default that
            // UserInfoStore.loadUserInfo uses.
            val birthYear = PreferenceUtils.getInt(
                context,
                "notification_config",
                "user_settings_birth_year",
                -1
            )
            val isPushNotificationEnabled = PreferenceUtils.getBoolean(
                context,
                "notification_config",
                "user_settings_notification",
                true
            )

            // The single old push flag fills both the event and the hiking notification settings,
            // in the order loadUserInfo builds UserInfo.
            UserInfoStore.saveUserInfo(
                context,
                UserInfo(
                    genderType,
                    birthYear,
                    isPushNotificationEnabled,
                    isPushNotificationEnabled
                )
            )
        }

        // Runs on every call, including when the copy was skipped, so the marker stays at 1.
        setCurrentVersion(context)
    }

    private fun getStoredVersion(context: Context): Int {
        return PreferenceUtils.getInt(
            context,
            PREF_NAME_MIGRATION,
            PREF_KEY_CURRENT_VERSION,
            0
        )
    }

    private fun setCurrentVersion(context: Context) {
        PreferenceUtils.putInt(
            context,
            PREF_NAME_MIGRATION,
            PREF_KEY_CURRENT_VERSION,
            1
        )
    }
}
