/*
 * Runs the destination guide search over the cached items and reports its progress to a navigator,
 * keeping only one subscription at a time.
 */
package jp.co.pridatia.portal.ui.screen.top.pager

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import jp.co.pridatia.portal.infra.usecase.DestinationGuideFavoriteUseCase
import jp.co.pridatia.portal.infra.usecase.DestinationGuideSearchUseCase
import jp.co.pridatia.portal.util.binding.DisposableUtils

/**
 * 上部ViewPagerのViewModel。
 * 行き先の取得を担当。
 */
internal class TopPagerViewModel(
    private val useCase: DestinationGuideFavoriteUseCase,
    private val allUseCase: DestinationGuideSearchUseCase,
    var navigator: TopPagerNavigator?
) : ViewModel() {

    /** 行き先取得用のDisposable */
    private var loadDisposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()
        // Stops a running search and drops the navigator so that the fragment is no longer held.
        DisposableUtils.dispose(loadDisposable)
        navigator = null
    }

    fun request() {
        val list = useCase.getCachedItems()
        // A repeated request cancels the earlier search first.
        DisposableUtils.dispose(loadDisposable)
        // The four lambdas are onNext, onError, onComplete and onSubscribe, so onStartLoad fires
        // at subscription, before any data arrives.
        loadDisposable = allUseCase.searchDestinationGuides(list).subscribe(
            { navigator?.onLoadData(it) },
            { navigator?.onLoadFailed() },
            { navigator?.onLoadComplete() },
            { navigator?.onStartLoad() }
        )
    }
}
