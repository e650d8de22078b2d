package jp.co.pridatia.portal.ui.screen.transfer.detail

import jp.co.pridatia.portal.infra.remote.model.route.Fare
import jp.co.pridatia.portal.infra.remote.model.station.Station

/**
 * 経路検索結果ViewModelから、TransferDetailFragmentへのview操作を伝えるためのインターフェース
 */
interface TransferDetailNavigator {

    /**
     * 注意表記ダイアログを表示する
     *
     * @param attentionText 注意表記テキスト
     */
    fun showAttention(attentionText: String)

    /**
     * 迂回経路画面に遷移する
     *
     * @param departure 出発駅
     * @param destination 到着駅
     */
    fun showDetourRoute(departure: Station?, destination: Station?)

    /**
     * 運賃詳細画面に遷移する
     *
     * @param fare 運賃情報
     */
    fun showFareDetail(fare: Fare?)

}
