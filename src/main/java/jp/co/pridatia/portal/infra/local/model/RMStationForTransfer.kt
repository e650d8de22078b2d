/*
 * Stores a station in Realm for transfer use and turns it back into a Station. createObject copies
 * the remote station's search texts, line codes and station numbers into Realm lists, creates the
 * managed object and stamps it with the current time. convert does the reverse and normalises
 * missing values.
 */
package jp.co.pridatia.portal.infra.local.model

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

import jp.co.pridatia.portal.infra.remote.model.station.NodeType
import jp.co.pridatia.portal.infra.remote.model.station.Station

open class RMStationForTransfer (
    var stationId: String? = null,
    var stationName: String? = null,
    var stationRuby: String? = null,
    var searchTextList: RealmList<String>? = null,
    var lineCodeList: RealmList<String>? = null,
    var stationNumberList: RealmList<RMStationNumber>? = null,
    var nodeType: String? = null,
    var timeStamp: Long = 0
) : RealmObject() {

    companion object {
        /**
         * Must run inside a Realm write transaction, because both this call and
         * createStationNumberList create managed objects.
         */
        fun createObject(realm: Realm, targetStation: Station): RMStationForTransfer {
            val searchTextList = RealmList<String>()
            targetStation.searchTextList?.forEach { searchTextList.add(it) }

            val lineCodeList = RealmList<String>()
            targetStation.lineCodeList?.forEach { lineCodeList.add(it) }

            val stationNumberList = createStationNumberList(realm, targetStation)

            return realm.createObject(RMStationForTransfer::class.java).apply {
                stationId = targetStation.stationId
                stationName = targetStation.stationName
                stationRuby = targetStation.stationRuby
                this.searchTextList = searchTextList
                this.lineCodeList = lineCodeList
                this.stationNumberList = stationNumberList
                nodeType = targetStation.nodeType?.nodeTypeName
                // The time the record is saved, in milliseconds; it is not taken from the station.
                timeStamp = System.currentTimeMillis()
            }
        }
    }

    fun convert(): Station {
        // Null strings come back as empty strings, and a stored empty list comes back as null. So
        // a station saved with no line codes reads back with lineCodeList null, not an empty list.
        return Station(
            stationId = this.stationId ?: "",
            stationName = this.stationName ?: "",
            stationRuby = this.stationRuby ?: "",
            searchTextList = this.searchTextList?.let { if (it.isNotEmpty()) ArrayList(it) else null },
            lineCodeList = this.lineCodeList?.let { if (it.isNotEmpty()) ArrayList(it) else null },
            stationNumberList = this.stationNumberList?.let { if (it.isNotEmpty()) ArrayList(it.map{ station -> station.convert() }) else null },
            nodeType = NodeType.find(this.nodeType)
        )
    }
}
