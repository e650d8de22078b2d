/*
 * Receives push messages and token changes from Firebase Cloud Messaging. An incoming message is
 * turned into an intent, and the current token is fetched asynchronously. The notification is
 * posted only when the message's "token" extra matches that token. A new token is written into the
 * stored settings and sent to the API server.
 */
package jp.co.pridatia.portal.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import jp.co.pridatia.portal.infra.remote.client.SettingRequest
import jp.co.pridatia.portal.notification.push.PushNotificationBuilder
import jp.co.pridatia.portal.util.MySettingConverter

class FcmMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)

        // toIntent exposes the message's data as the extras read below.
        val intent = message?.toIntent() ?: return
        // Only show the notification if it was sent to this device's current token
        FirebaseTokenHelper.requestTokenWithCallbacks(OnSuccessListener { result ->
            if (result.token != intent.getStringExtra("token")) {
                return@OnSuccessListener
            }
            showNotification(intent)
        })
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        token ?: return
        val setting = MySettingConverter.loadMySetting(applicationContext)
        // Loads the saved settings so that only the token changes before they are saved remotely.
        setting.token = token
        SettingRequest(applicationContext, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER)
            .saveSetting(setting, FcmMessagingService::class.java.simpleName)
    }

    /**
     * Nothing is posted if the "notification_id" extra is missing, the built notification is null,
     * or no NotificationManager is available.
     */
    private fun showNotification(intent: Intent) {
        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.notify(
            intent.getStringExtra("notification_id")?.toInt() ?: return,
            PushNotificationBuilder.buildNotification(this, intent) ?: return
        )
    }
}
