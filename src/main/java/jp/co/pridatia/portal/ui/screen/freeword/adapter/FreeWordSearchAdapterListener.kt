/*
 * Callbacks that list adapters raise when a station row or the history "more" entry is chosen.
 */
package jp.co.pridatia.portal.ui.screen.freeword.adapter

import jp.co.pridatia.portal.infra.remote.model.station.Station

interface FreeWordSearchAdapterListener {
    fun onSelectHistoryMore()
    fun onSelectStation(station: Station)
}
