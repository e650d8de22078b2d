/*
 * Searches destination guides for a list of params through DestinationGuideRepository. It returns
 * an Observable that runs on the IO scheduler and emits on the Android main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideData
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.infra.repository.DestinationGuideRepository

class DestinationGuideSearchUseCase(private val repository: DestinationGuideRepository) {
    fun searchDestinationGuides(destinationGuideParams: List<DestinationGuideParam>): Observable<DestinationGuideData> {
        // Because the result is an Observable rather than a Single, one call may emit several
        // DestinationGuideData values before completing.
        return repository.getDestinationGuide(destinationGuideParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
