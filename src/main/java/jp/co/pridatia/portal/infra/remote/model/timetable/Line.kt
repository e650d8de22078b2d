/*
 * Holds a line's id, its name and an optional color string, which Gson reads from the JSON key
 * "color".
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Line(
    val id: String,
    val name: String,
    @SerializedName("color") private val colorString: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
