/*
 * Gson model of user profile settings whose JSON values are worked out at construction: the two
 * Boolean options become 0/1 fields and the gender type becomes its string value.
 */
package jp.co.pridatia.portal.infra.remote.model.setting

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.pridatia.portal.constant.GenderType

data class UserInfo(
    val genderType: GenderType,
    @SerializedName("birth_year")
    val birthYear: Int,
    val isEnabledEventNotification: Boolean,
    val isEnabledHikingNotification: Boolean
) : Serializable {
    // Serialized as 0/1 flags.
    @SerializedName("notification_event")
    private val eventNotificationFlag = if (isEnabledEventNotification) 1 else 0

    @SerializedName("notification_hiking")
    private val hikingNotificationFlag = if (isEnabledHikingNotification) 1 else 0

    private val gender = genderType.stringValue

    /**
     * For example, birth year 1990 with both notifications on gives 1992 * 31 = 61752, plus the
     * hash of the gender string. Event-only and hiking-only each add the same 1, so they hash
     * alike.
     */
    override fun hashCode(): Int =
        (birthYear + eventNotificationFlag + hikingNotificationFlag) * 31 + gender.hashCode()

    companion object {
        private const val serialVersionUID = 1L
    }
}
