/*
 * Exposes a transit line's condition details to a detail screen by passing on, or mapping,
 * LiveData held by LineConditionUseCase, and turns clicks into navigator calls. onStart and the
 * reload button both ask the use case to load the condition for one user, line code and station
 * set. The exposed streams then change as the use case publishes values, and the click handlers
 * read its current values.
 */
package jp.co.pridatia.portal.ui.screen.line.info.detail

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.line.info.LineConditionDetailShareData
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStationParam
import jp.co.pridatia.portal.infra.usecase.LineConditionUseCase
import jp.co.pridatia.portal.ui.widget.LoadingLayout
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * navigator is a mutable public property, and every click handler calls it through a safe call, so
 * clicks do nothing while it is null, for example after onCleared.
 */
class LineInfoDetailViewModel(
    private val resourceConverter: ResourceHelper,
    var navigator: LineInfoDetailNavigator?,
    private val useCase: LineConditionUseCase
) : ViewModel() {

    /**
     * Recomputes on each getLastUpdated emission, formatting the time with DateUtils'
     * yyyyMMdd_sla_HHmm_colon type and inserting it into the update_time string resource.
     */
    val updateTime: LiveData<String> = Transformations.map(useCase.getLastUpdated) { dateTime ->
        resourceConverter.getFormattedString(
            R.string.update_time,
            DateUtils.formatDate(dateTime, DateUtils.FormatType.yyyyMMdd_sla_HHmm_colon)
        )
    }

    // 路線名
    val lineName: LiveData<String?> = useCase.getLineName

    // 路線状況アイコン
    val conditionIcon: LiveData<Int> = useCase.getIconResId

    // 路線情報ステータス
    val conditionText: LiveData<Int> = useCase.getConditionNameResId

    // 路線情報ステータスの色
    val conditionTextColor: LiveData<Int> = useCase.getTextColorResId

    // 区間
    val section: LiveData<String?> = useCase.getSection

    // 原因
    val cause: LiveData<String?> = useCase.getCause

    // 詳細
    val detail: LiveData<String?> = useCase.getDetail

    // 読み込み状態
    val loadingState: LiveData<LoadingLayout.LoadingState> = useCase.getLoadingState

    // 有効な路線情報データが存在するかどうか
    val isExistData: LiveData<Boolean> = useCase.getHasCondition

    // PDFリンク（単一）の表示状態: リストが空の場合のみ表示
    val singleOtherTransportLinkVisibility: LiveData<Int> = Transformations.map(useCase.getPdfUrls) { list ->
        if (list?.isEmpty() == true) View.VISIBLE else View.GONE
    }

    // PDFリンク（複数）の表示状態: リストに要素がある場合のみ表示
    val multiOtherTransportLinkVisibility: LiveData<Int> = Transformations.map(useCase.getPdfUrls) { list ->
        if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    // 列車位置ボタンの表示有無
    val isLineLocationButtonVisible: LiveData<Boolean> = Transformations.map(useCase.getLineLocationUrl) { !it.isNullOrEmpty() }

    override fun onCleared() {
        super.onCleared()
        // Drops this ViewModel's reference to the navigator once it is cleared; later clicks
        // become no-ops.
        navigator = null
    }

    /**
     * HTMLリンクのタップ処理
     */
    fun onClickLineInfoDetailLink() {
        // With no anchor URL loaded yet, the handler returns without navigating.
        navigator?.showLineInfoDetailLink(useCase.getAnchorUrl.value ?: return)
    }

    /**
     * 列車位置ボタンのタップ処理
     */
    fun onClickLineLocationButton() =
        navigator?.showLineLocation(useCase.getLineLocationUrl.value ?: "")

    /**
     * PDFのタップ処理
     */
    fun onClickMultiPdfLink(pdfUrl: String?) {
        // A null URL from the tapped PDF item returns early, so the navigator is not called.
        navigator?.showOtherTransportLink(pdfUrl ?: return)
    }

    /**
     * [登録路線]ボタンを押した時の処理
     */
    fun onClickRegisteredLineInfoButton() =
        navigator?.showRegisteredLineInfo()

    /**
     * [再読み込み]ボタンを押した時の処理
     */
    fun onClickReloadButton(userId: Int, lineCode: String, myStations: MyStationParam) {
        // The result comes back through the use case's LiveData, not as a return value.
        useCase.loadLineCondition(userId, lineCode, myStations)
    }

    /**
     * 路線情報の共有
     */
    fun onClickShareInfoButton() {
        // If any of the three current values is null, this returns before building the data, so
        // nothing is shared until date, detail and URL are all loaded.
        val data = LineConditionDetailShareData(
            useCase.getDateTime.value ?: return,
            useCase.getDetail.value ?: return,
            useCase.getUrl.value ?: return
        )
        navigator?.shareLineInfo(data)
    }

    /**
     * スクリーンが表示された時に呼び出される
     */
    fun onStart(userId: Int, lineCode: String, myStations: MyStationParam) {
        useCase.loadLineCondition(userId, lineCode, myStations)
    }
}
