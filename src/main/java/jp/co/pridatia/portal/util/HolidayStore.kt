/*
 * Stores holiday dates as a set of yyyyMMdd strings under "app_info" and parses them back into
 * Dates. Equal days collapse into one entry when saved.
 */
package jp.co.pridatia.portal.util

import android.content.Context
import jp.co.pridatia.portal.infra.remote.model.initialcheck.HolidayData
import java.util.Date

class HolidayStore(private val context: Context) {
    fun loadHolidays(): List<Date> {
        // The list follows the stored set's iteration order, and an empty list is returned when
        // nothing has been saved.
        return PreferenceUtils.getStringSet(
            context,
            "app_info",
            "holiday_list",
            setOf()
        ).map { DateUtils.parseDate(it, DateUtils.FormatType.yyyyMMdd) }
    }

    fun saveHolidays(holidayData: HolidayData) {
        PreferenceUtils.putStringSet(
            context,
            "app_info",
            "holiday_list",
            holidayData.holidayList?.map { DateUtils.formatDate(it.date, DateUtils.FormatType.yyyyMMdd) }?.toSet()
                ?: setOf()
        )
    }
}
