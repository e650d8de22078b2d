/*
 * Search-history section that shows at most three stations before "more".
 */
package jp.co.pridatia.portal.ui.screen.freeword.adapter.item

import jp.co.pridatia.portal.infra.remote.model.station.Station

class HistoryStations(list: List<Station>?) : FreeWordSearchItems(list, 3)
