package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideData
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.infra.repository.DestinationGuideRepository

class DestinationGuideDetailUseCase(private val repository: DestinationGuideRepository) {
    /**
     * Single-param counterpart of the search use case: one param, one DestinationGuideData,
     * fetched on io and delivered on the main thread.
     */
    fun searchDestinationGuide(param: DestinationGuideParam): Single<DestinationGuideData> {
        return repository.fetchDestinationGuide(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
