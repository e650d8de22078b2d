/*
 * Callback that reports a chosen station together with the free-word search type it came from.
 */
package jp.co.pridatia.portal.ui.screen.freeword

import jp.co.pridatia.portal.constant.FreeWordSearchType
import jp.co.pridatia.portal.infra.remote.model.station.Station

interface FreeWordSearchListener {
    fun onSelectStation(station:Station,type:FreeWordSearchType)
}
