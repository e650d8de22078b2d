/*
 * Stores a favorite express route with its sections and turns it back into a FavoriteExpressData.
 */
package jp.co.pridatia.portal.infra.local.model

import io.realm.RealmList
import io.realm.RealmObject

import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressData

open class RMFavoriteExpressData(
    var route: RMFavoriteExpressRoute? = null,
    var sectionList: RealmList<RMFavoriteExpressSection>? = null,
    var order: Int? = null
) : RealmObject() {

    /**
     * Returns null if the route or the section list is missing or the route fails to convert.
     * Sections that convert to null are dropped, and order is not carried over.
     */
    fun convert(): FavoriteExpressData? {
        val route = this.route?.convert() ?: return null
        val sectionList = this.sectionList?.mapNotNull { it.convert() } ?: return null
        return FavoriteExpressData(
            route = route,
            sectionList = sectionList,
        )
    }
}
