/*
 * Holds the display state for one timetable row. setData stores the Timetable and date, then
 * copies their fields into observable values for data binding. Each visibility flag depends on
 * whether its value is present. The click handlers pass the stored row to
 * TimetableResultAdapterListener, so setData must run first: data and targetDate are lateinit, and
 * reading them earlier throws.
 */
package jp.co.pridatia.portal.ui.screen.timetable.result.adapter

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import java.util.Date

import jp.co.pridatia.portal.infra.remote.model.timetable.Feature
import jp.co.pridatia.portal.infra.remote.model.timetable.Timetable
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * 時刻表リスト ViewModel
 */
class TimetableResultItemViewModel(
    private val listener: TimetableResultAdapterListener, // Listener
    private val resource: ResourceHelper
) : ViewModel() {

    private lateinit var data: Timetable

    // 計算に使用する表示日付
    private lateinit var targetDate: Date

    // 時刻(表示用)
    val time = ObservableField<String>()

    // 種別(表示用)
    val type = ObservableField<String>()

    // 種別の色
    val typeColor = ObservableInt()

    // 種別の表示、非表示
    val isTypeVisibility = ObservableBoolean(false)

    // 始発か?
    val isFirst = ObservableBoolean()

    // 行先(表示用)
    val direction = ObservableField<String>()

    // ホーム名(表示用)
    val platformName = ObservableField<String>()

    // ホーム名の表示、非表示
    val isPlatformNameVisibility = ObservableBoolean(false)

    private val _featureList = MutableLiveData<List<Feature>>()

    // 特記事項
    val featureText = ObservableField<String>()

    // 特記事項の表示、非表示
    val isFeatureVisible = ObservableBoolean()

    // 特急ネット座席状況確認ボタンの表示、非表示
    val isSeatInquiryVisible = ObservableBoolean(false)

    // フォーカス位置
    val isFocus = ObservableBoolean()

    // 車種、列車種別 表示用
    val expressName = ObservableField<String>()

    /**
     * 時刻表リスト 押下時の処理
     */
    fun onClickItem() {
        // The third argument is true only when reservationUrl is neither null nor empty.
        listener.onClickItem(
            data, targetDate, data.reservationUrl.isNullOrEmpty().not()
        )
    }

    /**
     * 特急ネット座席状況確認ボタン押下時の処理
     */
    fun onClickSeatInquiry() {
        // A null URL sends nothing, while an empty one is still passed on.
        listener.onClickSeatInquiry(data.reservationUrl ?: return)
    }

    /**
     * データ設定
     */
    fun setData(data: Timetable, targetDate: Date, isFocus: Boolean) {
        this.data = data
        this.targetDate = targetDate
        this.isFocus.set(isFocus)

        // 各DataBinding設定
        time.set(data.displayTime)

        type.set(data.type)

        typeColor.set(data.typeColor)

        // The type label is shown only for a non-empty type.
        val showType = data.type.isNotEmpty()
        isTypeVisibility.set(showType)

        isFirst.set(data.isFirst)

        direction.set(data.destination?.getDisplayDestinationName(res = resource))

        platformName.set(data.platformName?.name)

        // The platform name is hidden when the platform or its name is null or the name is empty.
        val showLignSeq = data.platformName?.name?.isNotEmpty() ?: false
        isPlatformNameVisibility.set(showLignSeq)

        featureText.set(data.getDisplayFeature(resource = resource))

        // Null features count as none and hide the feature text.
        isFeatureVisible.set(data.features?.isNotEmpty() ?: false)
        this._featureList.value = data.features
        isSeatInquiryVisible.set(data.hasExpressReserveUrl())

        expressName.set(data.expressName)
    }

}
