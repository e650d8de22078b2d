/*
 * A cancelable dialog that offers three radio buttons (male, female, none) and preselects the one
 * matching the GenderType passed to newInstance. It reports each change of choice to a listener.
 * The base class assembles the dialog from createDialogBuilder, createTitle and createView, and
 * here the title view is inflated but hidden. The chosen gender travels in the fragment arguments
 * as its stringValue and is turned back into a GenderType with GenderType.from. The listener, by
 * contrast, is held only in a plain field set through setListener, so a fragment recreated by the
 * system starts with no listener.
 */
package jp.co.pridatia.portal.ui.screen.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.GenderType
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment

/**
 * 性別選択ダイアログ.
 */
class SelectSexDialogFragment : BaseDialogFragment() {

    /**
     * Stays nullable so that a selection made before setListener, or with no listener at all, is
     * dropped by the safe calls below.
     */
    private var listener: SelectSexDialogListener? = null

    override fun createDialogBuilder(): AlertDialog.Builder {
        val builder = super.createDialogBuilder()
        builder.setCancelable(true)
        return builder
    }

    override fun createTitle(): View {
        val title = LayoutInflater.from(context).inflate(R.layout.dialog_title, view as ViewGroup?, false) as TextView
        // タイトルは使わないので非表示
        title.visibility = View.GONE
        return title
    }

    override fun createView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_select_sex, view as ViewGroup?, false)

        // The preselection runs before the change listener is attached below, so checking a button
        // here does not report the initial value through onSelect.
        when(GenderType.from(arguments?.getString(BUNDLE_KEY))) {
            GenderType.MALE ->{
                view.findViewById<RadioButton>(R.id.dialog_select_sex_male).isChecked = true
            }
            GenderType.FEMALE -> {
                view.findViewById<RadioButton>(R.id.dialog_select_sex_female).isChecked = true
            }
            GenderType.NONE -> {
                view.findViewById<RadioButton>(R.id.dialog_select_sex_none).isChecked = true
            }
        }

        // Each check change is reported at once; there is no confirm button and this handler does
        // not dismiss the dialog.
        view.findViewById<RadioGroup>(R.id.dialog_select_sex_radio_group).setOnCheckedChangeListener { _, checkedId ->
            when(checkedId) {
                R.id.dialog_select_sex_male -> {
                    listener?.onSelect(GenderType.MALE)
                }
                R.id.dialog_select_sex_female -> {
                    listener?.onSelect(GenderType.FEMALE)
                }
                R.id.dialog_select_sex_none -> {
                    listener?.onSelect(GenderType.NONE)
                }
            }
        }

        return view
    }

    /**
     * リスナー.
     */
    interface SelectSexDialogListener {
        fun onSelect(selectedGenderType: GenderType)
    }

    fun setListener(listener: SelectSexDialogListener) {
        this.listener = listener
    }

    companion object {

        private const val BUNDLE_KEY = "bundle_key_gender_type"

        /**
         * The gender is stored as its stringValue in the arguments, which createView reads back
         * under the same BUNDLE_KEY.
         */
        fun newInstance(genderType: GenderType): SelectSexDialogFragment {
            val instance = SelectSexDialogFragment()

            val args = Bundle().apply {
                putString(BUNDLE_KEY, genderType.stringValue)
            }
            instance.arguments = args
            return instance
        }
    }
}
