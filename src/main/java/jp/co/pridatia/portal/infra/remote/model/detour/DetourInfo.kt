/*
 * Holds one detour entry: its type, a url and text from the response.
 */
package jp.co.pridatia.portal.infra.remote.model.detour

import java.io.Serializable

data class DetourInfo(val type: String,
                      val url: String,
                      val text: String): Serializable{

    companion object {
        private const val serialVersionUID = 1L
    }
}
