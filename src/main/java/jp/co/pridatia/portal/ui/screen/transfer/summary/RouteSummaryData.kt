/*
 * Copies the values a route summary row displays out of one search result: times, duration, fare,
 * transfer count and fastest, cheapest and easiest flags. All of them are read once, at
 * construction.
 */
package jp.co.pridatia.portal.ui.screen.transfer.summary

import jp.co.pridatia.portal.infra.remote.model.route.RouteSearchResult

class RouteSummaryData(result: RouteSearchResult) {
    val fromTime = result.summary.move.fromTime
    val toTime = result.summary.move.toTime
    val necessaryMinute = result.summary.move.time
    val fare = result.defaultFare()
    val isShowFare = result.summary.isShowFare
    val transferCount = result.summary.move.transitCount
    val isFast = result.summary.attribute.isFastest
    val isCheap = result.summary.attribute.isCheapest
    val isEasy = result.summary.attribute.isEasiest
}
