/*
 * Runs an express search through the use case and exposes the result, loading state and
 * paging-button enablement as LiveData for the screen. The parameter object is shared state: the
 * before/after handlers change its offset, recompute which buttons are enabled, and then search
 * again with it. Only one search subscription is held at a time; each new search drops the
 * previous one, and onCleared disposes whatever is left.
 */
package jp.co.pridatia.portal.ui.screen.express.search.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import jp.co.pridatia.portal.infra.remote.model.express.ExpressList
import jp.co.pridatia.portal.infra.remote.model.express.ExpressSearchParameter
import jp.co.pridatia.portal.infra.usecase.ExpressSearchUseCase
import jp.co.pridatia.portal.ui.widget.LoadingLayout
import jp.co.pridatia.portal.util.binding.DisposableUtils

class ExpressSearchResultViewModel(
    var navigator: ExpressSearchResultNavigator,
    private val search: ExpressSearchUseCase,
    private val expressSearchParameter: ExpressSearchParameter
) : ViewModel() {

    /**
     * Holds the subscription of the latest search only; it is replaced on each searchExpress call
     * and disposed in onCleared.
     */
    private var disposable: Disposable? = null

    // 検索結果保存用変数
    private val _expressList: MutableLiveData<ExpressList?> = MutableLiveData<ExpressList?>().apply { value = null }
    val expressList: LiveData<ExpressList?> get() = _expressList

    // ローディング処理
    private val _loadingState = MutableLiveData<LoadingLayout.LoadingState>().apply { value = LoadingLayout.LoadingState.LOADING }
    val loadingState: LiveData<LoadingLayout.LoadingState> get() = _loadingState

    // 前後ボタンの押下制御用変数
    private val _isBeforeThreeButtonEnabled = MutableLiveData<Boolean>().apply { value = true }
    val isAfterThreeButtonEnabled: LiveData<Boolean> get() = _isAfterThreeButtonEnabled
    private val _isAfterThreeButtonEnabled = MutableLiveData<Boolean>().apply { value = true }
    val isBeforeThreeButtonEnabled: LiveData<Boolean> get() = _isBeforeThreeButtonEnabled

    /**
     * 前後ボタン押下可否処理
     */
    private fun changeOffsetButtonEnabled(offset: Int) {
        // At offset 0 both buttons are enabled; at 1 only the before button is; at -1 only the
        // after button is.
        if (offset >=0 ) {
            _isBeforeThreeButtonEnabled.postValue(true)
        } else {
            _isBeforeThreeButtonEnabled.postValue(false)
        }
        if (offset <= 0 ) {
            _isAfterThreeButtonEnabled.postValue(true)
        } else {
            _isAfterThreeButtonEnabled.postValue(false)
        }
    }

    override fun onCleared() {
        super.onCleared()

        // 検索ステータスの破棄
        DisposableUtils.dispose(disposable)
    }

    /**
     * 後ボタンの押下処理
     */
    fun onClickAfterThreeButton() {
        // The offset is changed on the shared parameter before searching, so the request is built
        // with the new offset.
        expressSearchParameter.incrementOffset()
        changeOffsetButtonEnabled(expressSearchParameter.getOffset())
        searchExpress()
    }

    /**
     * 戻るボタンの押下処理
     */
    fun onClickBackButton() {
        navigator.backPage()
    }

    /**
     * 前ボタンの押下処理
     */
    fun onClickBeforeThreeButton() {
        expressSearchParameter.decrementOffset()
        changeOffsetButtonEnabled(expressSearchParameter.getOffset())
        searchExpress()
    }

    /**
     * アイコンの説明リンクの押下処理
     */
    fun onClickIconDescriptionLink() {
        navigator.showIconDescription()
    }

    /**
     * 再読み込みボタンの押下処理
     */
    fun onClickReloadButton() {
        searchExpress()
    }

    /**
     * 特急の検索処理
     */
    fun searchExpress() {
        // Drops the earlier request first, so a slower, older response cannot overwrite the result
        // of a newer page or reload.
        DisposableUtils.dispose(disposable)
        disposable = search.searchExpress(expressSearchParameter)
            .doOnSubscribe {
                // Posted again on each subscription, so a reload after ERROR or NO_DATA shows the
                // loading state again.
                _loadingState.postValue(LoadingLayout.LoadingState.LOADING)
            }
            .subscribeBy(
                onError = {
                    _loadingState.postValue(LoadingLayout.LoadingState.ERROR)
                },
                onSuccess = {
                    _expressList.postValue(it)
                    if (it.expressDataList.isEmpty()) {
                        // A successful response with an empty list is shown as NO_DATA rather than
                        // SUCCESS.
                        _loadingState.postValue(LoadingLayout.LoadingState.NO_DATA)
                    } else {
                        _loadingState.postValue(LoadingLayout.LoadingState.SUCCESS)
                    }
                }
            )
    }
}
