/*
 * Serializable response wrapper holding one Attention, which may be null.
 */
package jp.co.pridatia.portal.infra.remote.model

import java.io.Serializable

data class AttentionResponse(
    val attention: Attention?
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
