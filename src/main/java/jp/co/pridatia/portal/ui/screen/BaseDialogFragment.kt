/*
 * Base class for alert-style dialogs. onCreateDialog builds each dialog from createDialogBuilder,
 * which applies the dialog theme and fills in the subclass's title and content views.
 */
package jp.co.pridatia.portal.ui.screen

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import jp.co.pridatia.portal.R

// テンプレ適用のためのベースクラス
abstract class BaseDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialogBuilder().create()
    }

    /**
     * Subclasses override this to add buttons. They must call super to keep the title and view.
     */
    protected open fun createDialogBuilder(): AlertDialog.Builder {
        return AlertDialog.Builder(requireContext(), R.style.Theme_AppCompat_Light_Dialog_Alert).apply {
            this.setCustomTitle(createTitle())
            this.setView(createView())
        }
    }

    /**
     * Returning null from createTitle passes a null custom title to the builder.
     */
    abstract fun createTitle(): View?
    abstract fun createView(): View

}
