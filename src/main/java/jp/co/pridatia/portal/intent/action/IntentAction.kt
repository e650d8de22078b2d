/*
 * Base for one-shot handlers that hold an intent and act on it in execute.
 */
package jp.co.pridatia.portal.intent.action

import android.content.Intent

abstract class IntentAction(
    protected val intent: Intent
) {
    abstract fun execute()
}
