/*
 * Gathers the My Station screens' UI side effects behind one class: dialogs, toasts, popping the
 * back stack and vibration. The progress and error dialogs are built once at construction and
 * reused. The retry dialog is rebuilt on each show and replaces the previous one. The search
 * dialog fragment is kept in a field so it can be dismissed later.
 */
package jp.co.pridatia.portal.ui.screen.mystation

import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.repository.MyStationRepository
import jp.co.pridatia.portal.ui.util.VibrationUtils
import jp.co.pridatia.portal.ui.widget.LoadingLayout

class MyStationNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val repository: MyStationRepository
) {
    private var loadStationListRetryDialog: AlertDialog? = null
    /**
     * Assigned only by showMyStationSearchDialogFragment, so dismissMyStationSearchDialogFragment
     * throws if it runs before any show.
     */
    private lateinit var myStationSearchDialogFragment: MyStationSearchDialogFragment
    private val progressDialog = ProgressDialog(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
        .apply {
            setTitle(R.string.setting_post_title)
            setMessage(context.getString(R.string.setting_post_message))
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            // The positive button, labelled cancel, releases the repository before dismissing;
            // closing with the back key also works because the dialog is cancelable, but that path
            // skips repository.release().
            setButton(
                ProgressDialog.BUTTON_POSITIVE,
                context.getString(R.string.cancel)
            ) { _, _ ->
                repository.release()
                dismiss()
            }
        }
    /**
     * Yes closes the dialog and pops the back stack; no only closes it.
     */
    private val errorDialog = AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
        .setTitle(R.string.connection_failure)
        .setMessage(R.string.confirmation_discard_change)
        .setPositiveButton(R.string.yes) { dialogInterface, _ ->
            dialogInterface.dismiss()
            backPage()
        }
        .setNegativeButton(R.string.no) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        .create()

    fun backPage() {
        fragmentManager.popBackStack()
    }

    /**
     * Does nothing when the retry dialog has never been shown.
     */
    fun dismissLoadStationListRetryDialog() = loadStationListRetryDialog?.dismiss()

    fun dismissMyStationSearchDialogFragment() {
        myStationSearchDialogFragment.dismiss()
    }

    fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * Removes the station through the repository passed in, not the navigator's own field.
     */
    fun showDeleteConfirmDialog(repository: MyStationRepository, myStation: MyStation) {
        AlertDialog.Builder(context)
            .setIcon(R.drawable.icon_delete)
            .setTitle(R.string.deregistration)
            .setMessage(
                context.getString(
                    R.string.confirmation_deregistration, myStation.stationName
                )
            )
            .setPositiveButton(R.string.yes) { _, _ ->
                repository.removeStation(myStation)
            }
            .setNegativeButton(R.string.no, null)
            .create()
            .show()
    }

    fun showDuplicatedToast() {
        Toast.makeText(context, R.string.my_station_search_duplicated, Toast.LENGTH_SHORT).show()
    }

    fun showErrorDialog() {
        errorDialog.show()
    }

    fun showLoadStationListRetryDialog(onClickRetryButton: (View) -> Unit) {
        // The old dialog is dismissed before its reference is overwritten, so at most one retry
        // dialog stays visible.
        loadStationListRetryDialog?.dismiss()

        loadStationListRetryDialog = AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
            .setTitle(R.string.connection_failure)
            .setView(LoadingLayout(context).apply {
                setErrorMessage(R.string.common_error_connection)
                setLoadingState(LoadingLayout.LoadingState.ERROR)
                setOnClickReloadButtonListener(onClickRetryButton)
                setReloadButtonVisible(true)
            })
            .setNegativeButton(R.string.close) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .create()

        loadStationListRetryDialog?.show()
    }

    fun showMyStationSearchDialogFragment() {
        // Each call creates a new fragment and overwrites the field, so a later dismiss reaches
        // only the latest one.
        myStationSearchDialogFragment = MyStationSearchDialogFragment.newInstance(repository, this)
        myStationSearchDialogFragment.show(fragmentManager, null)
    }

    fun showMyStationSearchFromRouteMapDialogFragment() {
        // This variant is not stored, so this class has no method that dismisses it.
        MyStationSearchFromRouteMapDialogFragment.newInstance(repository, this)
            .show(fragmentManager, null)
    }

    fun showOverTrainDataLimit() {
        Toast.makeText(
            context,
            R.string.my_station_over_train_data_limit,
            Toast.LENGTH_LONG
        ).show()
    }

    fun showPostCompletedToast() {
        Toast.makeText(context, R.string.setting_complete, Toast.LENGTH_SHORT).show()
    }

    fun showProgressDialog() {
        progressDialog.show()
    }

    fun showReachedLimitToast() {
        Toast.makeText(
            context,
            context.getString(R.string.registered_limit, 3),
            Toast.LENGTH_SHORT
        ).show()
    }

    fun vibrate() {
        // Vibrates for 100 milliseconds.
        VibrationUtils.vibrate(context, 100L)
    }
}
