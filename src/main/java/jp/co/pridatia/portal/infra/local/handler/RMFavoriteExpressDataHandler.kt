/*
 * Reads stored favourite express data. Each companion function creates a handler, which opens the
 * default Realm through BaseRealmHandler, runs one query, closes it and returns the result, so no
 * Realm stays open between calls.
 */
package jp.co.pridatia.portal.infra.local.handler

import io.realm.Realm

import jp.co.pridatia.portal.infra.local.model.RMFavoriteExpressData
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressData

class RMFavoriteExpressDataHandler : BaseRealmHandler() {

    companion object {
        /**
         * 快速お気に入りデータのリストを返す
         */
        fun getFavExpDataList(): List<FavoriteExpressData> {
            return RMFavoriteExpressDataHandler().run {
                val list = getFavoriteExpressDataList()
                close()
                list
            }
        }

        /**
         * 快速お気に入りデータが登録済みかどうかを返す
         */
        @JvmStatic
        fun isRegistered(): Boolean {
            return RMFavoriteExpressDataHandler().run {
                val result = isRegistered(baseRealm)
                close()
                result
            }
        }
    }

    /**
     * 快速お気に入りデータのリストを返す
     */
    private fun getFavoriteExpressDataList(): List<FavoriteExpressData> {
        // Sorted ascending by order; rows whose convert() gives null are left out of the result.
        return baseRealm.where(RMFavoriteExpressData::class.java).findAll()
            .sort("order")
            .mapNotNull { it.convert() }
    }

    /**
     * 快速お気に入りデータが登録済みかどうかを返す
     */
    private fun isRegistered(realm: Realm): Boolean {
        // True as soon as any row exists, whatever its contents.
        return realm.where(RMFavoriteExpressData::class.java).findAll().isNotEmpty()
    }
}
