/*
 * Holds twenty mutable per-hour flags that Gson maps to the JSON keys "5h" through "24h".
 * isRegistered and register reach the same flags by a zero-based index, where index i stands for
 * hour i + 5, so callers can loop over 0 until 20 instead of naming each property. An instance can
 * be read, changed in place and serialized again. hashCode is written by hand, while equals is the
 * data-class one over all twenty flags.
 */
package jp.co.pridatia.portal.infra.remote.model.setting

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HourOfDaySetting(
    @SerializedName("5h")
    var isHour5: Boolean,
    @SerializedName("6h")
    var isHour6: Boolean,
    @SerializedName("7h")
    var isHour7: Boolean,
    @SerializedName("8h")
    var isHour8: Boolean,
    @SerializedName("9h")
    var isHour9: Boolean,
    @SerializedName("10h")
    var isHour10: Boolean,
    @SerializedName("11h")
    var isHour11: Boolean,
    @SerializedName("12h")
    var isHour12: Boolean,
    @SerializedName("13h")
    var isHour13: Boolean,
    @SerializedName("14h")
    var isHour14: Boolean,
    @SerializedName("15h")
    var isHour15: Boolean,
    @SerializedName("16h")
    var isHour16: Boolean,
    @SerializedName("17h")
    var isHour17: Boolean,
    @SerializedName("18h")
    var isHour18: Boolean,
    @SerializedName("19h")
    var isHour19: Boolean,
    @SerializedName("20h")
    var isHour20: Boolean,
    @SerializedName("21h")
    var isHour21: Boolean,
    @SerializedName("22h")
    var isHour22: Boolean,
    @SerializedName("23h")
    var isHour23: Boolean,
    @SerializedName("24h")
    var isHour24: Boolean
) : Serializable {

    override fun hashCode(): Int {
        // Folds the flags in order from 5h to 24h, and each step works out to result * 32 plus the
        // next flag's hash, wrapping on Int overflow. For example, with isHour5 true (hash 1231)
        // the seed is 527 + 1231 + 17 = 1775, and with isHour6 false (hash 1237) the next value is
        // 1775 * 32 + 1237 = 58037.
        var result = 527 + isHour5.hashCode() + 17
        result += result * 31 + isHour6.hashCode()
        result += result * 31 + isHour7.hashCode()
        result += result * 31 + isHour8.hashCode()
        result += result * 31 + isHour9.hashCode()
        result += result * 31 + isHour10.hashCode()
        result += result * 31 + isHour11.hashCode()
        result += result * 31 + isHour12.hashCode()
        result += result * 31 + isHour13.hashCode()
        result += result * 31 + isHour14.hashCode()
        result += result * 31 + isHour15.hashCode()
        result += result * 31 + isHour16.hashCode()
        result += result * 31 + isHour17.hashCode()
        result += result * 31 + isHour18.hashCode()
        result += result * 31 + isHour19.hashCode()
        result += result * 31 + isHour20.hashCode()
        result += result * 31 + isHour21.hashCode()
        result += result * 31 + isHour22.hashCode()
        result += result * 31 + isHour23.hashCode()
        result += result * 31 + isHour24.hashCode()
        return result
    }

    // Index 0 is 5h, index 19 is 24h.
    fun isRegistered(index: Int): Boolean = when (index) {
        // Any index outside 0..19 falls through to else and reads as false, the same as an hour
        // that is not registered.
        0 -> isHour5
        1 -> isHour6
        2 -> isHour7
        3 -> isHour8
        4 -> isHour9
        5 -> isHour10
        6 -> isHour11
        7 -> isHour12
        8 -> isHour13
        9 -> isHour14
        10 -> isHour15
        11 -> isHour16
        12 -> isHour17
        13 -> isHour18
        14 -> isHour19
        15 -> isHour20
        16 -> isHour21
        17 -> isHour22
        18 -> isHour23
        19 -> isHour24
        else -> false
    }

    /**
     * Uses the same index-to-hour mapping as isRegistered, and an index outside 0..19 matches no
     * branch and changes nothing. Because hashCode reads every flag, a change also changes the
     * hash of an instance already held in a hash-based collection.
     */
    fun register(index: Int, isRegistered: Boolean) {
        when (index) {
            0 -> isHour5 = isRegistered
            1 -> isHour6 = isRegistered
            2 -> isHour7 = isRegistered
            3 -> isHour8 = isRegistered
            4 -> isHour9 = isRegistered
            5 -> isHour10 = isRegistered
            6 -> isHour11 = isRegistered
            7 -> isHour12 = isRegistered
            8 -> isHour13 = isRegistered
            9 -> isHour14 = isRegistered
            10 -> isHour15 = isRegistered
            11 -> isHour16 = isRegistered
            12 -> isHour17 = isRegistered
            13 -> isHour18 = isRegistered
            14 -> isHour19 = isRegistered
            15 -> isHour20 = isRegistered
            16 -> isHour21 = isRegistered
            17 -> isHour22 = isRegistered
            18 -> isHour23 = isRegistered
            19 -> isHour24 = isRegistered
        }
    }

    companion object {
        /**
         * Pinned so that Java serialization does not work out a version number from the class
         * structure.
         */
        private const val serialVersionUID = 1L
    }
}
