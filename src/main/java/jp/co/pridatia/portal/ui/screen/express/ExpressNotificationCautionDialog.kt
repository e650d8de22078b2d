/*
 * A titled caution dialog with an HTML-formatted message and a switch, which calls back the
 * fragment that opened it when OK is pressed. show sets the calling fragment as target fragment,
 * and listener later casts that target to the listener interface, so the caller must implement it.
 * Flipping the switch writes to ExpNotificationCautionStorage immediately, whether or not OK is
 * pressed afterwards.
 */
package jp.co.pridatia.portal.ui.screen.express

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.util.ExpNotificationCautionStorage
import jp.co.pridatia.portal.util.binding.setHtmlText

/**
 * 特急通知の注意喚起ダイアログ.
 */
class ExpressNotificationCautionDialog : BaseDialogFragment() {

    /**
     * The cast runs lazily on the first OK click and throws there if the target is missing or does
     * not implement the interface.
     */
    private val listener: ExpressNotificationCautionDialogListener by lazy { targetFragment as ExpressNotificationCautionDialogListener }

    /**
     * Created on the first switch change, which needs the fragment to be attached for
     * requireContext.
     */
    private val preference: ExpNotificationCautionStorage by lazy { ExpNotificationCautionStorage(requireContext()) }

    /**
     * ダイアログを表示する前に必ずセットしないとおかしいので引数必須としている
     */
    companion object {
        /**
         * The request code is 0, and the dialog tag is the caller's simple class name.
         */
        fun show(fragment: Fragment) {
            val dialog = ExpressNotificationCautionDialog()
            val transaction = fragment.requireFragmentManager()
            dialog.setTargetFragment(fragment, 0)
            dialog.show(transaction, fragment.javaClass.simpleName)
        }
    }

    override fun createDialogBuilder(): AlertDialog.Builder {
        return super.createDialogBuilder()
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                listener.onClickPositiveButton()
            }
    }

    override fun createTitle(): View {
        return (LayoutInflater.from(context).inflate(R.layout.dialog_title, view as ViewGroup?, false) as TextView).apply {
            setText(R.string.title_express_notification_caution)
        }
    }

    override fun createView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_express_notification_cation, view as ViewGroup?, false)
        view.findViewById<Switch>(R.id.neverShowSwitch).setOnCheckedChangeListener { _, isChecked ->
            preference.setExpNotificationCaution(!isChecked)
        }
        view.findViewById<TextView>(R.id.cautionText).setHtmlText(R.string.express_search_result_detail_caution_dialog_message)
        return view
    }

    interface ExpressNotificationCautionDialogListener {

        fun onClickPositiveButton()
    }
}
