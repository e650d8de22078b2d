package jp.co.pridatia.portal.ui.screen.destinationguide.stationlist

import jp.co.pridatia.portal.infra.remote.model.station.Station

/**
 * 目的地選択 駅選択のインターフェース
 */
interface DestinationGuideSelectStationListener {

    /**
     * 引数の駅項目が選択された時に呼ばれる処理
     *
     * @param station 選択された駅情報
     */
    fun onSelected(station: Station?)
}
