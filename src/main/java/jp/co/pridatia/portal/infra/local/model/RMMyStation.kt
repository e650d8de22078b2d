/*
 * Stores a registered station with its line codes, display order and registration flag in Realm,
 * and maps it to the remote MyStation model through convert.
 */
package jp.co.pridatia.portal.infra.local.model

import io.realm.RealmList
import io.realm.RealmObject

import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation

open class RMMyStation(
    var stationId: String? = null,
    var stationName: String? = null,
    var stationType: String? = null,
    var lineCodeList: RealmList<RMLineCode>? = null,
    var order: Int? = null,
    var isCompletedRegistered: Boolean = false
) : RealmObject() {

    /**
     * Null station fields pass through unchanged, but a null order becomes 0. A null lineCodeList
     * stays null, and entries whose lineCode is null are dropped.
     */
    fun convert(): MyStation {
        return MyStation(
            stationId = this.stationId,
            stationName = this.stationName,
            myStationType = this.stationType,
            lineCodeList = this.convertLineCodeList(),
            order = this.order ?: 0,
            isCompletedRegistered = this.isCompletedRegistered
        )
    }

    // realmList to list
    private fun convertLineCodeList(): List<String>?
            = this.lineCodeList?.map { req -> req.lineCode }?.filterNotNull()
}
