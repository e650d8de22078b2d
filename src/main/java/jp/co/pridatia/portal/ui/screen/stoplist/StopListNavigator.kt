/*
 * Callbacks the stop list view model uses to open dialogs and the browser.
 */
package jp.co.pridatia.portal.ui.screen.stoplist

import java.util.Date

interface StopListNavigator {
    fun showAttention(attentionText: String)
    fun showBrowser(url: String)
    fun showVacantSeatInquiryDialog(departureTime: Date, url: String)
}
