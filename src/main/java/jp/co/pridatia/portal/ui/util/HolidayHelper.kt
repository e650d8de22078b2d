/*
 * Fetches the latest holiday list through the use case, saves it, and keeps the dates in a
 * companion list that all instances share. isHoliday answers only from that list, so it returns
 * false for every date until initialCheck has filled it.
 */
package jp.co.pridatia.portal.ui.util

import io.reactivex.disposables.Disposable
import java.util.Date

import jp.co.pridatia.portal.infra.usecase.HolidayUseCase
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.binding.DisposableUtils

class HolidayHelper(private val useCase: HolidayUseCase) {

    /**
     * 購読者
     */
    private var disposable: Disposable? = null

    /**
     * 処理中のタスクをキャンセルする
     */
    fun cancel() {
        DisposableUtils.dispose(disposable)
    }

    /**
     * 祝日リスト取得タスクを実行する
     */
    fun initialCheck() {
        // Any earlier request is disposed first, so only one load runs at a time.
        DisposableUtils.dispose(disposable)
        disposable = useCase.loadLatestHoliday()
            .subscribe({ data ->
                useCase.saveHoliday(data)
                // If the response has no list, or the request fails, the dates saved earlier
                // through the use case are used.
                holidayList = data.holidayList?.map {
                    it.date
                } ?: useCase.loadHolidays()
            }, {
                holidayList = useCase.loadHolidays()
            })
    }

    companion object {

        /**
         * 祝日データ
         */
        private var holidayList = listOf<Date>()

        /**
         * 対象日を休日(祝日)判定
         *
         * @param targetDate 対象日
         */
        fun isHoliday(targetDate: Date): Boolean {
            // Days are matched with DateUtils.isSameDay, so the time of day in targetDate does not
            // matter.
            return holidayList.firstOrNull {
                DateUtils.isSameDay(targetDate, it)
            } != null
        }
    }
}
