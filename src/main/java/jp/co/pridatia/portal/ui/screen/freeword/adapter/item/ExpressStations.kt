package jp.co.pridatia.portal.ui.screen.freeword.adapter.item

import jp.co.pridatia.portal.infra.remote.model.station.Station

/**
 * 駅検索　特急駅
 */
class ExpressStations(list:List<Station>?) : FreeWordSearchItems(list, null)
