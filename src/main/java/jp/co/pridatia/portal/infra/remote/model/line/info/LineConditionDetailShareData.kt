/*
 * Builds the text shared for a line condition detail: a title with the time in parentheses, a
 * blank line, the detail, then the url on its own line.
 */
package jp.co.pridatia.portal.infra.remote.model.line.info

import android.content.Context

import jp.co.pridatia.portal.R

data class LineConditionDetailShareData(
    private val dateTime: String,
    private val detail: String,
    private val url: String
) {

    companion object {
        private const val MAX_LENGTH_SHARE_TEXT = 127
    }

    /**
     * Needs a Context only to load the title, which counts toward the 127 limit, so a 200-char
     * text becomes 127 chars, the ellipsis, a newline and the url.
     */
    fun toString(context: Context): String {
        val data = StringBuilder()

        data.apply {
            append(context.getString(R.string.line_info_detail_share_title))
            append("($dateTime)")
            appendLine()
            appendLine()
            append(detail)
        }.toString().let { text ->
            val output = if (text.length > MAX_LENGTH_SHARE_TEXT) {
                // Text over 127 chars keeps its first 127 chars plus an
                // ellipsis. The url is never cut.
                val sub = text.slice(0 until MAX_LENGTH_SHARE_TEXT)
                "$sub\u2026"
            } else text

            return "${output}\n$url"
        }
    }
}
