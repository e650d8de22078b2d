/*
 * Callback on the target fragment, fired when the setting button is pressed, just before the
 * search-condition page closes.
 */
package jp.co.pridatia.portal.ui.screen.transfer.searchcondition

interface SearchConditionListener {

    fun onFinishSetting()
}
