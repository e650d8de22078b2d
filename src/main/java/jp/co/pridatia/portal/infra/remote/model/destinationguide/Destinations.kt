/*
 * Describes one destination guide entry: an int id, an optional station and line, and optional
 * realtime trains and status. The nested classes are plain serializable holders, and the
 * hand-written equals and hashCode both cover all five fields.
 */
package jp.co.pridatia.portal.infra.remote.model.destinationguide

import java.io.Serializable
import jp.co.pridatia.portal.infra.remote.model.station.StationNumber

data class Destinations(
    val id: Int,
    val station: Station?,
    val line: LineData?,
    val trains: List<Train>?,
    val status: Status?
) : Serializable {

    class Station(
        val id: String,
        val name: String?,
        val numbers: List<StationNumber>?
    ) : Serializable

    /**
     * direction is required here, and the parsers hand the same Direction instance to both the
     * param and its line.
     */
    class LineData(
        val id: String,
        val name: String?,
        val direction: Direction
    ) : Serializable

    class Direction(
        val code: String,
        val name: String?
    ) : Serializable

    class Status(
        val message: String?
    ) : Serializable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Destinations) return false
        if (id != other.id) return false
        if (station != other.station) return false
        if (line != other.line) return false
        if (trains != other.trains) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from id and folds in each field with the factor 31, counting nulls as 0, so
        // entries that are equal under equals also hash alike.
        var result = id
        result = 31 * result + (station?.hashCode() ?: 0)
        result = 31 * result + (line?.hashCode() ?: 0)
        result = 31 * result + (trains?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
