/*
 * Realm copy of one station number; convert gives back a StationNumber, turning a null symbol into
 * an empty string while a null color stays null.
 */
package jp.co.pridatia.portal.infra.local.model

import io.realm.RealmObject

import jp.co.pridatia.portal.infra.remote.model.station.StationNumber

open class RMStationNumber (
    var symbol: String? = null,
    var color: String? = null
) : RealmObject() {

    fun convert(): StationNumber {
        return StationNumber(
            symbol = this.symbol ?: "",
            colorCode = this.color

        )
    }
}
