/*
 * Maps the JSON type strings "point" and "move" to NODE and MOVE; convert returns null for any
 * other string or for null.
 */
package jp.co.pridatia.portal.infra.remote.model.route

/**
 * 経路アイテムタイプ
 */
enum class RouteItemType(val type: String) {
    NODE("point"), MOVE("move");

    companion object {
        fun convert(str: String?): RouteItemType? {
           values().forEach { if (it.type == str) return it }
            return null
        }
    }
}
