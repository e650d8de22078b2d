/*
 * Reads holidays from the calendar API and keeps them in a HolidayStore; getLatestHoliday hands
 * back the API call unchanged.
 */
package jp.co.pridatia.portal.infra.repository

import jp.co.pridatia.portal.api.service.CalendarApi
import jp.co.pridatia.portal.infra.remote.model.initialcheck.HolidayData
import jp.co.pridatia.portal.util.HolidayStore
import java.util.Date

class HolidayRepository(private val holidayList: HolidayStore, private val service: CalendarApi) {

    fun getLatestHoliday() = service.getHoliday()

    fun getHolidays(): List<Date> {

        return holidayList.loadHolidays()
    }

    fun saveHoliday(holidayData: HolidayData?) {

        // Null data leaves the stored holidays untouched.
        if (holidayData == null) return

        holidayList.saveHolidays(holidayData)
    }

}
