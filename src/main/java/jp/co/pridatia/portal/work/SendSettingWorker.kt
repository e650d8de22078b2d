/*
 * A worker that asks for a Firebase instance ID token. In the callback it loads the stored
 * setting, puts the new token into it and syncs it to the API server.
 */
package jp.co.pridatia.portal.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import jp.co.pridatia.portal.infra.remote.client.SettingRequest
import jp.co.pridatia.portal.notification.FirebaseTokenHelper
import jp.co.pridatia.portal.util.MySettingConverter

class SendSettingWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    /**
     * The token from the result replaces whatever token the loaded setting held before the sync
     * request is sent.
     */
    private fun sendSettingWithToken(result: com.google.firebase.iid.InstanceIdResult) {
        val setting = MySettingConverter.loadMySetting(context)
        setting.token = result.token
        SettingRequest(context, jp.co.pridatia.portal.constant.Url.BASE_URL_API_SERVER).syncSetting(setting, "SendSettingWorker")
    }

    /**
     * Success is returned once requestTokenWithCallbacks returns without throwing. Only an
     * exception thrown from that call gives failure.
     */
    override fun doWork(): Result {
        return try {
            FirebaseTokenHelper.requestTokenWithCallbacks(this::sendSettingWithToken)
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
