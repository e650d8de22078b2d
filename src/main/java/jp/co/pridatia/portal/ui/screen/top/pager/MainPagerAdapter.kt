/*
 * Supplies the top pager's pages: one per destination, an error page when the data has a non-blank
 * error message, a delay route map first when train info reports a delay, and the normal route map
 * last. The owning fragment pushes data, train info and load state through the update and load
 * methods, and each of them ends in notifyDataSetChanged. Because getItemPosition returns
 * POSITION_NONE, every such call rebuilds all pages from the current fields.
 */
package jp.co.pridatia.portal.ui.screen.top.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideData
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.infra.remote.model.line.info.AllTrainInfo
import jp.co.pridatia.portal.ui.screen.top.pager.item.DestinationGuidePageItemFragment
import jp.co.pridatia.portal.ui.screen.top.pager.item.TopDelayRouteMapFragment
import jp.co.pridatia.portal.ui.screen.top.pager.item.TopRouteMapFragment
import jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState

/**
 * メイン画面上部のViewPagerに表示する各ページを保持するAdapter。
 */
internal class MainPagerAdapter(
    manager: FragmentManager,
    initialParam: List<DestinationGuideParam>
) : FragmentStatePagerAdapter(
    manager
) {

    private var trainInfo: AllTrainInfo? = null

    /**
     * Starts as LOADING so that pages built from cached items show loading until the search
     * reports.
     */
    private var loadingState: LoadingState = LoadingState.LOADING

    /**
     * Seeded from the cached params so that destination pages exist before the first search result
     * arrives.
     */
    private var data: DestinationGuideData? =
        DestinationGuideData.createEmptyData(initialParam)

    /**
     * The latest instance is kept, so dismissDialog reaches the same fragment
     * that is shown as the last page.
     */
    private var topRouteMapFragment: TopRouteMapFragment = TopRouteMapFragment.newInstance()

    companion object {
        const val MAX_PAGE_COUNT = 7
    }

    /** アイテム数 */
    override fun getCount(): Int {
        val dataSize = (data?.destinations?.size ?: 0) +
                (if (!data?.error?.message.isNullOrBlank()) 1 else 0)
        // 遅延路線マップの表示が必要かどうかによって返す数を変える
        return trainInfo?.let {
            // Example: 3 destinations, no error and delayed train info give 3 + 2 = 5 pages (delay
            // map, three destinations, route map); without a delay the count is 4.
            if (it.isDelayed()) dataSize + 2 else dataSize + 1
        } ?: (dataSize + 1)
    }

    /** Position取り出し */
    override fun getItem(position: Int): Fragment {
        // 最後のページが通常の路線マップ
        if (position == count - 1) {
            // Each rebuild of the last page replaces the stored instance, so
            // dismissDelayRouteMapDialog reaches the one that was built most recently.
            topRouteMapFragment = TopRouteMapFragment.newInstance()
            return topRouteMapFragment
        }
        val trainInfo = this.trainInfo
        val destinations = if (null == trainInfo) {
            data?.destinations?.getOrNull(position)
        } else if (trainInfo.isDelayed()) {
            // With a delay, destination indexes shift by one, so position 2 reads destinations[1].
            if (position == 0)
                return TopDelayRouteMapFragment.newInstance(trainInfo)
            data?.destinations?.getOrNull(position - 1)
        } else {
            data?.destinations?.getOrNull(position)
        }
        val error = data?.error
        // Past the destinations, any non-null error object gives the error page; this check does
        // not look at the message, unlike getCount.
        return if (null != destinations) {
            DestinationGuidePageItemFragment.newInstance(destinations, loadingState, error = null)
        } else if (null != error) {
            // エラーメッセージも表示
            DestinationGuidePageItemFragment.newInstance(null, LoadingState.NO_DATA, error = error)
        } else {
            topRouteMapFragment
        }
    }

    override fun getItemPosition(obj: Any): Int {
        // Forces existing pages to be recreated, so a new loading state or new data reaches them.
        return PagerAdapter.POSITION_NONE
    }

    /** アイテム更新 */
    fun updateList(data: DestinationGuideData?) {
        this.data = data
        notifyDataSetChanged()
    }

    /** 経路マップ更新 */
    fun updateRouteMap(allTrainInfo: AllTrainInfo) {
        this.trainInfo = allTrainInfo
        notifyDataSetChanged()
    }

    /**
     * 経路マップのダイアログを閉じる。経路マップ用Fragmentのメソッドを呼び出す。
     */
    fun dismissDelayRouteMapDialog() {
        topRouteMapFragment.dismissDialog()
    }

    fun onStartLoad() {
        loadingState = LoadingState.LOADING
        notifyDataSetChanged()
    }

    fun onCompleteLoad() {
        loadingState = LoadingState.SUCCESS
        notifyDataSetChanged()
    }

    fun onFailed() {
        loadingState = LoadingState.ERROR
        // Null data stays null; otherwise data becomes the result of its copyWithoutRealtimeData.
        data = data?.copyWithoutRealtimeData()
        notifyDataSetChanged()
    }

}
