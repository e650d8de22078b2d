/*
 * Declares a single callback for a tap on the search-condition entry.
 */
package jp.co.pridatia.portal.ui.screen.transfer.searchcondition

interface SearchConditionClickListener {

    fun onClickSearchCondition()
}
