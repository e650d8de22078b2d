/*
 * Holds the display state for one line's operating condition as separate LiveData values and fills
 * them from one repository request. loadLineCondition marks loading, then on success copies the
 * LineConditionDetail into the fields before marking SUCCESS. On error it marks ERROR and leaves
 * earlier values in place. Views read the state only through the read-only get* properties. Every
 * write uses postValue, so callbacks may arrive on any thread, and observers receive the values on
 * the main thread.
 */
package jp.co.pridatia.portal.infra.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.Date
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.ConditionEnum
import jp.co.pridatia.portal.infra.remote.model.line.info.LineConditionDetail
import jp.co.pridatia.portal.infra.remote.model.line.info.LineConditionDetailPdfUrl
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStationParam
import jp.co.pridatia.portal.infra.repository.LineConditionRepository
import jp.co.pridatia.portal.ui.widget.LoadingLayout
import jp.co.pridatia.portal.util.binding.DisposableUtils

/**
 * 路線・電車情報仕組みUseCase
 *
 */
class LineConditionUseCase(private val repository: LineConditionRepository) {
    /**
     * Set to the current time at construction and reset to the device's current time for each
     * non-UNKNOWN result. It is never taken from the response.
     */
    private val lastUpdated = MutableLiveData<Date>().apply { value = Date() }

    private val cause = MutableLiveData<String?>().apply { value = "" }
    /**
     * These defaults match the not-delayed state, so before any result the screen shows the same
     * icon, label and color as a line without delay.
     */
    private val iconResId = MutableLiveData<Int>().apply { value = R.drawable.icon_status01 }
    private val conditionNameResId =
        MutableLiveData<Int>().apply { value = R.string.not_delayed }

    private val textColorResId = MutableLiveData<Int>().apply { value = R.color.not_delay }
    private val dateTime = MutableLiveData<String?>().apply { value = "" }

    private val detail = MutableLiveData<String?>().apply { value = "" }
    /**
     * Unlike the other fields, this default is set with postValue. The empty list is therefore
     * applied later on the main thread, and value stays null until then.
     */
    private val imageUrls = MutableLiveData<List<String>>().apply { postValue(listOf()) }
    private val anchorUrl = MutableLiveData<String?>().apply { value = "" }
    private val url = MutableLiveData<String?>().apply { value = "" }
    private val lineLocationUrl = MutableLiveData<String?>().apply { value = "" }
    private val lineName = MutableLiveData<String?>().apply { value = "" }
    /**
     * Starts at LOADING, so the loading view shows even before loadLineCondition is called.
     */
    private val loadingState =
        MutableLiveData<LoadingLayout.LoadingState>().apply { value = LoadingLayout.LoadingState.LOADING }
    /**
     * Becomes false only after an UNKNOWN result.
     */
    private val hasCondition = MutableLiveData<Boolean>().apply { value = true }
    private val pdfUrls = MutableLiveData<List<LineConditionDetailPdfUrl>?>().apply { value = null }

    private val section = MutableLiveData<String?>().apply { value = "" }

    /**
     * Each get* property exposes its mutable holder as read-only LiveData, so only this class
     * writes the state.
     */
    val getCause: LiveData<String?>
        get() = cause

    val getIconResId: LiveData<Int>
        get() = iconResId

    val getConditionNameResId: LiveData<Int>
        get() = conditionNameResId

    val getTextColorResId: LiveData<Int>
        get() = textColorResId

    val getDateTime: LiveData<String?>
        get() = dateTime

    val getDetail: LiveData<String?>
        get() = detail

    val getImageUrls: LiveData<List<String>>
        get() = imageUrls

    val getAnchorUrl: LiveData<String?>
        get() = anchorUrl

    val getUrl: LiveData<String?>
        get() = url

    val getLineLocationUrl: LiveData<String?>
        get() = lineLocationUrl

    val getLineName: LiveData<String?>
        get() = lineName

    val getLoadingState: LiveData<LoadingLayout.LoadingState>
        get() = loadingState

    val getPdfUrls: LiveData<List<LineConditionDetailPdfUrl>?>
        get() = pdfUrls

    val getSection: LiveData<String?>
        get() = section

    val getLastUpdated: LiveData<Date>
        get() = lastUpdated

    val getHasCondition: LiveData<Boolean>
        get() = hasCondition

    fun loadLineCondition(
        nodeId: Int,
        lineCode: String,
        myStations: MyStationParam
    ) {
        // No scheduler is applied, so the callbacks may run off the main thread; postValue handles
        // that. A second call starts another request without ending the first, and whichever
        // finishes last posts the final values.
        repository.getLineCondition(nodeId, lineCode, myStations)
            .subscribe(object : SingleObserver<LineConditionDetail> {
                private var disposable: Disposable? = null
                override fun onSubscribe(d: Disposable) {
                    // Posting LOADING again makes a reload after SUCCESS or ERROR show the loading
                    // view.
                    loadingState.postValue(LoadingLayout.LoadingState.LOADING)
                    // The disposable is kept so the observer can dispose of its own subscription
                    // once success or error arrives.
                    disposable = d
                }

                override fun onSuccess(lineConditionDetail: LineConditionDetail) {
                    // The fields are posted before SUCCESS, so their updates are queued ahead of
                    // the state change.
                    updateConditionDetail(lineConditionDetail)
                    loadingState.postValue(LoadingLayout.LoadingState.SUCCESS)
                    DisposableUtils.dispose(disposable)
                }

                override fun onError(throwable: Throwable) {
                    // Only the loading state reports the failure. The fields keep their defaults
                    // or the last successful result.
                    loadingState.postValue(LoadingLayout.LoadingState.ERROR)
                    DisposableUtils.dispose(disposable)
                }
            })
    }

    private fun updateConditionDetail(lineConditionDetail: LineConditionDetail) {
        // For UNKNOWN, only hasCondition changes, and the caller still sets SUCCESS. The other
        // values keep their defaults or the previous result. Any other condition sets
        // hasCondition back to true.
        if (lineConditionDetail.condition === ConditionEnum.UNKNOWN) {
            hasCondition.postValue(false)
            return
        }
        hasCondition.postValue(true)
        lastUpdated.postValue(Date())
        imageUrls.postValue(lineConditionDetail.imageUrlList)
        lineLocationUrl.postValue(lineConditionDetail.lineLocationUrl)
        url.postValue(lineConditionDetail.url)
        anchorUrl.postValue(lineConditionDetail.anchorUrl)
        lineName.postValue(lineConditionDetail.lineName)
        // The icon, label and color all come from the same ConditionEnum value, so they always
        // match one another.
        iconResId.postValue(lineConditionDetail.condition.iconResId)
        conditionNameResId.postValue(lineConditionDetail.condition.conditionNameResId)
        textColorResId.postValue(lineConditionDetail.condition.textColorResId)
        section.postValue(lineConditionDetail.section)
        cause.postValue(lineConditionDetail.cause)
        detail.postValue(lineConditionDetail.detail)
        pdfUrls.postValue(lineConditionDetail.pdfUrls)
        dateTime.postValue(lineConditionDetail.dateTime)
    }

}
