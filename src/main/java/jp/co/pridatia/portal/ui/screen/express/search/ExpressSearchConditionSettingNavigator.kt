package jp.co.pridatia.portal.ui.screen.express.search

/**
 *  特急列車の検索条件設定画面のNavigator
 */
interface ExpressSearchConditionSettingNavigator {
    /**
     * 条件名のリンクをタップした場合に呼ばれる
     * リンク先をダイアログで表示する
     * @param url リンク先URL
     */
    fun showDetailDescriptionDialog(url: String)
}
