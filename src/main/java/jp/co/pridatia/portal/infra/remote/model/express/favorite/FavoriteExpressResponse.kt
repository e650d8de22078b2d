/*
 * Carries the favourite routes returned from the server together with the diagram type that
 * applies today, as one serializable object.
 */
package jp.co.pridatia.portal.infra.remote.model.express.favorite

import java.io.Serializable

import jp.co.pridatia.portal.constant.DiagramType

/**
 * よく使うルートレスポンス
 */
data class FavoriteExpressResponse(
    /** ルート */
    val favorites: List<FavoriteExpressData>,
    /** ダイヤ種別 */
    val today: DiagramType
) : Serializable {
    companion object {
        /** シリアライズバージョンUID */
        private const val serialVersionUID: Long = 1L
    }
}
