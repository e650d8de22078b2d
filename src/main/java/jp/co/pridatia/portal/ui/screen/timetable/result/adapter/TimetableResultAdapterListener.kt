package jp.co.pridatia.portal.ui.screen.timetable.result.adapter

import java.util.Date

import jp.co.pridatia.portal.infra.remote.model.timetable.Remark
import jp.co.pridatia.portal.infra.remote.model.timetable.Timetable

/**
 * 時刻表リストのイベント用
 */
interface TimetableResultAdapterListener {
    /**
     * リスト選択時
     */
    fun onClickItem(timetable: Timetable, date: Date, isDisplayWR: Boolean)

    /**
     * 特急ネット座席状況確認ボタン押下
     */
    fun onClickSeatInquiry(reservationUrl: String)

    /**
     * 時刻表特記事項(備考)ボタン押下
     */
    fun onClickRemark(remark: Remark?)
}
