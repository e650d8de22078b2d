/*
 * Holds one day type's timetable data: its name, date, operations and remarks, mapped from JSON
 * through the Gson field names.
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class TimetableDayTypeData(

        val name: String?,

        val date: Date?,

        @SerializedName("operations") val timetableList: List<Timetable>?,

        @SerializedName("remarks") private val remarkList: List<Remark>?

) : Serializable {

    /**
     * Copies name, date and remarks from another instance but swaps in a new timetable list; a
     * null source leaves all three null.
     */
    constructor(list: List<Timetable>?, timetableDayTypeData: TimetableDayTypeData?) :
            this(timetableDayTypeData?.name, timetableDayTypeData?.date, list, timetableDayTypeData?.remarkList)

    companion object {

        private const val serialVersionUID: Long = 1
    }

    /**
     * Returns the first BOTTOM remark, or null when remarks are null or none match.
     */
    fun getRemark(): Remark? {
        return remarkList?.find { it?.remarkType == RemarkType.BOTTOM }
    }
}
