/*
 * Top-level route search response holding the found routes, their attention notes and an error;
 * all three are nullable, so callers must handle any of them being absent.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import com.google.gson.annotations.SerializedName
import jp.co.pridatia.portal.infra.remote.model.Attention
import java.io.Serializable

/**
 * 経路の結果セット
 */
data class RouteSearchResultList(
    // 得られた経路一覧
    val routes: List<RouteSearchResult>?,
    // 経路一覧の注意事項
    @SerializedName("attention")
    val attention: Attention?,
    val error: RouteError?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
