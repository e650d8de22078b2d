/*
 * Screen actions the result fragment implements: going back, opening a result's detail, and
 * showing the attention, caution and icon-description dialogs.
 */
package jp.co.pridatia.portal.ui.screen.express.search.result

import jp.co.pridatia.portal.infra.remote.model.express.ExpressData

/**
 * 特急券の検索結果画面のナビゲータのインターフェースです。
 */
interface ExpressSearchResultNavigator {

    fun backPage()

    fun showAttention(attentionText: String)

    fun showDetail(data: ExpressData)

    fun showCautionDialog()

    fun showIconDescription()
}
