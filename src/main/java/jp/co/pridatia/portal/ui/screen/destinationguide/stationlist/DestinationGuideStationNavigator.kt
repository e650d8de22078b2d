package jp.co.pridatia.portal.ui.screen.destinationguide.stationlist

/**
 * 出発・到着駅のナビケータ
 */
interface DestinationGuideStationNavigator {
    /**
     * 出発・到着駅選択画面へ遷移
     */
    fun showSelectStationListFragment()
}
