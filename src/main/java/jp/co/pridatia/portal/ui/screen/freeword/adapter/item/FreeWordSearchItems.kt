/*
 * Sealed list sections, each holding stations and an optional row cap.
 */
package jp.co.pridatia.portal.ui.screen.freeword.adapter.item

import jp.co.pridatia.portal.infra.remote.model.station.BaseStation

sealed class FreeWordSearchItems(
    val spotList: List<BaseStation>?,
    val maxItemCount: Int?
)
