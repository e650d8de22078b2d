/*
 * Computes the summary row's display values from the search parameter once, at construction:
 * station names, formatted boarding date, train type names, and one icon list for the checked
 * seat, equipment and service types. Only the attention read flag is observable. Tapping the
 * attention shows its text through the navigator and records it as read in AttentionReadStorage.
 */
package jp.co.pridatia.portal.ui.screen.express.search.result

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.infra.remote.model.express.ExpressSearchParameter
import jp.co.pridatia.portal.util.AttentionReadStorage
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.ResourceHelper

/**
 * 特急券の検索条件を表示させるために用いるViewModelです。
 */
class ExpressSearchResultSummaryHeaderViewModel(
        expressSearchParameter: ExpressSearchParameter,
        private val attention: Attention?,
        resourceConverter: ResourceHelper,
        private val navigator: ExpressSearchResultNavigator,
        private val attentionSetting: AttentionReadStorage
) : ViewModel() {

    val departureStationName: String = expressSearchParameter.getDepartureStationName()

    val arrivalStationName: String = expressSearchParameter.getArrivalStationName()

    /**
     * The date is formatted with day of week and time, then placed into the departure_after
     * string.
     */
    val boardingDate: String = resourceConverter.getFormattedString(
            R.string.departure_after,
            DateUtils.formatDate(expressSearchParameter.getDateTime(), DateUtils.FormatType.JAPAN_FORMAT_WITH_DAY_OF_WEEK_AND_TIME)
    )

    val trainList: List<String> = expressSearchParameter.getCheckedTrainTypeList().map {
        resourceConverter.getString(it.resId)
    }

    val iconList: List<Drawable>

    val isAttentionVisible: Boolean = attention != null

    private val attentionId = attention?.id ?: ""

    /**
     * Starts from the state AttentionReadStorage reports for this attention's id.
     */
    val isAlreadyReadAttention: ObservableBoolean = ObservableBoolean(attentionSetting.isAttentionRead(attentionId))

    init {
        // Icons are ordered seat, then equipment, then service; any type whose drawable lookup
        // gives null is skipped.
        val combinedList = mutableListOf<Drawable>()
        combinedList.addAll(
                expressSearchParameter.getCheckedSeatTypeList().mapNotNull {
                    resourceConverter.getDrawable(it.secondaryIconResId)
                }
        )

        combinedList.addAll(
                expressSearchParameter.getCheckedEquipmentTypeList().mapNotNull {
                    resourceConverter.getDrawable(it.secondaryIconResId)
                }
        )

        combinedList.addAll(
                expressSearchParameter.getCheckedServiceTypeList().mapNotNull {
                    resourceConverter.getDrawable(it.secondaryIconResId)
                }
        )
        // iconList is assigned before isVisibleSearchConditionGroup below is initialized, because
        // initializers run in declaration order; moving that property above this block would read
        // iconList unassigned.
        iconList = combinedList
    }

    /**
     * 検索条件グループのリストの表示欄について、その表示領域があるか否かを返します。
     */
    val isVisibleSearchConditionGroup: Boolean = trainList.isNotEmpty() || iconList.isNotEmpty()

    /**
     * Attentionをタップした際に内容をダイアログ表示する。
     */
    fun onClickAttention() {
        // Does nothing without an attention id and text. Otherwise the dialog is shown, the id is
        // stored as read, and the flag is reloaded from storage so the bound view updates.
        val id = attention?.id ?: return
        val text = attention?.text ?: return
        navigator.showAttention(text)
        attentionSetting.markAttentionRead(id)
        isAlreadyReadAttention.set(attentionSetting.isAttentionRead(id))
    }
}
