/*
 * Holds the condition list for one condition kind and handles all adapter callbacks. The init
 * block picks the title, header text and initial list from the concrete condition type. Each
 * change mutates the items in place, writes every item's checked state to preferences, and then
 * reassigns the LiveData so the fragment and adapter refresh. Link taps are passed to the
 * navigator.
 */
package jp.co.pridatia.portal.ui.screen.express.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.ExpressSearchConditionType
import jp.co.pridatia.portal.util.NullableContextPrefs

/**
 * 特急列車の検索条件設定画面のViewModel
 */
class ExpressSearchConditionSettingViewModel(
    conditionType: ExpressSearchConditionType,
    private val preference: NullableContextPrefs,
    var navigator: ExpressSearchConditionSettingNavigator
) : ViewModel(), ExpressSearchConditionSettingAdapter.ExpressSearchConditionSettingAdapterListener {

    /** 検索条件の一覧 */
    private val _dataList =
        MutableLiveData<List<ExpressSearchConditionType.ExpressSearchConditionData>>()
    /**
     * Exposed read-only; only the callbacks below change it.
     */
    val dataList: LiveData<List<ExpressSearchConditionType.ExpressSearchConditionData>> get() = _dataList

    /** 設定画面タイトル */
    val toolbarTitleResId: Int

    /** 設定画面タイトル下に配置するテキストに設定するリソースID */
    val headerTextResId: Int

    /**
     * Both resource IDs are vals, so each branch must assign them; a new condition type needs its
     * own branch here.
     */
    init {
        when (conditionType) {
            is ExpressSearchConditionType.ExpressSeatData -> {
                toolbarTitleResId = R.string.select_express_search_condition_seat_type
                headerTextResId = R.string.please_select_express_search_condition_seat_type
                _dataList.value = conditionType.dataList
            }

            is ExpressSearchConditionType.ExpressEquipmentData -> {
                toolbarTitleResId = R.string.select_express_search_condition_equipment_type
                headerTextResId = R.string.please_select_express_search_condition_equipment_type
                _dataList.value = conditionType.dataList
            }

            is ExpressSearchConditionType.ExpressServiceData -> {
                toolbarTitleResId = R.string.select_express_search_condition_service_type
                headerTextResId = R.string.please_select_express_search_condition_service_type
                _dataList.value = conditionType.dataList
            }

            is ExpressSearchConditionType.ExpressTrainData -> {
                toolbarTitleResId = R.string.select_express_search_condition_train_type
                headerTextResId = R.string.please_select_express_search_condition_train_type
                _dataList.value = conditionType.dataList
            }
        }
    }

    /**
     * The position is already a data index. For example, checking index 2 sets that item true and
     * then rewrites every item's preference, not only the changed one.
     */
    override fun onChangedItemCheckBox(position: Int, isChecked: Boolean) {
        _dataList.value?.let {
            it[position].isChecked = isChecked
            for (expressSearchConditionData in it) {
                preference.putBoolean(
                    expressSearchConditionData.prefName,
                    expressSearchConditionData.stringValue,
                    expressSearchConditionData.isChecked
                )
            }
        }
        // The list is the same object with mutated items; reassigning it is what makes observers
        // run, which recomputes the switch row through the adapter setter.
        _dataList.value = _dataList.value
    }

    /**
     * Clears every item, so the adapter then derives the switch as ON; with a null list only the
     * reassignment below runs.
     */
    override fun onCheckedNotSpecifiedSwitch() {
        _dataList.value?.let {
            for (expressSearchConditionData in it) {
                expressSearchConditionData.isChecked = false
            }
            for (expressSearchConditionData in it) {
                preference.putBoolean(
                    expressSearchConditionData.prefName,
                    expressSearchConditionData.stringValue,
                    expressSearchConditionData.isChecked
                )
            }
        }
        _dataList.value = _dataList.value
    }

    override fun onClickTextLink(url: String) {
        // Only forwards; showing the dialog is the navigator's job.
        navigator.showDetailDescriptionDialog(url)
    }

}
