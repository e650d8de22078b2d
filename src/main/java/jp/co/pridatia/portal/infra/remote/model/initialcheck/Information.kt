/*
 * Holds one notice from the information JSON array.
 */
package jp.co.pridatia.portal.infra.remote.model.initialcheck

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is non-null in Kotlin, but Gson sets fields by reflection, so a key missing from
 * the JSON can still leave one null.
 */
data class Information(
    // お知らせ識別子
    @SerializedName("message_id")
    val messageId: String,
    // ダイアログを表示するかどうか
    @SerializedName("show_popup")
    val isShowDialog: Boolean,
    // タイトル
    val title: String,
    // メッセージ
    val message: String,
    // リンクURL
    val url: String
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
