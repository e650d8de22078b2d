/*
 * Updates the whole favorite express collection through FavoriteExpressRepository. It returns the
 * PostResult Single, with the work on IO and the result on the main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.remote.model.PostResult
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressRequest
import jp.co.pridatia.portal.infra.repository.FavoriteExpressRepository

class FavoriteExpressUpdateUseCase(private val repository: FavoriteExpressRepository) {
    fun updateFavoriteExpress(registrationDataList: FavoriteExpressRequest): Single<PostResult> {
        // Leaving out index keeps it null, so the repository calls updateAllFavorites.
        return repository.update(registrationDataList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
