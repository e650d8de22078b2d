/*
 * Declares the screen-side actions a caller can request: showing and dismissing progress,
 * scrolling, opening external sites and web view dialogs, showing favorite, notification and error
 * dialogs, a toast, and moving to the favorite edit screen or a search result summary. This lets
 * the caller drive the screen without touching its views.
 */
package jp.co.pridatia.portal.ui.screen.express

import android.net.Uri
import jp.co.pridatia.portal.infra.remote.model.express.ExpressSearchParameter
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressData

interface ExpressNavigator {

    fun showProgressDialog()

    fun dismissProgressDialog()

    fun scrollToPosition()

    fun showAboutOnlineReservationSite()

    fun showAboutMemberRegistrationSite()

    fun showExpressCautionWebViewDialog()

    fun transitionFavoriteExpressEditFragment(parcelable: ArrayList<FavoriteExpressData>)

    fun showVacantSeatInquiryDialog(favoriteExpressData: FavoriteExpressData)

    fun jumpVacantSeatInquirySite(uri: Uri)

    fun showRegistrationSuccessToast()

    fun showExpNotificationNetworkErrorDialog()

    fun showExpNotificationReachedLimitErrorDialog()

    fun showExpressNotificationCautionDialog(favoriteExpressData: FavoriteExpressData)

    fun showExpressNotificationSettingDialog(favoriteExpressData: FavoriteExpressData)

    /**
     * editFavoriteId is nullable, so a search summary can be requested without any favorite id.
     */
    fun showExpressSearchResultSummary(expressSearchParam: ExpressSearchParameter, editFavoriteId: Int?)

    fun jumpOnlineReservationSite()
}
