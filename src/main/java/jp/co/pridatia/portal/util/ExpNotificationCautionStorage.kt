/*
 * Stores one caution flag under pref_key_exp_notification_caution. It reads as true until
 * setExpNotificationCaution stores a value.
 */
package jp.co.pridatia.portal.util

import android.content.Context

class ExpNotificationCautionStorage(private val context: Context) {

    companion object {

    }

    fun isExpNotificationCaution(): Boolean
            = PreferenceUtils.helper.getBoolean(
        context,
        "pref_name_exp_notification_caution",
        "pref_key_exp_notification_caution",
        true)

    fun setExpNotificationCaution(isShow : Boolean) {
        PreferenceUtils.helper.putBoolean(context, "pref_name_exp_notification_caution", "pref_key_exp_notification_caution", isShow)
    }
}
