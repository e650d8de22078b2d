/*
 * A cancelable dialog with a NumberPicker of birth years that reports the chosen label through a
 * listener when the setting button is pressed. Picker indices run from 0 to listSize - 1 and map
 * into valueList. Index 0 is an "earlier" label formatted with MIN_VALUE, and each index i above 0
 * is the label for year i + MIN_VALUE, up to the current year. createView must run before the
 * positive button fires, because it fills valueList and assigns picker. Both the preset passed to
 * newInstance and the value returned are label strings, not year numbers.
 */
package jp.co.pridatia.portal.ui.screen.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import java.util.Calendar

/**
 * 誕生年選択ダイアログ
 */
class YearPickerDialogFragment : BaseDialogFragment() {

    private lateinit var picker: NumberPicker
    private var listener: YearPickerDialogListener? = null

    /**
     * With a current year Y this is Y - 1930 + 1 entries, so the last index, Y - 1930, labels year
     * Y.
     */
    private val listSize = Calendar.getInstance().get(Calendar.YEAR) - MIN_VALUE + 1
    /**
     * The entries stay null until createView fills them.
     */
    private val valueList = arrayOfNulls<String>(listSize)

    override fun createDialogBuilder(): AlertDialog.Builder {
        val builder = super.createDialogBuilder()
        builder.setCancelable(true)
        builder.setPositiveButton(R.string.setting) { dialog, _ ->
            dialog.dismiss()
            // Dismisses first, then sends the label at the picker's index, which may be the
            // "earlier" label at index 0.
            listener?.onSelect(valueList[picker.value])
        }
        return builder
    }

    override fun createTitle(): View {
        val title = LayoutInflater.from(context).inflate(R.layout.dialog_title, view as ViewGroup?, false) as TextView
        // タイトルは使わないので非表示
        title.visibility = View.GONE
        return title
    }


    override fun createView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_year_picker, view as ViewGroup?, false)

        // Index 0 does not show 1930 itself, so the loop starts at 1. Index 1 is 1931, and index
        // 50 is 1980.
        valueList[0] = view.context.getString(R.string.hiking_information_setting_user_info_item_birth_year_earlier, MIN_VALUE)
        for (i in 1 until listSize) {
            valueList[i] = getString(R.string.year, i + MIN_VALUE)
        }

        picker = view.findViewById(R.id.dialog_year_picker)
        with(picker) {
            minValue = 0
            maxValue = listSize - 1
            displayedValues = valueList
            // Index 50 is the 1980 label. It is set before the argument is checked and then set
            // again below.
            value = DEFAULT_VALUE_INDEX
        }

        // 受け取った引数からselectedIndexを決める
        val settingYear = arguments?.getString(BUNDLE_KEY)
        // The argument is matched by exact string equality against the labels just built. A null
        // argument or an unmatched text gives -1 and falls back to index 50.
        val selectedIndex = settingYear?.let {
            valueList.indexOf(it)
        } ?: -1
        picker.value =
            if (selectedIndex != -1) selectedIndex else DEFAULT_VALUE_INDEX

        return view
    }

    /**
     * リスナー.
     */
    interface YearPickerDialogListener {
        /**
         * Receives the label text; it is nullable because valueList is an array of nullable
         * strings.
         */
        fun onSelect(date: String?)
    }

    fun setListener(listener: YearPickerDialogListener?) {
        this.listener = listener
    }

    companion object {
        private const val MIN_VALUE = 1930
        private const val DEFAULT_VALUE_INDEX = 50
        private const val DEFAULT_VALUE = 1980

        private const val BUNDLE_KEY = "bundle_key_setting_year"

        /**
         * A null settingYear is stored as is and leads createView to the default index.
         */
        fun newInstance(settingYear: String?): YearPickerDialogFragment {
            val instance = YearPickerDialogFragment()
            val args = Bundle().apply {
                putString(BUNDLE_KEY, settingYear)
            }
            instance.arguments = args
            return instance
        }
    }
}
