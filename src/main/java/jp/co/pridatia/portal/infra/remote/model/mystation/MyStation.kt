/*
 * Gson model of a saved station that keeps its purpose as the raw JSON string and exposes it as a
 * MyStationType through the getter and setter. Equality uses only the id and raw purpose, and
 * toStation converts complete entries.
 */
package jp.co.pridatia.portal.infra.remote.model.mystation

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Objects

import jp.co.pridatia.portal.constant.MyStationType
import jp.co.pridatia.portal.infra.remote.model.station.Station

data class MyStation(
    @SerializedName("code")
    val stationId: String?,
    val stationName: String?,
    @SerializedName("purpose")
    private var myStationType: String?,
    val lineCodeList: List<String>?,
    var order: Int,
    var isCompletedRegistered: Boolean = false
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (other !is MyStation) {
            return false
        }
        // Entries match when station id and raw purpose both match; name, line codes, order and
        // the registration flag are ignored.
        return !(other.stationId != this.stationId || other.myStationType != this.myStationType)
    }

    /**
     * Hashes the same two fields as equals, keeping sets and map keys consistent.
     */
    override fun hashCode(): Int {
        return Objects.hash(stationId, myStationType)
    }

    fun getMyStationType(): MyStationType {
        return MyStationType.from(this.myStationType)
    }

    fun setMyStationType(myStationType: MyStationType) {
        this.myStationType = myStationType.stringValue
    }

    /**
     * Returns null unless id, name and line codes are all present; the other Station arguments are
     * an empty string and empty lists.
     */
    fun toStation(): Station? {
        if (this.stationId == null) {
            return null
        }
        if (this.stationName == null) {
            return null
        }

        if (this.lineCodeList == null) {
            return null
        }
        return Station(
            this.stationId,
            this.stationName,
            "",
            listOf(),
            this.lineCodeList,
            listOf())
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
