/*
 * Chooses an action for an incoming Intent and runs it against the given activity. resolveAction
 * tests the matchers in a fixed order: event web view, train-info notification, express
 * notification, then function. It returns the first that matches, so an intent matching several is
 * handled only by the earliest.
 */
package jp.co.pridatia.portal.intent.dispatch

import android.content.Intent
import jp.co.pridatia.portal.intent.action.EventWebViewIntentAction
import jp.co.pridatia.portal.intent.action.ExpressNotificationIntentAction
import jp.co.pridatia.portal.intent.action.FunctionIntentAction
import jp.co.pridatia.portal.intent.action.IntentAction
import jp.co.pridatia.portal.intent.action.LineInfoDetailIntentAction
import jp.co.pridatia.portal.ui.screen.BaseActivity

internal class IntentActionDispatcher {

    companion object {
        /**
         * Intentを処理する
         * @param intent IntentActionを求めるIntent
         */
        @JvmStatic
        fun dispatch(intent: Intent, activity: BaseActivity) {
            // When no matcher applies, resolveAction gives null and dispatch does nothing.
            resolveAction(intent, activity)?.let {
                return it.execute()
            }
        }

        /**
         * intentから適切な[IntentAction]を生成し提供する
         *
         * @param intent IntentActionを求めるIntent
         * @param activity 対象のBaseActivity
         * @return [IntentAction]
         */
        internal fun resolveAction(intent: Intent, activity: BaseActivity): IntentAction? {
            if (EventWebViewIntentAction.isEventWebViewIntent(intent)) {
                return EventWebViewIntentAction(intent, activity)
            }
            // 運行情報詳細
            if (LineInfoDetailIntentAction.isFromTrainInfoNotification(intent)) {
                return LineInfoDetailIntentAction(intent, activity)
            }
            // Reached only after the event web view and train-info tests have both failed.
            if (ExpressNotificationIntentAction.matchesExpressIntent(intent)) {
                return ExpressNotificationIntentAction(intent, activity)
            }
            if (FunctionIntentAction.matchesIntent(intent)) {
                return FunctionIntentAction(intent, activity)
            }
            // どこにも当てはまらない場合
            return null
        }
    }
}
