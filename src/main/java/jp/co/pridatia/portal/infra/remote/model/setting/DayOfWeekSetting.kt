/*
 * Holds seven weekday flags plus a hol flag, mapped to short JSON keys through Gson annotations.
 * Flags are read and written by index 0 to 7. Equality and hashing are overridden over all eight
 * fields.
 */
package jp.co.pridatia.portal.infra.remote.model.setting

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DayOfWeekSetting(
    @SerializedName("mon") var isMon: Boolean,
    @SerializedName("tue") var isTue: Boolean,
    @SerializedName("wed") var isWed: Boolean,
    @SerializedName("thu") var isThu: Boolean,
    @SerializedName("fri") var isFri: Boolean,
    @SerializedName("sat") var isSat: Boolean,
    @SerializedName("sun") var isSun: Boolean,
    @SerializedName("hol") var isHol: Boolean
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (other !is DayOfWeekSetting) return false
        return other.isMon == isMon && other.isTue == isTue && other.isWed == isWed && other.isThu == isThu &&
            other.isFri == isFri && other.isSat == isSat && other.isSun == isSun && other.isHol == isHol
    }

    override fun hashCode(): Int {
        var result = 17
        // Each step works out to result = 32 * result + flag hash, so field order changes the
        // value and Int overflow wraps. The first step gives 17 * 32 + 1231 = 1775 when isMon is
        // true.
        result += result * 31 + isMon.hashCode()
        result += result * 31 + isTue.hashCode()
        result += result * 31 + isWed.hashCode()
        result += result * 31 + isThu.hashCode()
        result += result * 31 + isFri.hashCode()
        result += result * 31 + isSat.hashCode()
        result += result * 31 + isSun.hashCode()
        result += result * 31 + isHol.hashCode()
        return result
    }

    fun isRegistered(type: Int): Boolean {
        // Index 0 is Monday through 6 for Sunday, and 7 is hol; any other index reads as false.
        return when (type) {
            0 -> isMon
            1 -> isTue
            2 -> isWed
            3 -> isThu
            4 -> isFri
            5 -> isSat
            6 -> isSun
            7 -> isHol
            else -> false
        }
    }

    fun register(type: Int, isRegister: Boolean) {
        // Uses the same index mapping as isRegistered; an out-of-range index changes nothing.
        when (type) {
            0 -> isMon = isRegister
            1 -> isTue = isRegister
            2 -> isWed = isRegister
            3 -> isThu = isRegister
            4 -> isFri = isRegister
            5 -> isSat = isRegister
            6 -> isSun = isRegister
            7 -> isHol = isRegister
        }
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
