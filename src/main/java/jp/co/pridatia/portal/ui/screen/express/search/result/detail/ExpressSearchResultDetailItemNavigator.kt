/*
 * Two dialog requests, implemented by the detail fragment, which passes itself as this navigator.
 */
package jp.co.pridatia.portal.ui.screen.express.search.result.detail

interface ExpressSearchResultDetailItemNavigator {
    fun showAttention(attentionText: String)

    fun showCautionDialog()
}
