/*
 * Keeps a station in Realm for detour use, with its search texts, line codes, station numbers,
 * node type name and write time. createObject copies a Station into a new managed record and
 * stamps it, and convert turns a record back into a Station.
 */
package jp.co.pridatia.portal.infra.local.model

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

import jp.co.pridatia.portal.infra.remote.model.station.NodeType
import jp.co.pridatia.portal.infra.remote.model.station.Station

open class RMStationForDetour(
    var stationId: String? = null,
    var stationName: String? = null,
    var stationRuby: String? = null,
    var searchTextList: RealmList<String>? = null,
    var lineCodeList: RealmList<String>? = null,
    var stationNumberList: RealmList<RMStationNumber>? = null,
    var nodeType: String? = null,
    var timeStamp: Long = 0
) : RealmObject() {

    /**
     * A null id, name or ruby becomes an empty string, and a null or empty list becomes null; for
     * example, a stored empty lineCodeList comes back as lineCodeList = null.
     */
    fun convert(): Station {
        return Station(
            stationId = this.stationId ?: "",
            stationName = this.stationName ?: "",
            stationRuby = this.stationRuby ?: "",
            searchTextList = this.searchTextList?.takeIf { it.isNotEmpty() }?.map { it },
            lineCodeList = this.lineCodeList?.takeIf { it.isNotEmpty() }?.map { it },
            stationNumberList = this.stationNumberList?.takeIf { it.isNotEmpty() }?.map { it.convert() },
            nodeType = NodeType.find(this.nodeType))
    }

    companion object {

        // Create object.
        fun createObject(realm: Realm, targetStation: Station): RMStationForDetour {

            // A null source list leaves an empty RealmList here, which convert later reads back as
            // null.
            val searchTextList: RealmList<String> = RealmList()
            targetStation.searchTextList?.forEach {
                searchTextList.add(it)
            }

            val lineCodeList: RealmList<String> = RealmList()
            targetStation.lineCodeList?.forEach {
                lineCodeList.add(it)
            }

            val stationNumberList = createStationNumberList(realm, targetStation)

            // Realm's createObject needs an open write transaction on realm, so callers must run
            // this inside one.
            return realm.createObject(RMStationForDetour::class.java).apply {
                this.stationId = targetStation.stationId
                this.stationName = targetStation.stationName
                this.stationRuby = targetStation.stationRuby
                this.searchTextList = searchTextList
                this.lineCodeList = lineCodeList
                this.stationNumberList = stationNumberList
                this.nodeType = targetStation.nodeType?.nodeTypeName
                // timeStamp records the epoch milliseconds at which this record was created.
                this.timeStamp = System.currentTimeMillis()
            }
        }
    }
}
