/*
 * Binds the "not specified" row: tapping the row turns the switch on and notifies the listener,
 * while setData shows the state the adapter derives from the items.
 */
package jp.co.pridatia.portal.ui.screen.express.search

import android.view.View
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R

/**
 * 特急列車の検索条件設定画面のライストビューで「指定なし」を選択するためのスイッチに対する ViewHolder
 */
class ExpressSearchConditionSettingNotSpecifiedViewHolder(
    view: View,
    private val listener: ExpressSearchConditionSettingAdapter.ExpressSearchConditionSettingAdapterListener
) : RecyclerView.ViewHolder(view) {

    private val switch: Switch = view.findViewById(R.id.swtich)

    init {
        view.setOnClickListener {
            // A tap on an ON switch is ignored, so the row never turns it off; it goes off only
            // when an item is checked and the adapter rebinds with false.
            if (switch.isChecked) return@setOnClickListener
            switch.toggle()
            listener.onCheckedNotSpecifiedSwitch()
        }
    }

    fun setData(isChecked: Boolean) {
        this.switch.isChecked = isChecked
    }

}
