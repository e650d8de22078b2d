/*
 * Makes each dialog of a subclass a plain Dialog styled with the app's main theme instead of an
 * alert.
 */
package jp.co.pridatia.portal.ui.screen

import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import jp.co.pridatia.portal.R

// 全画面表示のダイアログ用ベースクラス
abstract class BaseFullScreenDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.AppTheme)
    }
}
