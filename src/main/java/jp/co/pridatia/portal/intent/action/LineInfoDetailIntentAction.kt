/*
 * Opens line info detail from train info notification intents. createIntent packs the line id, the
 * condition id and a marker flag, isFromTrainInfoNotification detects the flag, and execute
 * rebuilds the LineInfoDetailFragment from the extras.
 */
package jp.co.pridatia.portal.intent.action

import android.content.Context
import android.content.Intent
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailFragment

class LineInfoDetailIntentAction(
    intent: Intent,
    private val activity: BaseActivity
) : IntentAction(intent) {
    companion object LineInfoDetailIntentActionCompanion {
        fun isFromTrainInfoNotification(intent: Intent): Boolean {
            // Intents without the flag read as false.
            return intent.getBooleanExtra("key_from_train_info_notification", false)
        }

        /**
         * conditionId is an Int, so execute reads it back with getIntExtra.
         */
        fun createIntent(context: Context, lineId: String?, conditionId: Int): Intent {
            return Intent(context, BaseActivity::class.java).apply {
                putExtra("key_line_id", lineId)
                putExtra("key_condition_id", conditionId)
                putExtra("key_from_train_info_notification", true)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }

    override fun execute() {
        // Without a line id, nothing is shown.
        val lineId = intent.getStringExtra("key_line_id") ?: return
        // A missing condition id becomes 0.
        val conditionId = intent.getIntExtra("key_condition_id", 0)

        activity.pageController.addPage(
            LineInfoDetailFragment.newInstance(conditionId, lineId),
            replaceIfShown = true
        )
    }
}
