/*
 * Copies a remote station's number entries into Realm-managed RMStationNumber objects and collects
 * them in one list for a parent object to hold.
 */
package jp.co.pridatia.portal.infra.local.model

import io.realm.Realm
import io.realm.RealmList

import jp.co.pridatia.portal.infra.remote.model.station.Station

fun createStationNumberList(realm: Realm, station: Station): RealmList<RMStationNumber> =
    RealmList<RMStationNumber>().apply {
        // A null station number list gives an empty list, never null.
        station.stationNumberList?.let {
            it.forEach { stationNumber ->
                add(realm
                    .createObject(RMStationNumber::class.java)
                    .apply {
                    symbol = stationNumber.symbol
                    color = stationNumber.colorCode
                })
            }
        }
    }
