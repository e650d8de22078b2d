/*
 * Top-level result of an express search: Gson fills expressDataList from "routes" and attention
 * from "attention", which stays null when absent.
 */
package jp.co.pridatia.portal.infra.remote.model.express

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.pridatia.portal.infra.remote.model.Attention

/**
 * 指定した区間の特急列車一覧を返すデータクラス
 *
 * @param attention 注意情報
 */
data class ExpressList(

    @SerializedName("routes")
    val expressDataList: List<ExpressData>,

    @SerializedName("attention")
    val attention: Attention?

) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
