/*
 * Actions that a timetable result screen performs on request; each is a one-way call with no
 * result, and the implementer decides how to show it.
 */
package jp.co.pridatia.portal.ui.screen.timetable.result

import java.util.Date

/**
 * 時刻表検索結果画面の遷移。TimetableResultViewModel が呼び、TimetableResultFragment が実装する
 */
interface TimetableResultNavigator {
    fun showBrowser(url: String)
    fun showAttention(attentionText: String)
    fun showDelayInfo(delayInfoId: String?, delayInfoLineCode: String)
    fun showDelayRoute()
    fun showSettingDateDialog()
    fun showTrainLocation(location: String?)
    fun showVacantSeatInquiryDialog(departureTime: Date, url: String)
}
