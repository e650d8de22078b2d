/*
 * Shows a date picker limited to a start and end date that opens on a target date; create passes
 * all three through the fragment arguments. When the positive button is pressed, the picked day is
 * built into a Calendar and handed to the listener set by setListener, and then the dialog closes.
 * createView must run before that button is pressed, because it is what sets the picker the button
 * reads.
 */
package jp.co.pridatia.portal.ui.screen.timetable.result

import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import java.util.Calendar
import java.util.Date
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment

/**
 * 時刻表の日付指定ダイアログ。選択できるのは開始日から終了日まで
 */
class TimetableResultDatePickerDialogFragment : BaseDialogFragment() {

    companion object {
        private const val BUNDLE_KEY_START = "bundle_key_start"
        private const val BUNDLE_KEY_END = "bundle_key_end"
        private const val BUNDLE_KEY_TARGET = "bundle_key_target"

        /**
         * The dates travel in the arguments, which the system keeps when it recreates the
         * fragment; the listener is a plain field and is not kept.
         */
        fun create(start: Date, end: Date, target: Date) = TimetableResultDatePickerDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(BUNDLE_KEY_START, start)
                putSerializable(BUNDLE_KEY_END, end)
                putSerializable(BUNDLE_KEY_TARGET, target)
            }
        }
    }

    private var listener: ((Calendar) -> Unit)? = null

    private lateinit var datePicker: DatePicker

    /**
     * 「設定」で選ばれた日付を受け取る
     */
    fun setListener(listener: (Calendar) -> Unit) {
        this.listener = listener
    }

    override fun createTitle(): View? = null

    override fun createDialogBuilder(): AlertDialog.Builder =
        super.createDialogBuilder().apply {
            // Calendar.getInstance starts from the current moment and only the date fields are
            // replaced, so the time of day handed on is the time of the tap.
            setPositiveButton(R.string.setting) { di, _ ->
                listener?.invoke(Calendar.getInstance().apply {
                    set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                })
                di.dismiss()
            }
            setNegativeButton(R.string.close) { di, _ -> di.dismiss() }
        }

    override fun createView(): View = DatePicker(context).also { picker ->
        val target = Calendar.getInstance().apply { time = arguments?.getSerializable(BUNDLE_KEY_TARGET) as Date }
        picker.minDate = (arguments?.getSerializable(BUNDLE_KEY_START) as Date).time
        picker.maxDate = (arguments?.getSerializable(BUNDLE_KEY_END) as Date).time
        picker.updateDate(target[Calendar.YEAR], target[Calendar.MONTH], target[Calendar.DAY_OF_MONTH])
        datePicker = picker
    }
}
