/*
 * Turns a walking move into the display values for distance and time.
 */
package jp.co.pridatia.portal.ui.screen.transfer.detail

import jp.co.pridatia.portal.infra.remote.model.route.RouteItem

class WalkData(move: RouteItem.Move) {

    /**
     * A missing distance shows as 0.
     */
    val distance: Int = move.distance?.toInt() ?: 0

    val necessaryTime: Int = move.time
}
