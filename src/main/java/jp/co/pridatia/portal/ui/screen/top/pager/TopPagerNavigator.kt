package jp.co.pridatia.portal.ui.screen.top.pager

import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideData

/**
 * TopPagerFragment (TopPagerViewModel)から呼び出されるメソッド群。
 */
interface TopPagerNavigator {

    /** 行き先取得開始 */
    fun onStartLoad()

    /** 行き先情報を取得 */
    fun onLoadData(data: DestinationGuideData)

    /** 行き先取得完了 */
    fun onLoadComplete()

    /** 行き先取得エラー */
    fun onLoadFailed()

}
