/*
 * Registers one notification channel per NotificationType, taking the id, localized name,
 * description and importance from each entry.
 */
package jp.co.pridatia.portal.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

object NotificationChannelRegistrar {
    @JvmStatic
    fun createChannels(context: Context) {
        // Creating a channel whose id already exists updates it instead of adding another, so
        // repeated calls do not duplicate channels.
        context.getSystemService(NotificationManager::class.java)
            .createNotificationChannels(buildChannels(context))
    }

    private fun buildChannels(context: Context): List<NotificationChannel> {
        return NotificationType.values().map { notificationType ->
            NotificationChannel(
                notificationType.channelId,
                context.getString(notificationType.nameResId),
                notificationType.importance
            ).apply {
                description = context.getString(notificationType.descriptionResId)
            }
        }
    }
}
