/*
 * Maps deep-link paths on the intent's data URI to screens: "/top" clears the back stack,
 * "/train/location" opens a train location page from query parameters, and "/ikisakiannai" opens a
 * destination guide list. matchesIntent and the actionType field use the same path lookup, so an
 * intent that passes the check resolves to a non-null type in execute.
 */
package jp.co.pridatia.portal.intent.action

import android.content.Intent
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.destinationguide.list.DestinationGuideListFragment
import jp.co.pridatia.portal.ui.screen.line.location.ExternalExecutedTrainLocationFragment

class FunctionIntentAction(
    intent: Intent,
    private val activity: BaseActivity
) : IntentAction(intent) {
    companion object FunctionIntentActionCompanion {
        fun matchesIntent(intent: Intent): Boolean {
            return FunctionIntentActionType.fromPath(intent.data?.path) != null
        }
    }

    private enum class FunctionIntentActionType(private val path: String) {
        TOP("/top"), TRAIN_LOCATION("/train/location"), DESTINATION_GUIDE_LIST("/ikisakiannai");

        companion object {
            /**
             * Paths must match exactly, so a trailing slash or a null path yields null.
             */
            fun fromPath(path: String?): FunctionIntentActionType? = values().firstOrNull {
                it.path == path
            }
        }
    }

    private val actionType = FunctionIntentActionType.fromPath(intent.data?.path)

    override fun execute() {
        when (actionType) {
            FunctionIntentActionType.TOP -> activity.pageController.clearBackStack()
            // With no data URI, this is null and all three ids are passed as null.
            FunctionIntentActionType.TRAIN_LOCATION -> intent.data.run {
                activity.pageController.addPage(ExternalExecutedTrainLocationFragment.newInstance(
                    lineId = this?.getQueryParameter("lineId"),
                    companyId = this?.getQueryParameter("companyId"),
                    stationId = this?.getQueryParameter("stationId")
                ), replaceIfShown = true)
            }
            // If no param can be built from the intent, the return leaves execute without adding a
            // page.
            FunctionIntentActionType.DESTINATION_GUIDE_LIST -> activity.pageController.addPage(
                DestinationGuideListFragment.newInstance(
                    DestinationGuideParam.createFromIntentAction(intent) ?: return
                ), replaceIfShown = true
            )
            null -> {}
        }
    }
}
