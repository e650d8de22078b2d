/*
 * Wraps the calendar JSON array of Holiday entries; the list is nullable, so an absent array
 * arrives as null.
 */
package jp.co.pridatia.portal.infra.remote.model.initialcheck

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HolidayData(
    @SerializedName("calendar")
    val holidayList: List<Holiday>?
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
