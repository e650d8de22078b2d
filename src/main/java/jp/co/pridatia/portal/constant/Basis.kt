/*
 * Search basis choices, each pairing a display string resource with the short code that toString
 * returns, such as "dep".
 */
package jp.co.pridatia.portal.constant

import jp.co.pridatia.portal.R

enum class Basis(val stringRes: Int) {
    START(R.string.departure) { override fun toString() = "dep" },
    GOAL(R.string.arrival) { override fun toString() = "arv" },
    FIRST(R.string.first) { override fun toString() = "first" },
    LAST(R.string.last) { override fun toString() = "last" }
}
