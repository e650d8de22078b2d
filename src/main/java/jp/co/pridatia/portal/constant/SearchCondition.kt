/*
 * Mutable route-search settings: the express flag, the sort order and the walking speed.
 */
package jp.co.pridatia.portal.constant

data class SearchCondition(
        var useExpress: Boolean,
        var sortType: SortType,
        var walkSpeed: WalkSpeed
)
