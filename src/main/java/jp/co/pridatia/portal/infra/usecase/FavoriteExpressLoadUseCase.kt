/*
 * Loads all favorite express entries through FavoriteExpressRepository.loadFavorites. It runs on
 * the IO scheduler and delivers the response on the Android main thread for UI code.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressResponse
import jp.co.pridatia.portal.infra.repository.FavoriteExpressRepository

class FavoriteExpressLoadUseCase(private val repository: FavoriteExpressRepository) {
    fun loadFavoriteExpress(): Single<FavoriteExpressResponse> {
        return repository.loadFavorites()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
