package jp.co.pridatia.portal.ui.screen.seatinquiry

/**
 * Implemented by the dialog fragment. The view model calls it to open screens and show messages.
 */
interface VacantSeatInquiryNavigator {

    /**
     * ブラウザで URL を開く
     */
    fun showBrowser(url: String)

    /**
     * 特急列車通知設定
     */
    fun showNotificationRegistrationDialog()

    /**
     * 特急列車通知設定の注意ダイアログ
     */
    fun showExpNotificationCautionDialog()

    /**
     * 通知登録 API エラー時のメッセージ
     */
    fun showRegistrationErrorMessage()
}
