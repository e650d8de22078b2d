/*
 * Maps the kind strings "station" and "busstop" to enum values.
 */
package jp.co.pridatia.portal.infra.remote.model.station

enum class NodeType(val nodeTypeName: String) {
    STATION("station"),
    BUS("busstop");

    companion object {
        /**
         * Scans the values for an exact, case-sensitive name match. Null or unknown input returns
         * null.
         */
        fun find(nodeTypeName: String?): NodeType? {
            for (type in values()) {
                if (type.nodeTypeName == nodeTypeName) {
                    return type
                }
            }
            return null
        }
    }
}
