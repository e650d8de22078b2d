package jp.co.pridatia.portal.ui.screen.freeword.adapter.item

import jp.co.pridatia.portal.infra.remote.model.station.AroundStation

/**
 * 駅検索　地点検索
 */
class AroundStations(list:List<AroundStation>?) : FreeWordSearchItems(list, 3)
