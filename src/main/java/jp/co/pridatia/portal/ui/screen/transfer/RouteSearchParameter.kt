/*
 * Holds one route search request: departure, destination, optional via station, date and basis. It
 * is Serializable with a fixed serialVersionUID, so it can be passed in a Bundle.
 */
package jp.co.pridatia.portal.ui.screen.transfer

import java.io.Serializable
import java.util.Date
import jp.co.pridatia.portal.constant.Basis
import jp.co.pridatia.portal.infra.remote.model.station.Station

data class RouteSearchParameter(
    val departure: Station,
    val destination: Station,
    val via: Station?,
    val date: Date,
    val basis: Basis
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
