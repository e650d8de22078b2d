/*
 * Keeps a Station in Realm for timetable use and rebuilds a Station from it, with the same fields
 * and steps as the Express model. createObject fills a new managed object from a Station, and
 * convert maps it back. convert gives empty strings for null text, null for null or empty lists,
 * and a NodeType looked up by name.
 */
package jp.co.pridatia.portal.infra.local.model

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

import jp.co.pridatia.portal.infra.remote.model.station.NodeType
import jp.co.pridatia.portal.infra.remote.model.station.Station

/**
 * 駅（時刻表）情報Realmオブジェクト
 */
open class RMStationForTimetable(stationId: String? = null,
                                 stationName: String? = null,
                                 stationRuby: String? = null,
                                 searchTextList: RealmList<String>? = null,
                                 lineCodeList: RealmList<String>? = null,
                                 stationNumberList: RealmList<RMStationNumber>? = null,
                                 nodeType: String? = null,
                                 timeStamp: Long = 0): RealmObject() {

    /**
     * 駅id
     */
    var stationId: String? = stationId

    /**
     * 駅名
     */
    var stationName: String? = stationName

    /**
     * ふりがな
     */
    var stationRuby: String? = stationRuby

    /**
     * 検索用テキストリスト
     */
    var searchTextList: RealmList<String>? = searchTextList

    /**
     * 路線コードリスト
     */
    var lineCodeList: RealmList<String>? = lineCodeList

    /**
     * 駅ナンバーリスト
     */
    var stationNumberList: RealmList<RMStationNumber>? = stationNumberList

    /**
     * ノードタイプ
     */
    var nodeType: String? = nodeType

    /**
     * タイムスタンプ
     */
    var timeStamp: Long = timeStamp

    /**
     * 駅 に変換する
     *
     * @return 駅
     */
    fun convert(): Station = Station(
            stationId = stationId ?: "",
            stationName = stationName ?: "",
            stationRuby = stationRuby ?: "",
            searchTextList = searchTextList?.takeIf { it.isNotEmpty() }?.map { it },
            lineCodeList = lineCodeList?.takeIf { it.isNotEmpty() }?.map { it },
            stationNumberList = stationNumberList?.takeIf { it.isNotEmpty() }
                    ?.map { rmStationNumber ->
                        rmStationNumber.convert()
                    },
            nodeType = NodeType.find(nodeType)
    )

    companion object {
        /**
         * RMStationForTimetable を作成してデータを設定します
         *
         * @param realm  realm
         * @param targetStation  対象Station
         *
         * @return 　駅情報
         */
        fun createObject(realm: Realm, targetStation: Station): RMStationForTimetable {
            // Copies the search texts into a fresh RealmList; when the Station has none, the
            // stored list is empty rather than null, so convert returns null for it, not an empty
            // list.
            val searchTextList = RealmList<String>().also { list ->
                targetStation.searchTextList?.forEach {
                    list.add(it)
                }
            }
            // Line codes are copied the same way, in their original order.
            val lineCodeList = RealmList<String>().also { list ->
                targetStation.lineCodeList?.forEach {
                    list.add(it)
                }
            }
            // Station numbers are prepared before the Realm object is created, so all lists can be
            // assigned in one pass below.
            val stationNumberList = createStationNumberList(realm, targetStation)
            // Realm rejects createObject outside a write transaction, so this must run inside one
            // opened by the caller; fields are set on the managed object afterwards.
            return realm.createObject<RMStationForTimetable>(RMStationForTimetable::class.java).also { obj ->
                obj.stationId = targetStation.stationId
                obj.stationName = targetStation.stationName
                obj.stationRuby = targetStation.stationRuby
                obj.searchTextList = searchTextList
                obj.lineCodeList = lineCodeList
                obj.stationNumberList = stationNumberList
                // The NodeType is reduced to its name here and read back through NodeType.find in
                // convert.
                obj.nodeType = targetStation.nodeType?.nodeTypeName
                // Each call stamps the current system time in milliseconds, whatever the Station
                // holds.
                obj.timeStamp = System.currentTimeMillis()
            }
        }

    }
}
