/*
 * Turns an incoming push Intent's string extras into a displayable Notification, or null. The
 * "kind" extra picks a NotificationType. That type decides which screen a tap opens and gives the
 * notification's channel id. The tap target is wrapped in an immutable PendingIntent whose request
 * code comes from "notification_id" (0 when absent). The remaining extras fill the ticker, title
 * and text.
 */
package jp.co.pridatia.portal.notification.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.intent.action.EventWebViewIntentAction
import jp.co.pridatia.portal.intent.action.ExpressNotificationIntentAction
import jp.co.pridatia.portal.intent.action.LineInfoDetailIntentAction
import jp.co.pridatia.portal.notification.NotificationType

object PushNotificationBuilder {

    /**
     * Looks up the type from the "kind" extra; a null result makes buildNotification return null.
     */
    private fun Intent.parseNotificationType(): NotificationType? =
        NotificationType.findByChannelId(getStringExtra("kind"))

    private fun Intent.getRouteId(): String? =
        getStringExtra("route_id")

    fun buildNotification(
        context: Context,
        intent: Intent
    ): Notification? {
        val routeId = intent.getRouteId()
        // Bails out before any PendingIntent or notification is built when no type matches, so
        // callers must handle null.
        val notificationType = intent.parseNotificationType() ?: return null
        // The when has a branch for each listed type and yields the Intent that a tap on the
        // notification launches.
        val destinationIntent = when (notificationType) {
            // A missing "map_id" becomes 0, while a non-numeric one makes toInt throw
            // NumberFormatException out of buildNotification.
            NotificationType.TRAIN_INFO -> LineInfoDetailIntentAction.createIntent(
                context,
                intent.getStringExtra("ntj_line_code"),
                intent.getStringExtra("map_id")?.toInt() ?: 0
            )
            // EVENT, HIKING and HIKING_CANCEL all open the same web view with the "url" extra;
            // only the argument style differs.
            NotificationType.EVENT -> EventWebViewIntentAction.createIntent(
                context,
                intent.getStringExtra("url")
            )
            NotificationType.HIKING -> EventWebViewIntentAction.createIntent(
                context = context,
                url = intent.getStringExtra("url")
            )
            NotificationType.HIKING_CANCEL -> EventWebViewIntentAction.createIntent(
                context = context,
                url = intent.getStringExtra("url")
            )
            // Both express types pass their own channel id together with the "route_id" extra, so
            // the two share one destination screen.
            NotificationType.EXPRESS_SERVICE ->
                ExpressNotificationIntentAction.createIntent(
                    context,
                    notificationType.channelId,
                    routeId
                )
            NotificationType.EXPRESS_REMINDER ->
                ExpressNotificationIntentAction.createIntent(
                    context,
                    notificationType.channelId,
                    routeId
                )
        }

        // destinationIntentからPendingIntentを生成
        val pendingIntent = PendingIntent.getActivity(
            context,
            intent.getStringExtra("notification_id")?.toInt() ?: 0, // RequestCode
            destinationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // The channel id is the type's own. The "message" extra fills both the collapsed text and
        // the BigTextStyle expanded text. Auto-cancel removes the notification once the content
        // intent is tapped.
        return NotificationCompat.Builder(context, notificationType.channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.ic_launcher
                )
            )
            // Ticker
            .setTicker(intent.getStringExtra("ticker"))
            // 通知表示時間
            .setWhen(System.currentTimeMillis())
            // ステータスから削除可能にするかどうか
            .setAutoCancel(true)
            // 複数行表示の設定
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(intent.getStringExtra("message"))
            )
            // タップ後の処理を設定（Intentは外だし）
            .setContentIntent(pendingIntent)
            // Title
            .setContentTitle(intent.getStringExtra("title"))
            // 本文
            .setContentText(intent.getStringExtra("message"))
            // サウンドとバイブレーション
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
            // ビルド
            .build()
    }

}
