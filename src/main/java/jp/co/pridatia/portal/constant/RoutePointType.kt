/*
 * Marks a route point as either the departure or the arrival.
 */
package jp.co.pridatia.portal.constant

enum class RoutePointType {
    DEPARTURE,
    ARRIVAL,
}
