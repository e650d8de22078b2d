/*
 * Registers a new favorite express through FavoriteExpressRepository.register, which posts it with
 * postNewFavorite. The PostResult Single is subscribed on IO and observed on the Android main
 * thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.remote.model.PostResult
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressRequest
import jp.co.pridatia.portal.infra.repository.FavoriteExpressRepository

class FavoriteExpressRegisterUseCase(private val repository: FavoriteExpressRepository) {
    fun registerFavoriteExpress(registrationData: FavoriteExpressRequest): Single<PostResult> {
        return repository.register(registrationData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
