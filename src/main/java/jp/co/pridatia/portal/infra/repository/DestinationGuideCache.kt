/*
 * Keeps one request list and the DestinationGuideData returned for it, so a repeat request with
 * the same contents can be answered before the network call finishes.
 */
package jp.co.pridatia.portal.infra.repository

import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideData
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.infra.remote.model.destinationguide.isSameContents

/**
 * [DestinationGuideRepository.getDestinationGuide] の取得結果をキャッシュします。
 */
internal class DestinationGuideCache {

    private var request: List<DestinationGuideParam>? = null
    private var result: DestinationGuideData? = null

    fun clear() {
        request = null
        result = null
    }

    /**
     * Only one entry is kept and put replaces both fields, so a lookup can hit only for the most
     * recently stored request.
     */
    fun getCachedData(newRequest: List<DestinationGuideParam>): DestinationGuideData? {
        return if (this.request.isSameContents(newRequest)) {
            this.result
        } else {
            null
        }
    }

    fun put(request: List<DestinationGuideParam>, result: DestinationGuideData) {
        this.request = request
        this.result = result
    }
}
