/*
 * Wraps a symbol string, which TargetStation uses as its number.
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

import java.io.Serializable

data class Number(val symbol: String) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
