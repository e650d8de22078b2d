/*
 * Navigation and dialog callbacks for the detour top view model, implemented by
 * DetouringTopFragment. The view model keeps it in a mutable field so a recreated fragment can
 * replace it.
 */
package jp.co.pridatia.portal.ui.screen.detouring.top

import androidx.annotation.StringRes
import jp.co.pridatia.portal.constant.DetourSortType
import jp.co.pridatia.portal.infra.remote.model.station.Station

interface DetouringTopNavigator {

    /**
     * 出発地選択の画面へ遷移する
     */
    fun showDepartureSpotSearch()

    /**
     * 目的地選択の画面へ遷移する
     */
    fun showArrivalSpotSearch()

    /**
     * 検索条件変更の画面へ遷移する
     */
    fun showSortTypeDialog(type: DetourSortType?)

    /**
     * Webviewでヘルプを表示する
     */
    fun showHowToUse()

    /**
     * エラーダイアログ
     * @param messageRes エラーメッセージのリソースID
     */
    fun showErrorDialog(@StringRes messageRes: Int)

    /**
     * 遅延情報が無い場合の画面
     */
    fun showInfoEmptyMessage()

    /**
     * 遅延迂回の結果画面へ遷移する
     */
    fun showResult(departure: Station, arrival: Station)
}
