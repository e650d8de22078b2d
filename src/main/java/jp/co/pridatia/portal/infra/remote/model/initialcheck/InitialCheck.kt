/*
 * Root of the initial-check response: Gson maps update to ForceUpdate and information to a list of
 * Information.
 */
package jp.co.pridatia.portal.infra.remote.model.initialcheck

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InitialCheck(
    // 強制アップデート設定
    @SerializedName("update")
    val forceUpdate: ForceUpdate,
    // お知らせ情報
    @SerializedName("information")
    val informationList: List<Information>
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
