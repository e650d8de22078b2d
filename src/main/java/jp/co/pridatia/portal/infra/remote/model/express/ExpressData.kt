/*
 * Holds one searched route and its timetable sections as read from JSON, and turns them into the
 * favorite or notification form. Each converter delegates to the route's matching converter and to
 * the same converter on every section, keeping section order.
 */
package jp.co.pridatia.portal.infra.remote.model.express

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressData
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationData

/**
 * 指定経路のタイムテーブルのデータクラス
 */
data class ExpressData(

    val route: ExpressRoute,

    @SerializedName("section")
    val sectionList: List<ExpressSection>

) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * お気に入りデータクラスに変換
     *
     * @return お気に入りデータクラス
     */
    fun convertToFavoriteData(): FavoriteExpressData {
        // Maps sections one to one, so an empty section list yields a favorite with no sections.
        return FavoriteExpressData(
            route.convertToFavoriteRoute(),
            sectionList.map { it.convertToFavoriteSection() }
        )
    }

    /**
     * 通知データクラスに変換
     *
     * @return 通知データクラス
     */
    fun convertToNotificationData(): ExpressNotificationData {
        return ExpressNotificationData(
            route.convertToNotificationRoute(),
            sectionList.map { it.convertToNotificationSection() }
        )
    }
}
