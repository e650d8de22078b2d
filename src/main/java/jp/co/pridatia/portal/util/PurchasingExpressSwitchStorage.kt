/*
 * Stores the purchasing-except-today switch in the favorite_express preferences with a default of
 * false, and mirrors each write into a LiveData. The LiveData changes only through
 * setPurchasingExceptToday on this instance and holds no value before the first call, so observers
 * need isPurchasingExceptToday for the initial state.
 */
package jp.co.pridatia.portal.util

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class PurchasingExpressSwitchStorage(private val context: Context) {

    companion object {

    }

    private val mutablePurchasingSwitch = MutableLiveData<Boolean>()
    /**
     * Exposed as read-only LiveData so callers cannot set it directly.
     */
    private val purchasingSwitch = mutablePurchasingSwitch as LiveData<Boolean>

    fun observePurchasingSwitch(): LiveData<Boolean> = purchasingSwitch

    fun isPurchasingExceptToday()
            = PreferenceUtils.helper.getBoolean(
        context,
        "favorite_express",
        "purchasing_express_except_today_switch",
        false
    )

    fun setPurchasingExceptToday(match: Boolean) {
        PreferenceUtils.helper.putBoolean(
            context,
            "favorite_express",
            "purchasing_express_except_today_switch",
            match
        )

        // LiveData.setValue must be called on the main thread, so setPurchasingExceptToday must be
        // too.
        mutablePurchasingSwitch.value = match
    }
}
