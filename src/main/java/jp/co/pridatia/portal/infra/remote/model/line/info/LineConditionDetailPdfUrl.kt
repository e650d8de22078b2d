package jp.co.pridatia.portal.infra.remote.model.line.info

import java.io.Serializable

/**
 * A PDF link of a line condition detail: its address and the text shown for it.
 */
data class LineConditionDetailPdfUrl(
    val url: String?,
    val text: String?) : Serializable
