/*
 * Classifies a station by role, pairing an upper-case stored code with a label resource.
 */
package jp.co.pridatia.portal.constant

import jp.co.pridatia.portal.R

enum class MyStationType(val stringValue: String, val displayNameId: Int) {
    GETTING_ON("GETON", R.string.station_getting_on),
    GETTING_OFF("GETOFF", R.string.station_getting_off),
    TRANSFER("TRANSFER", R.string.station_transfer),
    OTHER("OTHER", R.string.station_other);

    companion object {
        /**
         * The match is case-sensitive: from("TRANSFER") gives TRANSFER, but from("transfer"), null
         * or an unknown code falls back to GETTING_ON.
         */
        fun from(value: String?): MyStationType = MyStationType.values().firstOrNull { it.stringValue == value } ?: GETTING_ON
    }
}
