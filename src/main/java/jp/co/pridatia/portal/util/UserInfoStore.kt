/*
 * Saves and loads UserInfo as four entries in "pref_name_user_info_config": two notification
 * flags, the gender string and the birth year. saveUserInfo writes every field, and loadUserInfo
 * reads them back with defaults. A load before any save gives both notifications enabled,
 * GenderType.NONE and birth year -1. PreferenceMigration seeds these entries through saveUserInfo.
 */
package jp.co.pridatia.portal.util

import android.content.Context
import jp.co.pridatia.portal.constant.GenderType
import jp.co.pridatia.portal.infra.remote.model.setting.UserInfo

class UserInfoStore {
    companion object {
        @JvmStatic
        fun loadUserInfo(context: Context): UserInfo {
            val isEnabledEventNotification = PreferenceUtils.getBoolean(
                context,
                "pref_name_user_info_config",
                "pref_key_user_info_event_notification_enabled",
                true
            )
            val isEnabledHikingNotification = PreferenceUtils.getBoolean(
                context,
                "pref_name_user_info_config",
                "pref_key_user_info_hiking_notification_enabled",
                true
            )
            val genderString = PreferenceUtils.getString(
                context,
                "pref_name_user_info_config",
                "pref_key_user_info_gender",
                GenderType.NONE.stringValue
            )
            // The stored string becomes a GenderType through GenderType.from, and saveUserInfo
            // writes its stringValue back, so the two sides stay symmetric.
            val gender = GenderType.from(genderString)
            val birthYear = PreferenceUtils.getInt(
                context,
                "pref_name_user_info_config",
                "pref_key_user_info_birth_year",
                -1
            )
            // The argument order is gender, birth year, event flag, hiking flag, the same order
            // PreferenceMigration uses when it builds UserInfo.
            return UserInfo(
                gender,
                birthYear,
                isEnabledEventNotification,
                isEnabledHikingNotification
            )
        }

        @JvmStatic
        fun saveUserInfo(context: Context, userInfo: UserInfo) {
            PreferenceUtils.putBoolean(
                context,
                "pref_name_user_info_config",
                "pref_key_user_info_event_notification_enabled",
                userInfo.isEnabledEventNotification
            )
            PreferenceUtils.putBoolean(
                context,
                "pref_name_user_info_config",
                "pref_key_user_info_hiking_notification_enabled",
                userInfo.isEnabledHikingNotification
            )
            PreferenceUtils.putString(
                context,
                "pref_name_user_info_config",
                "pref_key_user_info_gender",
                userInfo.genderType.stringValue
            )
            // -1 is written as it stands when the birth year is unset, matching the default that
            // loadUserInfo reads.
            PreferenceUtils.putInt(
                context,
                "pref_name_user_info_config",
                "pref_key_user_info_birth_year",
                userInfo.birthYear
            )
        }
    }
}
