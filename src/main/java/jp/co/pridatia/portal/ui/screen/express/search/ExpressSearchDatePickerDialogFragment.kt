/*
 * Shows a dialog for choosing a boarding date and time, with a paged day picker plus hour and
 * ten-minute pickers. The target fragment supplies the ExpressSearchViewModel. createView reads
 * the ViewModel's boardingCalendar to preset the pickers, and the Setting button writes the chosen
 * date and time back through setBoardingDate. The picker fields are lateinit and only assigned in
 * createView, so the button handler depends on that method having run first.
 */
package jp.co.pridatia.portal.ui.screen.express.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.ui.widget.DatePickerPagerAdapter
import java.util.Calendar
import java.util.Date

class ExpressSearchDatePickerDialogFragment : BaseDialogFragment() {

    companion object {
        private const val BUNDLE_KEY_MAX_DATE = "bundle_key_max_date"

        /**
         * The given date becomes the pager adapter's maximum date. The target fragment is kept so
         * that this dialog resolves the same ViewModel instance that fragment owns.
         */
        fun newInstance(targetFragment: Fragment, date: Date?): ExpressSearchDatePickerDialogFragment =
            ExpressSearchDatePickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_MAX_DATE, date)
                }
                setTargetFragment(targetFragment, 0)
            }
    }

    /**
     * This is null when no target fragment is set, and then the dialog neither presets the pickers
     * nor saves a result.
     */
    private val expressSearchViewModel by lazy {
        targetFragment?.run {
            ViewModelProviders.of(this).get(ExpressSearchViewModel::class.java)
        }
    }

    private lateinit var datePicker: View
    private lateinit var hourPicker: NumberPicker
    private lateinit var minutePicker: NumberPicker
    private lateinit var currentTimeButton: View
    private lateinit var datePickerViewPager: ViewPager

    override fun createTitle(): View? = null

    override fun createDialogBuilder(): AlertDialog.Builder =
        super.createDialogBuilder().apply {
            setPositiveButton(R.string.setting) { di, _ ->
                val adapter = datePickerViewPager.adapter as DatePickerPagerAdapter
                val date = adapter.dateAt(datePickerViewPager.currentItem)
                // Picker values are indices into displayedValues, so minute index 3 reads "30" and
                // becomes 30.
                val hour = hourPicker.displayedValues[hourPicker.value].toInt()
                val minute = minutePicker.displayedValues[minutePicker.value].toInt()
                // Starts from the day on the current page and overwrites only the hour and minute,
                // so every other field keeps whatever the adapter's date holds.
                val dateTimeCal = Calendar.getInstance().apply {
                    time = date
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, minute)
                }
                val boardingDateTime = dateTimeCal.time
                expressSearchViewModel?.setBoardingDate(boardingDateTime)
                di.dismiss()
            }

            setNegativeButton(R.string.close) { di, _ ->
                di.dismiss()
            }
        }

    override fun createView(): View =
        LayoutInflater.from(context)
            .inflate(R.layout.dialog_date_picker, view as ViewGroup?, false).also { view ->
                datePicker = view.findViewById(R.id.datePicker)
                hourPicker = view.findViewById(R.id.hourPicker)
                minutePicker = view.findViewById(R.id.minutePicker)
                currentTimeButton = view.findViewById(R.id.currentTimeButton)

                val viewPager = datePicker.findViewById<ViewPager>(R.id.viewPager)
                val maxDate = arguments?.getSerializable(BUNDLE_KEY_MAX_DATE) as? Date
                // The adapter's callback receives a Calendar and moves the pager to that day's
                // page. It uses the datePickerViewPager field, which is assigned right after the
                // adapter is built.
                viewPager.adapter = DatePickerPagerAdapter(maxDate) { cal ->
                    val position = (viewPager.adapter as? DatePickerPagerAdapter)?.positionOf(cal)
                    if (position != null) datePickerViewPager.currentItem = position
                }
                datePickerViewPager = viewPager

                // The arrow buttons step the pager one page back or forward.
                datePicker.findViewById<View>(R.id.leftButton).setOnClickListener {
                    datePickerViewPager.currentItem = datePickerViewPager.currentItem - 1
                }
                datePicker.findViewById<View>(R.id.rightButton).setOnClickListener {
                    datePickerViewPager.currentItem = datePickerViewPager.currentItem + 1
                }

                hourPicker.maxValue = 23
                hourPicker.minValue = 0
                hourPicker.displayedValues = (0..23).map { it.toString() }.toTypedArray()

                // Minutes are offered in ten-minute steps, so indices 0 to 5 show 00, 10 and so on
                // up to 50.
                minutePicker.maxValue = 5
                minutePicker.minValue = 0
                minutePicker.displayedValues = (0..5).map { "${it}0" }.toTypedArray()
                // Wrapping the minute wheel carries into the hour. Going from 00 back to 50 lowers
                // the hour by one, and going from 50 forward to 00 raises it, so 10:50 becomes
                // 11:00.
                minutePicker.setOnValueChangedListener { picker, oldVal, newVal ->
                    when {
                        oldVal == 0 && newVal == 5 -> hourPicker.value = hourPicker.value - 1
                        oldVal == 5 && newVal == 0 -> hourPicker.value = hourPicker.value + 1
                        else -> {
                            // NO-OP
                        }
                    }
                }

                // Presets the pickers from the ViewModel's stored boarding time. The current-time
                // button below runs the same setup with the current time instead.
                val calendar = expressSearchViewModel?.boardingCalendar
                setUpPickerView(calendar, datePickerViewPager, hourPicker, minutePicker)

                currentTimeButton.setOnClickListener {
                    setUpPickerView(
                        Calendar.getInstance(),
                        datePickerViewPager,
                        hourPicker,
                        minutePicker
                    )
                }
            }

    private fun getCurrentDateCal() = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, getMinimum(Calendar.HOUR_OF_DAY))
        set(Calendar.MINUTE, getMinimum(Calendar.MINUTE))
        set(Calendar.SECOND, getMinimum(Calendar.SECOND))
        set(Calendar.MILLISECOND, getMinimum(Calendar.MILLISECOND))
    }

    private fun setUpPickerView(
        calendar: Calendar?,
        pager: ViewPager,
        hourPicker: NumberPicker,
        minutePicker: NumberPicker
    ) {
        // A null calendar leaves the pager and both pickers unchanged.
        if (calendar == null) return
        pager.currentItem = (pager.adapter as DatePickerPagerAdapter).positionOf(calendar)
        val minute = calendar.get(Calendar.MINUTE)
        // A minute value off a ten-minute mark is rounded up to the next mark. For example, 10:23
        // gives minute index 2 + 1 = 3, which shows as 10:30.
        when {
            // ちょうど10分単位の場合
            minute % 10 == 0 -> {
                hourPicker.value = calendar.get(Calendar.HOUR_OF_DAY)
                minutePicker.value = minute / 10
            }
            // 50分以降の場合は繰り上げ
            50 < minute -> {
                // Past minute 50, the hour is moved forward by one before it is read.
                calendar.add(Calendar.HOUR_OF_DAY, 1)
                hourPicker.value = calendar.get(Calendar.HOUR_OF_DAY)
                minutePicker.value = calendar.get(Calendar.MINUTE) / 10 + 1
            }
            else -> {
                hourPicker.value = calendar.get(Calendar.HOUR_OF_DAY)
                minutePicker.value = calendar.get(Calendar.MINUTE) / 10 + 1
            }
        }
    }
}
