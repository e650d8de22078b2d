/*
 * Updates one favorite express entry at a given position through FavoriteExpressRepository. The
 * work runs on the IO scheduler and the result arrives on the Android main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.remote.model.PostResult
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressRequest
import jp.co.pridatia.portal.infra.repository.FavoriteExpressRepository

class FavoriteExpressIndexUpdateUseCase(private val repository: FavoriteExpressRepository) {
    fun updateFavoriteExpressAt(
        registrationData: FavoriteExpressRequest,
        index: Int
    ): Single<PostResult> {
        // Because index is non-null here, repository.update always takes its updateFavorite
        // branch, never the whole-list update.
        return repository.update(registrationData, index)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
