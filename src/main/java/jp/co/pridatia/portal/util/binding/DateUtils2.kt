package jp.co.pridatia.portal.util.binding

import java.util.Calendar
import java.util.Date

object DateUtils2 {

    /**
     * True when both dates fall on the same calendar day.
     */
    @JvmStatic
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val calendar1 = Calendar.getInstance().apply { time = date1 }
        val calendar2 = Calendar.getInstance().apply { time = date2 }
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
            calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }
}
