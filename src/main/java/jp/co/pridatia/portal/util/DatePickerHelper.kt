/*
 * Builds a DatePickerDialog preset to a given date, or to now when the date is null. It uses
 * custom positive and negative buttons, optional whole-day min and max bounds, and spinners on
 * pre-Lollipop versions. Instead of a date-set listener, the positive button reads the picker's
 * year, month and day at click time into a fresh Calendar and hands it to onSet. The negative
 * button runs an empty handler.
 */
package jp.co.pridatia.portal.util

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.Window
import java.util.Calendar
import java.util.Date
import jp.co.pridatia.portal.R

object DatePickerHelper {
    /**
     * True only on Samsung devices with an SDK from Lollipop up to but not including M; evaluated
     * once, when the object is initialised.
     */
    private val needsThemeWrapper = Build.MANUFACTURER.equals("samsung", true)
            && Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT
            && Build.VERSION.SDK_INT < Build.VERSION_CODES.M

    fun createDatePickerDialog(
        context: Context,
        date: Date?,
        minDate: Date?,
        maxDate: Date?,
        onSet: ((Calendar) -> Unit)?
    ): DatePickerDialog {
        val themedContext =
            if (needsThemeWrapper)
                // On those devices the dialog is built on a Holo Light dialog theme wrapper rather
                // than on the caller's context.
                ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog)
            else context

        val calendar = Calendar.getInstance().apply { setTime(date ?: Date()) }
        // The listener is null because date delivery happens through the positive button set
        // below; the MONTH value is zero-based, as the dialog expects.
        val datePickerDialog = DatePickerDialog(
            themedContext,
            R.style.datepicker,
            null,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        ).apply {
            setButton(
                DatePickerDialog.BUTTON_POSITIVE,
                context.getString(R.string.setting)
            ) { dialog, which -> onDateSet(onSet, this, dialog, which) }

            setButton(
                DatePickerDialog.BUTTON_NEGATIVE,
                context.getString(R.string.cancel)
            ) { dialog, which -> onCancel(dialog, which) }

            // Drops the title bar; this must happen before the dialog's content is created, and
            // the safe call skips it when there is no window.
            window?.requestFeature(Window.FEATURE_NO_TITLE)

            if (maxDate != null) {
                // Moves the bound to the last millisecond of maxDate's day, so a maxDate of 10:30
                // becomes 23:59:59.999 and that whole day stays selectable.
                val max = Calendar.getInstance().apply {
                    setTime(maxDate)
                    this[Calendar.HOUR_OF_DAY] = getMaximum(Calendar.HOUR_OF_DAY)
                    this[Calendar.MINUTE] = getMaximum(Calendar.MINUTE)
                    this[Calendar.SECOND] = getMaximum(Calendar.SECOND)
                    this[Calendar.MILLISECOND] = getMaximum(Calendar.MILLISECOND)
                }
                datePicker.maxDate = max.timeInMillis
            }

            if (minDate != null) {
                // Moves the bound back to 00:00:00.000 of minDate's day, so the day stays
                // selectable even when minDate carries a later time.
                val min = Calendar.getInstance().apply {
                    setTime(minDate)
                    this[Calendar.HOUR_OF_DAY] = getMinimum(Calendar.HOUR_OF_DAY)
                    this[Calendar.MINUTE] = getMinimum(Calendar.MINUTE)
                    this[Calendar.SECOND] = getMinimum(Calendar.SECOND)
                    this[Calendar.MILLISECOND] = getMinimum(Calendar.MILLISECOND)
                }
                datePicker.minDate = min.timeInMillis
            }

            // Below Lollipop, the calendar view is hidden and the spinners are shown instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                datePicker.calendarViewShown = false
                datePicker.spinnersShown = true
            }
        }
        return datePickerDialog
    }

    private fun onCancel(
        @Suppress("UNUSED_PARAMETER") dialogInterface: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int
    ) {
    }

    /**
     * dialog is the DatePickerDialog captured as this inside the apply block, so the picker values
     * read here are the ones current at the click.
     */
    private fun onDateSet(
        onSet: ((Calendar) -> Unit)?,
        dialog: DatePickerDialog,
        @Suppress("UNUSED_PARAMETER") dialogInterface: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int
    ) {
        // getInstance keeps the current time of day and time zone, and only year, month and day
        // are replaced; the zero-based month passes through unchanged.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, dialog.datePicker.year)
            set(Calendar.MONTH, dialog.datePicker.month)
            set(Calendar.DAY_OF_MONTH, dialog.datePicker.dayOfMonth)
        }

        onSet?.invoke(calendar)
    }
}
