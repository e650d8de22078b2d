/*
 * Shows a dialog for picking an express notification time as an hour from 0 to 31 and minutes in
 * ten-minute steps, prefilled from the time passed to newInstance. When the user confirms, the
 * chosen pair goes back to the target fragment through the listener, together with the row
 * position the dialog was opened for. A time of 0:00 is refused with a toast. Create the dialog
 * through newInstance, because the lazy fields read the arguments and the target fragment set
 * there.
 */
package jp.co.pridatia.portal.ui.screen.express.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.ExpressNotificationTime
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment

class ExpressNotificationTimeSettingDialogFragment : BaseDialogFragment() {

    companion object {
        private const val BUNDLE_KEY_POSITION = "bundle_key_position"
        private const val BUNDLE_KEY_NOTIFICATION_TIME = "bundle_key_notification_time"

        /**
         * Fails at once with IllegalArgumentException when the caller does not implement the
         * listener, so the later cast in listener cannot fail for dialogs built here. Position and
         * time go into the arguments bundle so they are restored with the fragment.
         */
        fun newInstance(position: Int, notificationTime: ExpressNotificationTime, fragment: Fragment): ExpressNotificationTimeSettingDialogFragment {
            require(fragment is ExpressNotificationSettingDialogFragmentListener) { "$fragment should implement ExpressNotificationSettingDialogFragmentListener" }
            ExpressNotificationTimeSettingDialogFragment().let {
                it.setTargetFragment(fragment, 0)
                it.arguments = Bundle().apply {
                    putInt(BUNDLE_KEY_POSITION, position)
                    putSerializable(BUNDLE_KEY_NOTIFICATION_TIME, notificationTime)
                }
                return it
            }
        }
    }

    interface ExpressNotificationSettingDialogFragmentListener {
        fun onSelectedNotificationTime(position: Int, notificationTime: ExpressNotificationTime)
    }

    /**
     * Resolved on first use, from the target fragment set in newInstance.
     */
    private val listener: ExpressNotificationSettingDialogFragmentListener by lazy { targetFragment as ExpressNotificationSettingDialogFragmentListener }

    /**
     * Falls back to 0 when no arguments were set.
     */
    private val position: Int by lazy { arguments?.getInt(BUNDLE_KEY_POSITION) ?: 0 }

    private val notificationTime: ExpressNotificationTime by lazy { arguments?.getSerializable(BUNDLE_KEY_NOTIFICATION_TIME) as ExpressNotificationTime }

    /**
     * Index i shows "i", so the picker value and the parsed hour match; for example, value 7
     * yields 7.
     */
    private val hourPickerDisplayValues = (0..31).map { "$it" }.toTypedArray()

    /**
     * Labels run from "00" to "50"; picker value 3 shows "30", which is parsed back as 30 minutes.
     */
    private val minutePickerDisplayValues = (0..5).map { "$it" + "0" }.toTypedArray()

    private lateinit var hourPicker: NumberPicker

    private lateinit var minutePicker: NumberPicker

    override fun createView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_express_notification_time_setting, view as ViewGroup?, false)
        hourPicker = view.findViewById<NumberPicker>(R.id.hourPicker).apply {
            maxValue = 31
            minValue = 0
            value = notificationTime.hour
            displayedValues = hourPickerDisplayValues
        }
        minutePicker = view.findViewById<NumberPicker>(R.id.minutePicker).apply {
            maxValue = 5
            minValue = 0
            // Integer division floors the minute to its ten-minute slot. For example, 25 becomes
            // index 2, shown as "20", so confirming without moving the picker stores 20.
            value = notificationTime.minute / 10
            displayedValues = minutePickerDisplayValues
        }
        return view
    }

    override fun createTitle(): View {
        return (LayoutInflater.from(context).inflate(R.layout.dialog_title, view as ViewGroup?, false) as TextView).apply {
            setText(R.string.notification_setting)
        }
    }

    override fun createDialogBuilder(): AlertDialog.Builder {
        return super.createDialogBuilder()
            .setPositiveButton(R.string.setting) { dialog, _ ->
                val newHour = hourPickerDisplayValues[hourPicker.value].toInt()
                val newMinute = minutePickerDisplayValues[minutePicker.value].toInt()
                // A time of 0 hours and 0 minutes is not accepted: the listener is not called and
                // only a toast is shown.
                if (newHour != 0 || newMinute != 0) {
                    listener.onSelectedNotificationTime(position, ExpressNotificationTime(newHour, newMinute))
                    dialog.dismiss()
                } else {
                    Toast.makeText(context, R.string.suggestion_notification_time_setting, Toast.LENGTH_SHORT).show()
                }
            }.setNegativeButton(R.string.close) { dialog, _ -> dialog.dismiss() }
    }
}
