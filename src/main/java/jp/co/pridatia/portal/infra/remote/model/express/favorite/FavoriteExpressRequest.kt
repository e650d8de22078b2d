/*
 * Wraps a list of favourite routes into one serializable request object.
 */
package jp.co.pridatia.portal.infra.remote.model.express.favorite

import java.io.Serializable

/**
 * よく使うルートリクエスト
 */
data class FavoriteExpressRequest(
    /** ルート */
    private val routes: List<FavoriteExpressData>
) : Serializable {
    companion object {
        /** シリアライズバージョンUID */
        private const val serialVersionUID: Long = 1L
    }
}
