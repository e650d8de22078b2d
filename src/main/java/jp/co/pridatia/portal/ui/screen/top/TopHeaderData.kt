/*
 * Prepares the header row's bound values once, at construction: a background color that is
 * highlighted when lines tied to the user's stations are present, and the update time formatted
 * into a localized string. The Context is used only here and is not kept.
 */
package jp.co.pridatia.portal.ui.screen.top

import android.content.Context
import androidx.annotation.ColorRes
import java.util.Date
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.util.DateUtils

/**
 * [TopHeaderData]
 *
 * ヘッダーを表示するDataBindingクラス
 *
 * @property backgroundColor 背景色
 * @property updateTimeString 更新日時
 * @property hasTrainInfo 列車情報があるかどうか
 * @property containsMyStation マイ駅関連路線を含むかどうか
 */
class TopHeaderData(context: Context, updateTime: Date, hasTrainInfo: Boolean, containsMyStation: Boolean) {
    @ColorRes
    val backgroundColor: Int = if (containsMyStation) R.color.orange_extra_light else R.color.white
    val updateTimeString: String = context.getString(R.string.update_time, DateUtils.FormatType.yyyyMMdd_sla_HHmm_colon.toString(updateTime))
    val hasTrainInfo: Boolean = hasTrainInfo
    val containsMyStation: Boolean = containsMyStation
}
