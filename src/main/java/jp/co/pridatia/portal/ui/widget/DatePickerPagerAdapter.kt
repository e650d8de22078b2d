/*
 * Pages are computed rather than stored: each page's day is the first day plus its position in
 * days, and positionOf maps a day back to a position. Both ends are cut to midnight, so the times
 * of day of the given dates never change the page count.
 */
package jp.co.pridatia.portal.ui.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import java.util.Calendar
import java.util.Date
import jp.co.pridatia.portal.util.DateUtils

/**
 * One page per day from minDate (today when null) to maxDate (minDate's day when null). Tapping a
 * page's date hands its calendar to onClick.
 */
class DatePickerPagerAdapter(
    minDate: Date?,
    maxDate: Date?,
    private val onClick: (Calendar) -> Unit
) : PagerAdapter() {

    constructor(maxDate: Date?, onClick: (Calendar) -> Unit) : this(null, maxDate, onClick)

    /**
     * Cut to midnight so that day counts compare whole days only.
     */
    private val firstDay: Calendar = startOfDay(minDate ?: Date())
    /**
     * For a first day of today at 10:00 and a last date two days later at 08:00, daysFromFirst
     * gives 2, so there are 3 pages; a last date before the first day gives 1 page.
     */
    private val pageCount: Int = maxDate?.let { daysFromFirst(startOfDay(it)) + 1 }?.coerceAtLeast(1) ?: 1

    fun dateAt(position: Int): Date = calendarAt(position).time

    /**
     * Days before the first page give 0 and days after the last give the last page.
     */
    fun positionOf(calendar: Calendar): Int =
        daysFromFirst(startOfDay(calendar.time)).coerceIn(0, pageCount - 1)

    override fun getCount(): Int = pageCount

    /**
     * The page's TextView is itself the key object returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val calendar = calendarAt(position)
        return TextView(container.context).apply {
            gravity = Gravity.CENTER
            text = DateUtils.FormatType.JAPAN_FORMAT_WITH_DAY_OF_WEEK.toString(calendar.time)
            setOnClickListener { onClick(calendar) }
            container.addView(this)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Works on a clone so the shared firstDay is never moved.
     */
    private fun calendarAt(position: Int): Calendar =
        (firstDay.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, position) }

    /**
     * Steps one day at a time until the cursor reaches the day, so a day on or before the first
     * day gives 0 and the loop count grows with the distance.
     */
    private fun daysFromFirst(day: Calendar): Int {
        var days = 0
        val cursor = firstDay.clone() as Calendar
        while (cursor.before(day)) {
            cursor.add(Calendar.DAY_OF_MONTH, 1)
            days++
        }
        return days
    }

    private fun startOfDay(date: Date): Calendar = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
