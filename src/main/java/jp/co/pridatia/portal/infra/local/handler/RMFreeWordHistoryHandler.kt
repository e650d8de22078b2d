/*
 * Keeps recent station search history in Realm, with a separate class for each StationSearchType.
 * save runs one transaction that removes any earlier entry for the same station, drops the oldest
 * entry when the type's cap is reached, and inserts the new one. getAll reads the matching class
 * newest first by timeStamp. Each companion call opens a handler and closes it before returning.
 */
package jp.co.pridatia.portal.infra.local.handler

import io.realm.RealmObject
import io.realm.Sort

import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.infra.local.model.RMStationForDetour
import jp.co.pridatia.portal.infra.local.model.RMStationForExpress
import jp.co.pridatia.portal.infra.local.model.RMStationForTimetable
import jp.co.pridatia.portal.infra.local.model.RMStationForTransfer
import jp.co.pridatia.portal.infra.remote.model.station.Station

/**
 * @suppress
 */
class RMFreeWordHistoryHandler : BaseRealmHandler() {

    companion object {
        /**
         * 検索履歴最大件数
         */
        private const val LIMIT = 25

        /**
         * 検索履歴最大件数（快速のみ）
         */
        private const val EXPRESS_LIMIT = 3

        /**
         * Must match the field names created for the history classes in Migration's third step.
         */
        private const val COLUMN_STATION_ID = "stationId"
        private const val COLUMN_TIME_STAMP = "timeStamp"

        /**
         * 検索履歴を取得する
         */
        fun getAll(searchType: StationSearchType): List<Station> {
            return RMFreeWordHistoryHandler().run {
                // The when is an expression, so it must cover every StationSearchType. A new type
                // needs a branch here, in getLimit and in both whens of saveStationData.
                val list = when (searchType) {
                    StationSearchType.TIMETABLE -> {
                        baseRealm.where(RMStationForTimetable::class.java).findAll()
                            .sort(COLUMN_TIME_STAMP, Sort.DESCENDING)
                            .map { it.convert() }
                    }
                    StationSearchType.ROUTE -> {
                        baseRealm.where(RMStationForTransfer::class.java).findAll()
                            .sort(COLUMN_TIME_STAMP, Sort.DESCENDING)
                            .map { it.convert() }
                    }
                    StationSearchType.DETOUR -> {
                        baseRealm.where(RMStationForDetour::class.java).findAll()
                            .sort(COLUMN_TIME_STAMP, Sort.DESCENDING)
                            .map { it.convert() }
                    }
                    StationSearchType.EXPRESS -> {
                        baseRealm.where(RMStationForExpress::class.java).findAll()
                            .sort(COLUMN_TIME_STAMP, Sort.DESCENDING)
                            .map { it.convert() }
                    }
                }
                // The list is fully mapped before close, so conversion runs while the Realm is
                // still open.
                close()
                list
            }
        }

        /**
         * 履歴を保存する
         */
        fun save(station: Station, searchType: StationSearchType) {
            RMFreeWordHistoryHandler().run {
                saveStationData(station, searchType)
                close()
            }
        }

    }

    /**
     * 履歴の上限値を取得する
     */
    private fun getLimit(searchType: StationSearchType): Int {
        return when (searchType) {
            StationSearchType.TIMETABLE, StationSearchType.ROUTE, StationSearchType.DETOUR -> {
                LIMIT
            }
            StationSearchType.EXPRESS -> {
                EXPRESS_LIMIT
            }
        }
    }

    /**
     * 履歴を保存する
     */
    private fun saveStationData(station: Station, searchType: StationSearchType) {
        // executeTransaction commits when the block returns and cancels if it throws, so the
        // deletions and the insert land together or not at all.
        baseRealm.executeTransaction { realm ->
            val realmClass = when (searchType) {
                StationSearchType.TIMETABLE -> RMStationForTimetable::class.java
                StationSearchType.ROUTE -> RMStationForTransfer::class.java
                StationSearchType.DETOUR -> RMStationForDetour::class.java
                StationSearchType.EXPRESS -> RMStationForExpress::class.java
            }

            // 前回の履歴を取り出して、あれば削除する
            val lastData = realm.where(realmClass).equalTo(COLUMN_STATION_ID, station.stationId).findFirst() as RealmObject?
            lastData?.deleteFromRealm()

            // 履歴のデータを取り出す
            val list =
                realm.where(realmClass).findAll().sort(COLUMN_TIME_STAMP, Sort.DESCENDING)

            // 上限を超えた時はリストから削除する
            val limit = getLimit(searchType)
            // Runs after the duplicate is removed, so saving a station again never costs another
            // entry. Example with EXPRESS_LIMIT 3 and history A, B, C (C oldest): saving B leaves
            // 2 rows and nothing else is dropped. Saving D finds 3 rows, deletes C (the last in
            // the descending sort), then adds D. Only one row is removed per save.
            if (limit <= list.size) {
                list.deleteLastFromRealm()
            }

            // 新しく追加するデータを履歴に追加する
            when (searchType) {
                // The model created here must agree with the realmClass chosen above for the same
                // searchType.
                StationSearchType.TIMETABLE -> RMStationForTimetable.createObject(realm, station)
                StationSearchType.ROUTE -> RMStationForTransfer.createObject(realm, station)
                StationSearchType.DETOUR -> RMStationForDetour.createObject(realm, station)
                StationSearchType.EXPRESS -> RMStationForExpress.createObject(realm, station)
            }
        }
    }

}
