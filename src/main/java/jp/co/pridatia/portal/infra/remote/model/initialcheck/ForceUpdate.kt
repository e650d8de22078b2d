/*
 * Gson fills this model from update-settings JSON, mapping each annotated property to the
 * snake_case key named in its annotation.
 */
package jp.co.pridatia.portal.infra.remote.model.initialcheck

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ForceUpdate(
    // お知らせ識別子
    @SerializedName("message_id")
    val messageId: String?,
    // タイトル
    val title: String?,
    // 本文
    val message: String?,
    // ストアリンクを表示するかどうか
    @SerializedName("show_store_link")
    val isShowStoreLink: Boolean,
    // ダイアログを表示するかどうか
    @SerializedName("show_popup")
    val isShowDialog: Boolean,
    // 後でボタンを表示するかどうか
    @SerializedName("show_skip_button")
    val isShowLaterButton: Boolean
): Serializable {
    companion object {
        /**
         * A const in the companion compiles to a static field on ForceUpdate, which is where Java
         * serialization reads it.
         */
        private const val serialVersionUID: Long = 1
    }
}
