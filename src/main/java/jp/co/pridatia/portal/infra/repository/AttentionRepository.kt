/*
 * Fetches the attention data for a function name from AttentionApi and unwraps the response to its
 * attention field.
 */
package jp.co.pridatia.portal.infra.repository

import io.reactivex.Single
import jp.co.pridatia.portal.infra.remote.model.Attention
import jp.co.pridatia.portal.api.service.AttentionApi

class AttentionRepository(private val service: AttentionApi) {

    fun getAttention(function: String): Single<Attention> {
        return service.getAttention(function).map { it.attention }
    }
}
