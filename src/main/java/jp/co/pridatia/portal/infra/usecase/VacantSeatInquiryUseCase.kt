/*
 * Loads vacant seat inquiry data through VacantSeatRepository with no arguments. The request runs
 * on the IO scheduler and the result is delivered on the Android main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.infra.remote.model.seatinquiry.VacantSeatInquiryData
import jp.co.pridatia.portal.infra.repository.VacantSeatRepository

class VacantSeatInquiryUseCase(private val repository: VacantSeatRepository) {
    fun loadVacantSeatInquiry(): Single<VacantSeatInquiryData> =
        repository.getVacantSeatInquiry()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
