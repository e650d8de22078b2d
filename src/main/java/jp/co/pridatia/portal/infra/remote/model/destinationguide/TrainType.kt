/*
 * Describes a train kind by id and name, and keeps its color as a string.
 */
package jp.co.pridatia.portal.infra.remote.model.destinationguide

import android.graphics.Color
import java.io.Serializable

data class TrainType(val id: String,
                val name: String,
                private val color: String) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * Parses on every call, and Color.parseColor throws IllegalArgumentException for a string it
     * cannot read.
     */
    fun getTypeColor() : Int {
        return Color.parseColor(color)
    }
}
