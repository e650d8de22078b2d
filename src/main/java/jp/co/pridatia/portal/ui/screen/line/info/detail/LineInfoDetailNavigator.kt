/*
 * Actions the detail view model invokes on the fragment for sharing, navigation, external links
 * and the no-data dialog.
 */
package jp.co.pridatia.portal.ui.screen.line.info.detail

import jp.co.pridatia.portal.infra.remote.model.line.info.LineConditionDetailShareData

interface LineInfoDetailNavigator {

    fun shareLineInfo(shareData: LineConditionDetailShareData)

    fun showRegisteredLineInfo()

    fun showLineInfoDetailLink(url: String)

    fun showLineLocation(url: String)

    fun showOtherTransportLink(url: String)

    fun showNoDataDialog()
}
