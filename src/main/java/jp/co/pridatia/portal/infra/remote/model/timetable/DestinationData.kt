/*
 * Pairs a destination id with its name and builds display text from that name.
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

import java.io.Serializable

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.util.ResourceHelper

data class DestinationData(val id: String, val name: String) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    /**
     * Passes name with the R.string.destination id to ResourceHelper.getFormattedString and
     * returns that result unchanged.
     */
    fun getDisplayDestinationName(res: ResourceHelper): String {
        return res.getFormattedString(R.string.destination, name)
    }
}
