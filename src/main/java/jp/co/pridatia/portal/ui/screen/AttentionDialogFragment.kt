/*
 * Shows a notice dialog with a fixed title, a message passed in when the fragment is built, and a
 * single OK button. The text is stored in the fragment arguments. When the base class builds the
 * dialog, it calls createTitle and createView, and then this class adds the OK button to the
 * builder the base class returns.
 */
package jp.co.pridatia.portal.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import jp.co.pridatia.portal.R

// 利用者への注意喚起ダイアログ
class AttentionDialogFragment : BaseDialogFragment() {

    companion object {
        private const val BUNDLE_KEY = "bundle_key_attention"

        /**
         * The text is kept in the arguments Bundle, so it is still there when the fragment is
         * recreated.
         */
        fun newInstance(text: String): AttentionDialogFragment {
            return AttentionDialogFragment().apply {
                arguments = Bundle().apply { putString(BUNDLE_KEY, text) }
            }
        }
    }

    override fun createTitle(): View {
        val layoutInflater = LayoutInflater.from(context)
        // The title layout is inflated without attaching it. Its root must be a TextView, or the
        // cast below fails.
        val titleView = layoutInflater.inflate(R.layout.dialog_title, view as ViewGroup?, false)
        val textView = titleView as TextView
        val createdTitle = textView.resources.getString(R.string.train_attention)
        textView.text = createdTitle
        return titleView
    }

    override fun createView(): View {
        val layoutInflater = LayoutInflater.from(context)
        val createdView = layoutInflater.inflate(R.layout.dialog_attention, view as ViewGroup?, false)
        // If no text was stored, the TextView keeps whatever the layout defines.
        arguments?.getString(BUNDLE_KEY)?.let {
            val textView = createdView.findViewById<TextView>(R.id.textView)
            textView.text = it
        }
        return createdView
    }

    override fun createDialogBuilder(): AlertDialog.Builder {
        return super.createDialogBuilder().apply {
            // Calls super first so the custom title and view from the base class stay. The button
            // only dismisses the dialog.
            setPositiveButton(requireContext().getString(R.string.ok)) { _, _ -> dismiss() }
        }
    }
}
