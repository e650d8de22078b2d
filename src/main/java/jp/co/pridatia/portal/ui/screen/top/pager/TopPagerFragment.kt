/*
 * Hosts the top pager by building a MainPagerAdapter from cached destination guide items,
 * attaching it to the ViewPager and page indicator, and asking TopPagerViewModel to search each
 * time the view is created. The view model reports start, data, completion and failure through the
 * TopPagerNavigator callbacks, and this fragment forwards each of them to the adapter. Outer code
 * pushes train info in and closes the route map dialog through the route map methods. The use
 * case, view model and adapter are lazy and need a context, so they must first be touched after
 * attachment.
 */
package jp.co.pridatia.portal.ui.screen.top.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.TopPagerBinding
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideData
import jp.co.pridatia.portal.infra.remote.model.line.info.AllTrainInfo
import jp.co.pridatia.portal.infra.repository.DestinationGuideRepository
import jp.co.pridatia.portal.infra.usecase.DestinationGuideFavoriteUseCase
import jp.co.pridatia.portal.infra.usecase.DestinationGuideSearchUseCase

/**
 * メイン画面上部のViewPagerのFragment
 */
class TopPagerFragment : Fragment(), TopPagerNavigator {

    /**
     * Shared by the view model factory and the adapter, so both read cached items through one use
     * case instance.
     */
    internal val destinationGuideUseCase: DestinationGuideFavoriteUseCase by lazy {
        val repository = DestinationGuideRepository.getOrCreate(requireContext())
        DestinationGuideFavoriteUseCase(repository)
    }

    private val viewModel: TopPagerViewModel by lazy {
        val searchUseCase = run {
            val repository = DestinationGuideRepository.getOrCreate(requireContext())
            DestinationGuideSearchUseCase(repository)
        }
        // The factory runs only when no TopPagerViewModel is stored for this fragment yet, so
        // navigator is set again afterwards to point a reused instance at this fragment.
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return TopPagerViewModel(destinationGuideUseCase, searchUseCase, this@TopPagerFragment) as T
            }
        }).get(TopPagerViewModel::class.java).also { it.navigator = this }
    }

    /**
     * Cached items give the adapter placeholder destination pages before the first search result.
     */
    private val pagerAdapter: MainPagerAdapter by lazy {
        val items = destinationGuideUseCase.getCachedItems()
        MainPagerAdapter(childFragmentManager, items)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // レイアウトの生成と自動設定
        val binding = DataBindingUtil.inflate<TopPagerBinding>(
            inflater, R.layout.fragment_top_pager, container, false).apply {
            // viewModelを設定
            this.viewModel = this@TopPagerFragment.viewModel
        }

        // ViewPagerにAdapterなど設定
        val viewPager = binding.viewPager
        // Keeps up to MAX_PAGE_COUNT pages on each side of the current one alive, so paging does
        // not recreate them.
        viewPager.offscreenPageLimit = MainPagerAdapter.MAX_PAGE_COUNT
        viewPager.adapter = pagerAdapter
        binding.pageIndicator.setViewPager(viewPager)

        // データの取得を行う
        viewModel.request()

        // 設定が完了したviewのRootを返す
        return binding.root
    }

    /**
     * Each navigator callback forwards to the adapter, which then rebuilds its pages.
     */
    override fun onLoadData(data: DestinationGuideData) {
        pagerAdapter.updateList(data)
    }

    override fun onStartLoad() {
        pagerAdapter.onStartLoad()
    }

    override fun onLoadComplete() {
        pagerAdapter.onCompleteLoad()
    }

    override fun onLoadFailed() {
        pagerAdapter.onFailed()
    }

    /**
     * 行き先情報を再取得する。
     */
    fun reload() {
        // The view model cancels any running search before starting the new one.
        viewModel.request()
    }

    /**
     * 経路マップを更新。取得した経路マップ情報を反映する。
     */
    fun updateRouteMap(allTrainInfo: AllTrainInfo) {
        // Decides whether a delay route map page is shown first.
        pagerAdapter.updateRouteMap(allTrainInfo)
    }

    /**
     * 経路マップのダイアログを閉じる。経路マップ用Fragmentのメソッドを呼び出す。
     */
    fun dismissDelayRouteMapDialog() {
        pagerAdapter.dismissDelayRouteMapDialog()
    }

}
