/*
 * Parses, formats and compares dates through the FormatType patterns, and picks a text colour for
 * a calendar day. Every conversion goes through FormatType.dateFormat, which builds a fresh
 * SimpleDateFormat in the default locale and time zone on each access, so no formatter is shared
 * between calls or threads. parseTimeOfToday, for instance, formats today with one pattern and
 * parses the joined string with another.
 */
package jp.co.pridatia.portal.util

import android.content.Context
import androidx.core.content.ContextCompat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.util.HolidayHelper

/**
 * 日付の変換・書式化ユーティリティ
 */
class DateUtils {
    companion object {
        fun convertFormat(dateStr: String?, fromType: FormatType, toType: FormatType): String {
            // A string that does not match fromType makes parse throw ParseException. Callers that
            // want null on failure use FormatType.toDate instead.
            val date = fromType.dateFormat.parse(dateStr)
            return toType.dateFormat.format(date)
        }

        fun parseTimeOfToday(HHmmss: String): Date {
            // The input should be six digits such as 093000. It is prefixed with today's
            // eight-digit yyyyMMdd text and read as yyyyMMddHHmmss, giving 09:30:00 today.
            return parseDate("${formatDate(Date(), FormatType.yyyyMMdd)}$HHmmss", FormatType.yyyyMMddHHmmss)
        }

        fun parseDate(dateStr: String?, fromType: FormatType): Date {
            return fromType.dateFormat.parse(dateStr)
        }

        fun formatDate(date: Date, type: FormatType): String {
            return type.dateFormat.format(date)
        }

        fun createCalendar(
            year: Int?,
            month: Int?,
            day: Int?,
            hour: Int?,
            minute: Int?,
            second: Int?
        ): Calendar {
            val calendar = Calendar.getInstance()
            // Each null argument falls back to the current value of that field, so passing only
            // hour 9 gives today at 9 with the current minute and second. Month is zero-based, as
            // Calendar expects, and milliseconds keep their current value.
            calendar.set(
                year ?: calendar.get(Calendar.YEAR),
                month ?: calendar.get(Calendar.MONTH),
                day ?: calendar.get(Calendar.DAY_OF_MONTH),
                hour ?: calendar.get(Calendar.HOUR_OF_DAY),
                minute ?: calendar.get(Calendar.MINUTE),
                second ?: calendar.get(Calendar.SECOND)
            )
            return calendar
        }

        @JvmStatic
        fun formatNow(type: DateUtils.FormatType): String {
            return type.dateFormat.format(Date())
        }

        fun now(): Date {
            return Date()
        }

        fun getDateColor(context: Context, calendar: Calendar): Int {
            return when {
                // Sunday or a HolidayHelper holiday is checked first, so a Saturday holiday is
                // also red. A plain Saturday is blue, and other days use the primary text colour.
                calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || HolidayHelper.isHoliday(
                    calendar.time
                ) -> {
                    ContextCompat.getColor(context, R.color.red)
                }
                calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY -> {
                    ContextCompat.getColor(context, R.color.blue)
                }
                else -> {
                    ContextCompat.getColor(context, R.color.text_color_primary)
                }
            }
        }

        fun isNowBetween(fromDate: Date, toDate: Date): Boolean {
            val now = now()
            // Both bounds are exclusive, so a now equal to fromDate or toDate gives false.
            return now.after(fromDate) && now.before(toDate)
        }

        /**
         * True when both dates fall on the same calendar day.
         */
        @JvmStatic
        fun isSameDay(date1: Date, date2: Date): Boolean {
            // Both calendars use the default time zone, so days are compared locally. YEAR plus
            // DAY_OF_YEAR separates equal day numbers in different years.
            val calendar1 = Calendar.getInstance().apply { time = date1 }
            val calendar2 = Calendar.getInstance().apply { time = date2 }
            return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
        }
    }


    /**
     * DateFormat enum class
     */
    enum class FormatType(val format: String) {
        MM("MM"),
        dd("dd"),
        HH("HH"),
        /**
         * kk counts hours 1 to 24, unlike HH's 0 to 23, so midnight formats as 24.
         */
        kk("kk"),
        mm("mm"),
        HHmm("HHmm"),
        HH_colon_mm("HH:mm"),
        yyyyMMdd("yyyyMMdd"),
        yyyy_MM_dd("yyyy-MM-dd"),
        yyyyMMddkkmm("yyyyMMddkkmm"),
        yyyyMMdd_sla_HHmm_colon("yyyy/MM/dd HH:mm"),
        yyyyMMddHHmmss("yyyyMMddHHmmss"),
        /**
         * The Japanese year, month and day characters are output literally, and E gives the
         * weekday name in the default locale.
         */
        JAPAN_FORMAT("yyyy年MM月dd日"),
        JAPAN_FORMAT_WITH_DAY_OF_WEEK_WITH_YEAR("yyyy年MM月dd日(E)"),
        JAPAN_FORMAT_WITH_DAY_OF_WEEK("MM月dd日(E)"),
        JAPAN_FORMAT_WITH_DAY_OF_WEEK_AND_TIME("MM月dd日(E)HH:mm"),
        yyyymmddTHHmmss("yyyy-MM-dd'T'HH:mm:ss"),
        yyyymmddTHHmmss_timezone("yyyy-MM-dd'T'HH:mm:ssZZZZZ"),;

        // 参照のたびに新しいフォーマッタを生成する
        val dateFormat: SimpleDateFormat
            get() = SimpleDateFormat(format)

        fun toDate(string: String): Date? {
            return try {
                // Only ParseException becomes null. Parsing reads from the start of the string, so
                // text that matches the pattern followed by extra characters still returns a date.
                dateFormat.parse(string)
            } catch (e: ParseException) {
                null
            }
        }

        fun toString(date: Date): String {
            return dateFormat.format(date)
        }

        fun toCalendar(string: String): Calendar? {
            // The calendar uses the default time zone and the parsed instant; a string that fails
            // to parse yields null instead of a calendar.
            return toDate(string)?.let {
                val calendar = Calendar.getInstance()
                calendar.time = it
                calendar
            }
        }
    }
}
