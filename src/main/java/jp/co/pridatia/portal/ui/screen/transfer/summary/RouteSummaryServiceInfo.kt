/*
 * Holds the detour flag and the optional update time for the service-info row.
 */
package jp.co.pridatia.portal.ui.screen.transfer.summary

import java.util.Date

class RouteSummaryServiceInfo(
    val hasDetourRoute: Boolean,
    val updateTime: Date?
)
