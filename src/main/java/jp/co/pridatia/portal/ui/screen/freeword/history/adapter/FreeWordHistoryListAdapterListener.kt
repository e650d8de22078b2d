/*
 * Receives the station a user taps in the history list.
 */
package jp.co.pridatia.portal.ui.screen.freeword.history.adapter

import jp.co.pridatia.portal.infra.remote.model.station.Station

interface FreeWordHistoryListAdapterListener {

    fun onSelectStation(station: Station)
}
