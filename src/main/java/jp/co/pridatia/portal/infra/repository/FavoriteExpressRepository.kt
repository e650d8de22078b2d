/*
 * Forwards favorite express reads and writes to FavoriteExpressApi and returns the API's Singles
 * untouched. The update method chooses between a whole-list call and a single-entry call.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import jp.co.pridatia.portal.api.service.FavoriteExpressApi
import jp.co.pridatia.portal.infra.remote.model.PostResult
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressRequest
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressResponse

class FavoriteExpressRepository(private val service: FavoriteExpressApi){
    fun loadFavorites(): Single<FavoriteExpressResponse> = service.getAllFavorites()

    fun register(registrationData: FavoriteExpressRequest): Single<PostResult> = service.postNewFavorite(registrationData)

    /**
     * A null index, which is the default, sends the request to updateAllFavorites. Any other
     * value, including a negative one, goes to updateFavorite at that index with no range check.
     */
    fun update(registrationData: FavoriteExpressRequest, index: Int? = null): Single<PostResult> = if (index == null) {
        service.updateAllFavorites(registrationData)
    } else {
        service.updateFavorite(index, registrationData)
    }
}
