/*
 * Turns express notification intents into an ExpressNotificationFragment page. createIntent stores
 * the channel kind and the route id as extras on an intent for BaseActivity. matchesExpressIntent
 * accepts the intent when the kind equals either express channel id, and execute reads the route
 * id back for the fragment.
 */
package jp.co.pridatia.portal.intent.action

import android.content.Context
import android.content.Intent
import jp.co.pridatia.portal.notification.NotificationType
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationFragment

class ExpressNotificationIntentAction(
    intent: Intent,
    private val activity: BaseActivity
) : IntentAction(intent) {
    companion object ExpressNotificationIntentActionCompanion {
        fun matchesExpressIntent(intent: Intent): Boolean {
            // Any other or missing kind is rejected, including the ids of the other
            // NotificationType entries.
            return intent.getStringExtra("kind") == NotificationType.EXPRESS_SERVICE.channelId || intent.getStringExtra("kind") == NotificationType.EXPRESS_REMINDER.channelId
        }

        fun createIntent(context: Context, kind: String, routeId: String?): Intent {
            return Intent(context, BaseActivity::class.java).apply {
                putExtra("kind", kind)
                putExtra("route_id", routeId)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }

    override fun execute() {
        val fragment =
            ExpressNotificationFragment.newInstance(intent.getStringExtra("route_id"))
        activity.pageController.addPage(fragment)
    }
}
