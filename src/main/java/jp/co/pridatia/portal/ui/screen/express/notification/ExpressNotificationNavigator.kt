/*
 * Screen actions the express notification logic asks its view to perform: navigation, toast,
 * progress and error dialogs.
 */
package jp.co.pridatia.portal.ui.screen.express.notification

interface ExpressNotificationNavigator {

    fun backPage()

    fun showExpressSearch()

    fun showRegistrationSuccessToast()

    fun showProgressDialog()

    fun dismissProgressDialog()

    fun showErrorDialog()
}
