/*
 * Station search scopes, each with its key string: train and bus, train only, or bus only.
 */
package jp.co.pridatia.portal.constant

enum class StationSearchTarget(val key: String) {
    ALL("train.bus"),
    TRAIN("train"),
    BUS("bus"),
}
