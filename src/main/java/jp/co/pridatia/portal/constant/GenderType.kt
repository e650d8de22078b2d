/*
 * Converts genders between stored strings, display labels and constants, and falls back to NONE
 * whenever nothing matches.
 */
package jp.co.pridatia.portal.constant

import android.content.Context

import jp.co.pridatia.portal.R

enum class GenderType(val stringValue: String, val resId: Int) {
    MALE("male", R.string.male),
    FEMALE("female", R.string.female),
    NONE("", R.string.not_set);

    companion object {
        /**
         * from(null), from("") and unknown values all give NONE; from("female") gives FEMALE.
         */
        @JvmStatic
        fun from(value: String?): GenderType = GenderType.values().firstOrNull { it.stringValue == value } ?: NONE
        /**
         * Compares against the localized text from context, so the result depends on the current
         * locale's strings.
         */
        @JvmStatic
        fun from(context: Context, displayName: String): GenderType = GenderType.values().firstOrNull { context.getString(it.resId) == displayName } ?: NONE
    }
}
