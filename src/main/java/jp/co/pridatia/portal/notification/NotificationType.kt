/*
 * Lists the app's notification kinds. Each entry pairs a channel id with string resources for its
 * name and description and with an importance. NotificationChannelRegistrar builds the channels
 * from these entries, and intent actions compare extras against the ids.
 */
package jp.co.pridatia.portal.notification

import android.app.NotificationManager
import androidx.annotation.StringRes
import jp.co.pridatia.portal.R

enum class NotificationType(
    val channelId: String,
    @StringRes val nameResId: Int,
    @StringRes val descriptionResId: Int,
    val importance: Int
) {
    TRAIN_INFO("traffic", R.string.notification_channel_name_train_info, R.string.notification_channel_description_train_info, NotificationManager.IMPORTANCE_DEFAULT),
    EVENT("event", R.string.notification_channel_name_event, R.string.notification_channel_description_event, NotificationManager.IMPORTANCE_DEFAULT),
    HIKING("hiking", R.string.notification_channel_name_hiking, R.string.notification_channel_description_hiking, NotificationManager.IMPORTANCE_DEFAULT),
    HIKING_CANCEL("hiking_cancel", R.string.notification_channel_name_hiking_cancel, R.string.notification_channel_description_hiking_cancel, NotificationManager.IMPORTANCE_DEFAULT),
    /**
     * These two express ids are the "kind" values that ExpressNotificationIntentAction accepts.
     */
    EXPRESS_SERVICE("express_service", R.string.notification_channel_name_express_service, R.string.notification_channel_description_express_service, NotificationManager.IMPORTANCE_DEFAULT),
    EXPRESS_REMINDER("express_reminder", R.string.notification_channel_name_express_reminder, R.string.notification_channel_description_express_reminder, NotificationManager.IMPORTANCE_DEFAULT);

    companion object {
        /**
         * A null or unknown id returns null. The ids differ across entries, so at most one
         * matches.
         */
        fun findByChannelId(channelId: String?): NotificationType? =
            NotificationType.values().firstOrNull { it.channelId == channelId }
    }
}
