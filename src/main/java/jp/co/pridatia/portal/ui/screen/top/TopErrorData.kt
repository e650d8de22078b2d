/*
 * Maps an optional error kind to the string resource shown in the error row. A null kind yields a
 * null message, so no text resource is chosen.
 */
package jp.co.pridatia.portal.ui.screen.top

import androidx.annotation.StringRes
import jp.co.pridatia.portal.R

/**
 * [TopErrorData]
 *
 * エラーメッセージを表示するDataBindingクラス
 *
 * @property errorMessage エラーメッセージ
 */
class TopErrorData(errorType: TopErrorType?) {
    @StringRes
    val errorMessage: Int? = when (errorType) {
        TopErrorType.CONNECTION_ERROR -> R.string.common_error_connection
        TopErrorType.SERVER_ERROR -> R.string.error_server
        null -> null
    }
}
