/*
 * Carries out screen-level actions for the destination guide settings: popping the fragment back
 * stack, removing an entry through the favorite use case, vibrating, and showing or dismissing a
 * single retry dialog for a failed station-list load. The dialog reference is kept so a later
 * success or a new failure can dismiss it.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.setting

import android.content.Context
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.infra.usecase.DestinationGuideFavoriteUseCase
import jp.co.pridatia.portal.ui.util.VibrationUtils
import jp.co.pridatia.portal.ui.widget.LoadingLayout

class DestinationGuideSettingNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val useCase: DestinationGuideFavoriteUseCase
) {

    // 駅一覧の読み込み失敗時のリトライダイアログ
    private var loadStationListRetryDialog: AlertDialog? = null

    fun backPage() {
        fragmentManager.popBackStack()
    }

    fun delete(param: DestinationGuideParam) {
        useCase.removeItem(param)
    }

    /**
     * Returns null when no dialog has been shown yet, and Unit otherwise.
     */
    fun dismissLoadStationListRetryDialog(): Unit? {
        return loadStationListRetryDialog?.dismiss()
    }

    fun showLoadStationListRetryDialog(onClickRetryButton: (View?) -> Unit) {
        // Dismisses any earlier dialog first, since the field is about to be overwritten and only
        // the newest dialog can be dismissed later.
        loadStationListRetryDialog?.dismiss()

        val builder = AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
        builder.setTitle(R.string.connection_failure)

        val loadingLayout = LoadingLayout(context).apply {
            setErrorMessage(R.string.common_error_connection)
            setLoadingState(LoadingLayout.LoadingState.ERROR)
            // The reload button runs the caller's retry, while the positive button below only
            // closes the dialog.
            setOnClickReloadButtonListener(onClickRetryButton)
            setReloadButtonVisible(true)
        }
        builder.setView(loadingLayout)
        builder.setPositiveButton(R.string.close) { dialog, _ ->
            dialog.dismiss()
        }
        loadStationListRetryDialog = builder.create()
        loadStationListRetryDialog?.show()
    }

    fun vibrate() {
        VibrationUtils.vibrate(context, 100L)
    }

}
