/*
 * Walking-speed choices for route search, from extra slow to extra fast. Each has a preference key
 * for saving the setting, a label, a description and an icon. The toString names form a separate
 * set from the preference keys, so the two must not be mixed up when converting.
 */
package jp.co.pridatia.portal.constant

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.pridatia.portal.R

enum class WalkSpeed(val preferenceKey: String, @StringRes val stringRes: Int, @StringRes val descriptionRes: Int, @DrawableRes val iconRes: Int) {
    EXTRA_SLOW("ex_slow", R.string.search_condition_walk_speed_extra_slow, R.string.search_condition_walk_speed_extra_slow_description, R.drawable.walk_speed_extra_slow),
    SLOW("slow", R.string.search_condition_walk_speed_slow, R.string.search_condition_walk_speed_slow_description, R.drawable.walk_speed_slow),
    NORMAL("normal", R.string.search_condition_walk_speed_normal, R.string.search_condition_walk_speed_normal_description, R.drawable.walk_speed_normal),
    FAST("fast", R.string.search_condition_walk_speed_fast, R.string.search_condition_walk_speed_fast_description, R.drawable.walk_speed_fast),
    EXTRA_FAST("ex_fast", R.string.search_condition_walk_speed_extra_fast, R.string.search_condition_walk_speed_extra_fast_description, R.drawable.walk_speed_extra_fast);

    /**
     * EXTRA_SLOW is stored as "ex_slow" but prints as "slower", and NORMAL prints as "standard".
     */
    override fun toString() = when(this) {
        EXTRA_SLOW -> "slower"
        SLOW -> "slow"
        NORMAL -> "standard"
        FAST -> "fast"
        EXTRA_FAST -> "faster"
    }

    companion object {
        /**
         * A null or unrecognised key gives NORMAL, so a missing setting reads as normal speed.
         */
        fun convertFromKey(key: String?) = values().find { it.preferenceKey == key } ?: NORMAL
    }
}
