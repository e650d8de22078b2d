/*
 * Turns route items into display rows for a detour route: station rows and movement rows, each
 * tagged NODE or MOVE. Node.create looks at the items just before and after a station to learn how
 * the lines into and out of it are drawn. Move.create copies one movement's time, line, distance
 * and first destination. Colors left null fall back to default_line_color when read through a
 * ResourceHelper.
 */
package jp.co.pridatia.portal.ui.screen.detouring.detail

import java.io.Serializable
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.route.MoveType
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem
import jp.co.pridatia.portal.infra.remote.model.route.RouteItemType
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * アイテムの種類(駅名、移動情報)ごとの
 */
abstract class DetourRouteItem private constructor(
    val type: RouteItemType
) : Serializable {

    /**
     * 駅名
     */
    data class Node(
        val name: String,
        val hasPrevious: Boolean,
        val preCircleColor: Int?,
        private val preMoveType: MoveType?,
        private val preLineColor: Int?,
        val hasFollow: Boolean,
        val followCircleColor: Int?,
        private val followMoveType: MoveType?,
        private val followLineColor: Int?,
        val isDirect: Boolean
    ) : DetourRouteItem(RouteItemType.NODE) {

        fun getFollowLineColor(res: ResourceHelper) = getColor(followLineColor, res)
        fun getPreLineColor(res: ResourceHelper) = getColor(preLineColor, res)
        fun getFollowCircleColor(res: ResourceHelper) = getColor(followCircleColor, res)
        fun getPreCircleColor(res: ResourceHelper) = getColor(preCircleColor, res)

        val isFollowWalk get() = followMoveType == MoveType.WALK
        val isPreviousWalk get() = preMoveType == MoveType.WALK

        /**
         * A null color, as stored when the neighbouring move or its transport color is missing, is
         * replaced by default_line_color; a set value is returned as is.
         */
        private fun getColor(color: Int?, res: ResourceHelper) = color
            ?: res.getColor(R.color.default_line_color)


        companion object {
            private const val serialVersionUID: Long = 1L

            // index must be the position of nodeItem in itemList, since only the entries at index
            // - 1 and index + 1 are checked, and only if they are moves. For [Node A, walk Move,
            // Node B] and index 0, nothing precedes A, so hasPrevious is false, and the walk
            // follows, so isFollowWalk is true.
            fun create(index: Int, nodeItem: RouteItem.Node, itemList: List<RouteItem>): Node {

                // 1つ前、1つ後の移動情報
                fun getMove(index: Int, items: List<RouteItem>): RouteItem.Move? {
                    return if (index in 0..(items.size - 1)
                        && items[index] is RouteItem.Move
                    ) {
                        items[index] as RouteItem.Move
                    } else {
                        null
                    }
                }

                // A station counts as direct only when a move both enters and leaves it, the
                // entering move reports isNextDirectNode, and the leaving move is not a walk.
                fun isDirectStation(previous: RouteItem.Move?, follow: RouteItem.Move?): Boolean {
                    return previous != null && follow != null && previous.isNextDirectNode() && !follow.isWalk()
                }

                val previousMove = getMove(index - 1, itemList)
                val followMove = getMove(index + 1, itemList)

                return Node(
                    name = nodeItem.name,
                    hasPrevious = previousMove != null,
                    preCircleColor = previousMove?.transport?.lineColor(),
                    preMoveType = previousMove?.move,
                    preLineColor = previousMove?.transport?.lineColor(),
                    hasFollow = followMove != null,
                    followCircleColor = followMove?.transport?.lineColor(),
                    followMoveType = followMove?.move,
                    followLineColor = followMove?.transport?.lineColor(),
                    isDirect = isDirectStation(previousMove, followMove)
                )
            }
        }
    }

    /**
     * 移動情報
     */
    data class Move(
        private val move: MoveType,
        val time: Int,
        val lineName: String?,
        private val lineColor: Int?,
        private val destinationName: String?,
        val distance: Int?
    ) : DetourRouteItem(RouteItemType.MOVE) {

        /**
         * 方面名を取得
         */
        fun getDestinationName(res: ResourceHelper) =
            destinationName?.takeUnless { it.isEmpty() }?.let { res.getFormattedString(R.string.direction, it) } ?: ""

        /**
         * 路線の色
         */
        fun getLineColor(res: ResourceHelper) = lineColor
            ?: res.getColor(R.color.default_line_color)

        /**
         * 遷移先のアイテムが徒歩かどうか
         */
        val isWalk get() = move == MoveType.WALK

        companion object {
            private const val serialVersionUID: Long = 1L

            fun create(moveItem: RouteItem.Move): Move {
                // destinationName becomes the first link's destination name, or "" when the
                // transport or its links are null or empty. getDestinationName then returns "" for
                // that value and for an empty name, instead of formatting the direction string.
                return Move(
                    move = moveItem.move,
                    time = moveItem.time,
                    lineName = moveItem.lineName,
                    lineColor = moveItem.transport?.lineColor(),
                    destinationName =
                    if (moveItem.transport?.links?.size ?: 0 > 0) moveItem.transport?.links?.get(0)?.destination?.name
                    else "",
                    distance = moveItem.distance
                )
            }
        }
    }

    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
