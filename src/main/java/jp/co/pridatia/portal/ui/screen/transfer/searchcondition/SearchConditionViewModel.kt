/*
 * Turns the current search condition into display resources for a summary. The use case's stream
 * becomes LiveData, and each field is mapped to a string or icon resource id. Every mapped value
 * refreshes whenever a new condition is emitted.
 */
package jp.co.pridatia.portal.ui.screen.transfer.searchcondition

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.SearchCondition
import jp.co.pridatia.portal.infra.usecase.SearchConditionUseCase

class SearchConditionViewModel(
    searchConditionUseCase: SearchConditionUseCase
) : ViewModel() {

    /**
     * The conversion subscribes to the stream only while the LiveData has an active observer.
     */
    private val _searchCondition: LiveData<SearchCondition> =
        searchConditionUseCase.observeSearchCondition().toLiveData()

    val useExpressString: LiveData<Int> = Transformations.map(_searchCondition) {
        // For example, useExpress true yields the use-express string, and false yields the not-use
        // string.
        if (it.useExpress) { R.string.search_condition_use_express } else { R.string.search_condition_not_use_express }
    }

    val sortTypeString: LiveData<Int> = Transformations.map(_searchCondition) {
        it.sortType.stringRes
    }

    val walkSpeedString: LiveData<Int> = Transformations.map(_searchCondition) {
        it.walkSpeed.stringRes
    }

    val walkSpeedImage: LiveData<Int> = Transformations.map(_searchCondition) {
        it.walkSpeed.iconRes
    }
}
