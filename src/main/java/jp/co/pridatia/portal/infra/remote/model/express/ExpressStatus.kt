/*
 * Status title and optional remark for a train; Gson reads remarkText from "text" and title by its
 * own name.
 */
package jp.co.pridatia.portal.infra.remote.model.express

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 遅延や運行状況を表します
 * */
data class ExpressStatus(
    val title: String,
    @SerializedName("text")
    val remarkText: String?
): Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
