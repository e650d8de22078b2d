/*
 * Extension functions copy hour and minute between a TimePicker and a Time value or a Calendar. On
 * API 23 and above they use hour and minute, and below that currentHour and currentMinute.
 * Calendar values go through HOUR_OF_DAY, so hours are in 0–23 form. getPickerTime builds a new
 * Time on each call.
 */
package jp.co.pridatia.portal.util.binding

import android.os.Build
import android.widget.TimePicker
import java.util.Calendar
import jp.co.pridatia.portal.constant.Time

fun TimePicker.setPickerTime(time: Time) {
    if (Build.VERSION.SDK_INT >= 23) {
        hour = time.hour
        minute = time.min
    } else {
        currentHour = time.hour
        currentMinute = time.min
    }
}

fun TimePicker.setCalendarFromPicker(calendar: Calendar) {
    if (Build.VERSION.SDK_INT >= 23) {
        // Only hour and minute are written. The calendar's date, seconds and milliseconds stay as
        // they were.
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
    } else {
        calendar.set(Calendar.HOUR_OF_DAY, currentHour)
        calendar.set(Calendar.MINUTE, currentMinute)
    }
}

fun TimePicker.setPickerFromCalendar(calendar: Calendar) {
    if (Build.VERSION.SDK_INT >= 23) {
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
    } else {
        currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        currentMinute = calendar.get(Calendar.MINUTE)
    }
}

fun TimePicker.getPickerTime(): Time {
    return if (Build.VERSION.SDK_INT >= 23) {
        Time(hour, minute)
    } else {
        Time(currentHour, currentMinute)
    }
}
