/*
 * Stores the express notification flag under express_notification in app_info, defaulting to true
 * when unset. The getter, the Flowable and the setter share one file, key and default, so they
 * must be changed together.
 */
package jp.co.pridatia.portal.util

import android.content.Context
import io.reactivex.Flowable

class ExpressNotificationStorage(private val context: Context) {

    fun isExpressNotification(): Boolean
            = PreferenceUtils.helper.getBoolean(
        context,
        "app_info",
        "express_notification",
        true
    )

    fun observeExpressNotification() : Flowable<Boolean> = PreferenceUtils.helper.observeBoolean(
        context,
        "app_info",
        "express_notification",
        true
    )

    fun setExpressNotification(isExpress: Boolean) {
            PreferenceUtils.helper.putBoolean(
            context,
            "app_info",
            "express_notification",
            isExpress
        )
    }

    companion object {

    }
}
