/*
 * Rewrites a URL so that it ends with the given date's month and day as pi100 and pi101 query
 * parameters. Earlier copies of those parameters are removed first. The result is computed once in
 * init and read through getUrl.
 */
package jp.co.pridatia.portal.util

import java.util.Date

class DateQueryUrl(originalUrl: String, date: Date) {
    private val url: String

    companion object {
        private const val QUERY_MONTH = "pi100"
        private const val QUERY_DAY = "pi101"

        fun toQueryParam(query: String, param: String): String {
            return "$query=$param"
        }
    }

    init {
        // Removes each "&pi100=" or "&pi101=" followed by exactly two digits; other forms of these
        // parameters are left in place.
        val urlWithoutDate = originalUrl
            .replace("&$QUERY_MONTH=[0-9]{2}".toRegex(), "")
            .replace("&$QUERY_DAY=[0-9]{2}".toRegex(), "")

        val dateParams = arrayOf(
            toQueryParam(QUERY_MONTH, DateUtils.formatDate(date, DateUtils.FormatType.MM)),
            toQueryParam(QUERY_DAY, DateUtils.formatDate(date, DateUtils.FormatType.dd))
        ).joinToString("&")
        // Always joined with a leading "&", so the date parameters follow whatever query the URL
        // already carries.
        url = "$urlWithoutDate&$dateParams"
    }

    fun getUrl(): String = url
}
