/*
 * Keeps the selected radio id as LiveData and derives from it whether the confirm button is
 * enabled and which text color resource it uses. confirmSelection reports the position to the
 * navigator and then dismisses. Cancel only dismisses.
 */
package jp.co.pridatia.portal.ui.dialog.itemselect

import androidx.annotation.StringRes
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import jp.co.pridatia.portal.R

class ItemSelectViewModel(
    var navigator: ItemSelectNavigator,
    selectedIndex: Int,
    @StringRes positiveButtonResId: Int
) : ViewModel() {

    /**
     * Stays null until a selection is made, unless init seeds it from a non-negative initial
     * index.
     */
    private val selectedId =
        MutableLiveData<Int?>()
    private val isButtonEnabled =
        Transformations.map(
            selectedId
        ) { it != null }
    private val textColorResId =
        Transformations.map(
            selectedId
        ) {
            // Link color once anything is selected, primary light color while nothing is.
            if (it != null) R.color.text_color_link else R.color.text_color_primary_light
        }

    val positiveButtonText = ObservableInt(R.string.setting)

    fun isSelected(): LiveData<Boolean> = isButtonEnabled

    fun getTextColor(): LiveData<Int> = textColorResId

    fun setSelectedId(selected: Int) {
        selectedId.value = selected
    }

    fun cancel() {
        navigator.dismissDialog()
    }

    fun confirmSelection() {
        // With no selection the tap is ignored and the dialog stays open.
        val selected = selectedId.value ?: return
        navigator.onItemSelected(selected)
        navigator.dismissDialog()
    }

    init {
        if (selectedIndex >= 0) {
            selectedId.value = selectedIndex
        }
        // -1 keeps the default text resource set on positiveButtonText.
        if (positiveButtonResId != -1) {
            positiveButtonText.set(positiveButtonResId)
        }
    }
}
