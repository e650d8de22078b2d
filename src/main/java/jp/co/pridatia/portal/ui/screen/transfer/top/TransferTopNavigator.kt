/*
 * Lists the screen actions that TransferTopViewModel can request: opening dialogs, opening other
 * pages and showing error messages. TransferTopFragment implements each method and sets itself as
 * the view model's navigator, both inside the factory and again afterwards.
 */
package jp.co.pridatia.portal.ui.screen.transfer.top

import androidx.annotation.StringRes
import java.util.Date
import jp.co.pridatia.portal.constant.Basis
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.ui.screen.transfer.RouteSearchParameter

interface TransferTopNavigator {

  /**
   * 日時設定を行うダイアログへ遷移する
   */
  fun showDateSettingDialog(initBasis: Basis, date: Date?)

  /**
   * トップ画面のトラブル情報をダイアログ表示する
   */
  fun showAttention(attentionText: String)

  /**
   * 検索条件設定画面へ遷移
   */
  fun showSearchConditionScreen()

  /**
   * FW検索画面へ遷移
   */
  fun showFreeWordSearch(target: TransferTopFragment.SetPointType)

  /**
   * 路線図画面へ遷移
   */
  fun showRouteMap()

  /**
   * 経路検索結果画面へ遷移する
   */
  fun showRouteSearchResult(parameter: RouteSearchParameter, attention: Attention?)

  /**
   * エラーメッセージを表示する
   */
  fun showErrorMessage(@StringRes messageId: Int)
}
