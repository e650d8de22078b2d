/*
 * Callback the arrival-station selection screen uses to show notice messages.
 */
package jp.co.pridatia.portal.ui.screen.destinationguide.detail.reserve

interface DestinationGuideSelectArraivalStationNavigator {
    /**
     * 通知メッセージ
     */
    fun showAttention(message: String)
}
