/*
 * After the app is updated, schedules a one-time SendSettingWorker that runs only when the device
 * is connected to a network.
 */
package jp.co.pridatia.portal.intent.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import jp.co.pridatia.portal.work.SendSettingWorker

class AppUpdateBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        intent ?: return
        // Any other broadcast delivered to this receiver is ignored.
        if (intent.action != "android.intent.action.MY_PACKAGE_REPLACED") {
            return
        }

        // Re-send the user's settings once a network connection is available after an app update
        runCatching {
            val constraints =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val request = OneTimeWorkRequestBuilder<SendSettingWorker>().setConstraints(constraints)
                .build()
            WorkManager.getInstance().enqueue(request)
        }
    }
}
