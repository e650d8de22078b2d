/*
 * Checks four things about DateUtils: it converts between compact API strings and screen forms, it
 * prints midnight according to the hour letter, and it throws on text that does not fit the
 * pattern. FormatType.toDate gives null where parseDate would throw.
 */
package jp.co.pridatia.portal.util

import java.text.ParseException
import java.util.Calendar
import jp.co.pridatia.portal.util.DateUtils.FormatType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateUtilsTest {

    @Test
    fun parsesAndFormatsTheApiAndScreenForms() {
        val date = DateUtils.parseDate("202405010930", FormatType.yyyyMMddkkmm)
        assertEquals("2024-05-01", DateUtils.formatDate(date, FormatType.yyyy_MM_dd))
        assertEquals("2024年05月01日", DateUtils.formatDate(date, FormatType.JAPAN_FORMAT))
        assertEquals("09:30", DateUtils.convertFormat("0930", FormatType.HHmm, FormatType.HH_colon_mm))
    }

    @Test
    fun midnightIs24WithKkAnd00WithHH() {
        val midnight = DateUtils.parseDate("20240501000000", FormatType.yyyyMMddHHmmss)
        // kk counts hours from 1 to 24, so 00:00 on May 1 prints as hour 24 of that same day,
        // while HH prints 00.
        assertEquals("202405012400", DateUtils.formatDate(midnight, FormatType.yyyyMMddkkmm))
        assertEquals("00:00", DateUtils.formatDate(midnight, FormatType.HH_colon_mm))
    }

    @Test(expected = ParseException::class)
    fun parseDateRejectsOtherForms() {
        DateUtils.parseDate("2024/05/01", FormatType.yyyyMMdd)
    }

    @Test
    fun formatTypeToDateGivesNullOnBadInputAndCreateCalendarKeepsUnsetFields() {
        assertNull(FormatType.yyyy_MM_dd.toDate("May 1st"))
        val now = Calendar.getInstance()
        // Null year, month and day keep today's date in the calendar, and only hour, minute and
        // second are set.
        val calendar = DateUtils.createCalendar(null, null, null, 5, 30, 0)
        assertEquals(now.get(Calendar.DAY_OF_YEAR), calendar.get(Calendar.DAY_OF_YEAR))
        assertEquals(5, calendar.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, calendar.get(Calendar.MINUTE))
    }
}
