/*
 * Holds the header texts for the detail screen, each computed once from the route summary when the
 * view model is built.
 */
package jp.co.pridatia.portal.ui.screen.detouring.detail

import androidx.lifecycle.ViewModel
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.detour.DetourRouteResult
import jp.co.pridatia.portal.util.ResourceHelper

class DetouringDetailViewModel(routeData: DetourRouteResult, resource: ResourceHelper) : ViewModel() {
    /**
     * summary.no is appended straight after the title string, with no separator.
     */
    val titleName = resource.getString(R.string.title_detouring) + routeData.summary.no
    val requiredTime = routeData.summary.move.time
    /**
     * The transit count is inserted into the format string as text.
     */
    val transferCount = resource.getFormattedString(R.string.common_transit_count, routeData.summary.move.transitCount.toString())
}
