/*
 * Names the contexts a free-word search can serve; the constants carry no data.
 */
package jp.co.pridatia.portal.constant

enum class FreeWordSearchType {
    TIMETABLE, ROUTE_DEPARTURE, ROUTE_DESTINATION, ROUTE_VIA, DETOUR_DEPARTURE, DETOUR_DESTINATION, EXPRESS_DEPARTURE, EXPRESS_DESTINATION
}
