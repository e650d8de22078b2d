/*
 * Gson model for one train line setting, made of a nullable line code and whether push
 * notification is on.
 */
package jp.co.pridatia.portal.infra.remote.model.setting

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MyTrainSetting(
    @SerializedName("ntj_line_code")
    val lineCode: String?,
    @SerializedName("notification_flag")
    val isPushFlag: Boolean
) : Serializable {

    /**
     * A null line code counts as 0 in the sum.
     */
    override fun hashCode(): Int = (lineCode?.hashCode() ?: 0) + isPushFlag.hashCode()

    companion object {
        private const val serialVersionUID = 1L
    }
}
