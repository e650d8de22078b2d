package jp.co.pridatia.portal.ui.screen.transfer.summary

import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.route.RouteSearchResult
import jp.co.pridatia.portal.infra.remote.model.station.Station

/**
 * Implemented by the summary fragment. The ViewModel calls these to open dialogs and screens
 * without holding any view or fragment type.
 */
interface TransferSummaryNavigator {

    /**
     * 注意的事項ダイアログの表示
     * @param attentionText 注意的事項の文章
     */
    fun showAttention(attentionText: String)

    /**
     * 詳細画面へ遷移
     * @param result 検索結果
     * @param departure 出発駅
     * @param destination 目的駅
     */
    fun showDetail(departure: Station, destination: Station, result: RouteSearchResult, attention: Attention?)

    /**
     * 迂回ルートのトップ画面を表示する
     * @param departure 出発駅
     * @param destination 目的駅
     */
    fun showDetourRouteTop(departure: Station?, destination: Station?)

    /**
     * 検索条件画面を表示する
     */
    fun showSearchConditionScreen()

    /**
     * 運行情報画面を表示する
     */
    fun showServiceInfo()

}
