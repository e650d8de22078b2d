/*
 * Callbacks that the detail screen's view implements. Its logic uses them to drive progress and
 * error dialogs, registration feedback, opening the vacant-seat page by URL, and clearing the
 * page.
 */
package jp.co.pridatia.portal.ui.screen.express.search.result.detail

interface ExpressSearchResultDetailNavigator {
    fun showProgressDialog()
    fun dismissProgressDialog()
    fun showFavExpReachedLimitErrorDialog()
    fun showExpressNotificationCautionDialog()
    fun showNotificationRegistrationDialog()
    fun showExpNotificationReachedLimitErrorDialog()
    fun showVacantSeatInquirySite(url: String)
    fun showNetworkErrorDialog()
    fun showIconDescription()
    fun showRegistrationSuccessToast()
    fun clearPage()
}
