/*
 * Reads and saves holiday information through the repository. loadLatestHoliday runs on the IO
 * scheduler and returns on the Android main thread, while the holiday list read and the save run
 * synchronously on the caller's thread.
 */
package jp.co.pridatia.portal.infra.usecase

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import jp.co.pridatia.portal.infra.remote.model.initialcheck.HolidayData
import jp.co.pridatia.portal.infra.repository.HolidayRepository

/**
 * 休日情報UseCase
 *
 */
class HolidayUseCase(private val repository: HolidayRepository) {

    /**
     * 休日情報の取得UseCase
     */
    fun loadLatestHoliday(): Single<HolidayData> {
        return repository.getLatestHoliday()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 休日一覧を取得
     */
    fun loadHolidays(): List<Date> {
        // No scheduler is applied, so any cost of reading the repository falls on the calling
        // thread.
        return repository.getHolidays()
    }

    /**
     * 休日情報の保存UseCase
     */
    fun saveHoliday(holidayData: HolidayData?) {
        // A null holidayData is passed to the repository unchanged.
        repository.saveHoliday(holidayData)
    }
}
