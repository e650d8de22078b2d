/*
 * Joins the station ids of the list with dots, so ids A, B and C give "A.B.C"; an empty list gives
 * null.
 */
package jp.co.pridatia.portal.infra.remote.model.mystation

import io.reactivex.Observable

data class MyStationParam (
    private val myStationList: List<MyStation>) {

    fun getValue(): String? {
        if (myStationList.isEmpty()) {
            return null
        }

        var stationIdString: String? = null
        // No scheduler is set, so the value is assigned before the return.
        Observable.fromIterable(myStationList)
            .map { it.stationId }
            .reduce { station1, station2 -> "$station1.$station2" }
            .subscribe { stationIdString = it }
        return stationIdString
    }
}
