/*
 * Maps a stored favorite express section (one leg with departure and arrival stations, times and a
 * train id) to its remote model, and drops incomplete records.
 */
package jp.co.pridatia.portal.infra.local.model

import io.realm.RealmObject

import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressSection

open class RMFavoriteExpressSection(
    var departureStationId: String? = null,
    var departureStationName: String? = null,
    var departureTime: String? = null,
    var arrivalStationId: String? = null,
    var arrivalStationName: String? = null,
    var arrivalTime: String? = null,
    var expressName: String? = null,
    var expressInfo: String? = null,
    var trainId: String? = null) : RealmObject() {

    /**
     * Returns null as soon as any of the seven required fields is null, so callers must handle a
     * missing section. expressName and expressInfo are neither checked nor carried over.
     */
    fun convert(): FavoriteExpressSection? {

        val departureStationId = this.departureStationId ?: return null
        val departureStationName = this.departureStationName ?: return null
        val arrivalStationId = this.arrivalStationId ?: return null
        val arrivalStationName = this.arrivalStationName ?: return null
        val departureTime = this.departureTime ?: return null
        val arrivalTime = this.arrivalTime ?: return null
        val trainId = this.trainId ?: return null

        // The stored times go into the snake-case departure_time and arrival_time parameters.
        return FavoriteExpressSection(
            departureStationId = departureStationId,
            departureStationName = departureStationName,
            arrivalStationId = arrivalStationId,
            arrivalStationName = arrivalStationName,
            departure_time = departureTime,
            arrival_time = arrivalTime,
            trainId = trainId
        )
    }
}
