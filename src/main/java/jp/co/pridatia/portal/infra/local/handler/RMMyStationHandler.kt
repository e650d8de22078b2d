/*
 * Stores the user's my-station list, at most LIMIT entries, ordered by an order field. updateAll
 * wipes all rows in one transaction, then adds each station in its own transaction with order set
 * to the count so far, so stations get orders 0, 1, 2 in input order. delete removes the row with
 * a given order and leaves the other orders unchanged. Each companion function opens a handler and
 * closes it before returning.
 */
package jp.co.pridatia.portal.infra.local.handler

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults

import jp.co.pridatia.portal.infra.local.model.RMLineCode
import jp.co.pridatia.portal.infra.local.model.RMMyStation
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation

class RMMyStationHandler : BaseRealmHandler() {

    companion object {
        const val LIMIT = 3

        /**
         * マイ駅リストを取得する
         */
        @JvmStatic
        fun getAllMyStationList(): List<MyStation> {
            return RMMyStationHandler().run {
                val list = getAllMyStationList(baseRealm)
                close()
                list
            }
        }

        /**
         * すべてのマイ駅データを、引数のマイ駅リストに更新する
         */
        fun updateAll(myStationList: List<MyStation>) {
            RMMyStationHandler().run {
                updateAll(baseRealm, myStationList)
                close()
            }
        }

        /**
         * マイ駅が存在するかチェックする
         */
        @JvmStatic
        fun isRegistered(): Boolean {
            return RMMyStationHandler().run {
                val result = isRegistered(baseRealm)
                close()
                result
            }
        }

        /**
         * 指定されたorderのマイ駅データを削除します
         */
        fun delete(index: Int): Unit? {
            return RMMyStationHandler().run {
                // finally closes the handler even when the transaction throws. result is captured
                // through the lambda because executeTransaction does not return the block's value.
                try {
                    var result: Unit? = null
                    baseRealm.executeTransaction { result = delete(it, index) }
                    result
                } finally {
                    close()
                }
            }
        }
    }

    /**
     * マイ駅リストを取得する
     */
    private fun getAllMyStationList(realm: Realm): List<MyStation> {
        return getAllRMMyStationList(realm).map { it.convert() }
    }

    /**
     * マイ駅（Realm）リストを取得する
     */
    private fun getAllRMMyStationList(realm: Realm): RealmResults<RMMyStation> {
        return realm.where(RMMyStation::class.java).findAll().sort("order")
    }

    /**
     * マイ駅を追加します
     */
    private fun addMyStation(realm: Realm, myStation: MyStation): Boolean {
        // Order is the count before the insert: with 2 rows the new station gets order 2, the
        // count then reaches LIMIT, and the next add returns false. The passed MyStation's order
        // is changed in place.
        if (isReachedLimit(realm)) return false
        myStation.order = getRegisteredCount(realm)
        // addMyStation opens its own transaction, so it has to be called outside one, as updateAll
        // does after its delete has committed.
        realm.executeTransaction {
            convertToRealm(it, myStation)
        }
        return true
    }

    /**
     * すべてのマイ駅データを、引数のマイ駅リストに更新する
     */
    private fun updateAll(realm: Realm, myStationModelList: List<MyStation>) {
        realm.executeTransaction {
            it.delete(RMMyStation::class.java)
        }
        // Return values are ignored. From a list of four stations, the first three get orders 0 to
        // 2 and the fourth is dropped.
        for (index in 0 until myStationModelList.size) {
            addMyStation(realm, myStationModelList[index])
        }
    }

    /**
     * 指定されたマイ駅データを更新します
     */
    private fun update(myStationModel: MyStation, index: Int) {
        myStationModel.order = index
        // Deleting the row with this order and inserting the replacement share one transaction, so
        // the slot is never left empty after a commit.
        baseRealm.executeTransaction { realm ->
            delete(realm, index)
            convertToRealm(realm, myStationModel)
        }
    }

    /**
     * 指定されたorderのマイ駅データを削除します
     */
    private fun delete(realm: Realm, index: Int): Unit? {
        // Returns null when no row has this order and Unit when one was removed; the companion
        // delete passes this on.
        val rmMyStation =
            realm.where(RMMyStation::class.java).equalTo("order", index).findFirst() as RealmObject?
        return rmMyStation?.deleteFromRealm()
    }

    /**
     * マイ駅が存在するかチェックする
     */
    private fun isRegistered(realm: Realm): Boolean {
        return 0L < realm.where(RMMyStation::class.java).count()
    }

    /**
     * マイ駅の登録上限に達しているかどうかを返します。
     */
    private fun isReachedLimit(realm: Realm): Boolean {
        return LIMIT <= getRegisteredCount(realm)
    }

    /**
     * マイ駅登録件数を取得します。
     */
    private fun getRegisteredCount(realm: Realm): Int {
        return realm.where(RMMyStation::class.java).count().toInt()
    }

    /**
     * RealmObjectへの変換
     * 変換したものの挿入
     */
    private fun convertToRealm(realm: Realm, myStationModel: MyStation): RMMyStation {
        // createObject needs an open transaction, and every caller here runs it inside
        // executeTransaction. Rows written here always have isCompletedRegistered set to true.
        return realm.createObject(RMMyStation::class.java).apply {
            this.stationId = myStationModel.stationId
            this.stationName = myStationModel.stationName
            this.stationType = myStationModel.getMyStationType().stringValue
            this.lineCodeList = convertToRealmList(realm, myStationModel.lineCodeList)
            this.order = myStationModel.order
            this.isCompletedRegistered = true
        }
    }

    /**
     * 路線コードのリストをRealmのリストに変換する
     */
    private fun convertToRealmList(realm: Realm, lineCodeList: List<String>?): RealmList<RMLineCode> {
        // A null list gives an empty RealmList; each code becomes its own new RMLineCode row.
        val list = RealmList<RMLineCode>()
        lineCodeList?.run {
            for (value in this) {
                val lineCode = realm.createObject(RMLineCode::class.java).apply {
                    this.lineCode = value
                }
                list.add(lineCode)
            }
        }
        return list
    }
}
