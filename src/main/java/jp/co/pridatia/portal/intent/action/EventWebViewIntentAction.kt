/*
 * Opens an event web view page for intents that carry a "url" query parameter on the data URI or a
 * "url" extra. The companion detects and builds such intents, and execute passes the URL to the
 * activity's page controller.
 */
package jp.co.pridatia.portal.intent.action

import android.content.Context
import android.content.Intent
import jp.co.pridatia.portal.ui.screen.BaseActivity

class EventWebViewIntentAction(
    intent: Intent,
    private val activity: BaseActivity
) : IntentAction(intent) {
    companion object EventWebViewIntentActionCompanion {
        fun isEventWebViewIntent(intent: Intent): Boolean {
            return !(intent.data?.getQueryParameter("url")).isNullOrEmpty() ||
                !intent.getStringExtra("url").isNullOrEmpty()
        }

        fun createIntent(context: Context, url: String?): Intent {
            return Intent(context, BaseActivity::class.java).apply {
                putExtra("url", url)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }

    /**
     * The query parameter wins. An empty one still hides the extra, because ?: only falls back on
     * null.
     */
    override fun execute() =
        activity.pageController.addEventWebViewPage(
            intent.data?.getQueryParameter("url") ?: intent.getStringExtra("url")
        )
}
