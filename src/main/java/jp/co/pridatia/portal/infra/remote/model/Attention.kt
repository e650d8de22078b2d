/*
 * Serializable remote notice pairing an identifier with its display text.
 */
package jp.co.pridatia.portal.infra.remote.model

import java.io.Serializable

data class Attention(
    val id: String,
    val text: String
): Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
