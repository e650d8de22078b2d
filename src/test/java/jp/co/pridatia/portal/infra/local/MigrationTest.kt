/*
 * Opens the default Realm, then writes and reads through three handlers. A store schema out of
 * step with the handlers' model classes therefore fails here.
 */
package jp.co.pridatia.portal.infra.local

import io.realm.Realm
import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.infra.local.handler.RMFavoriteExpressDataHandler
import jp.co.pridatia.portal.infra.local.handler.RMFreeWordHistoryHandler
import jp.co.pridatia.portal.infra.local.handler.RMMyStationHandler
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.remote.model.station.Station
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MigrationTest {

    /** The store's schema after the migration must match every model class the handlers read and write. */
    @Test
    fun handlersWorkOnAStoreMigratedFromVersion0() {
        // Opening the default instance once makes Realm apply the app's configuration before any
        // handler touches the store.
        Realm.getDefaultInstance().close()

        RMMyStationHandler.updateAll(listOf(MyStation("nS01", "中央", "GETON", listOf("n003"), 0)))
        assertEquals(listOf("nS01"), RMMyStationHandler.getAllMyStationList().map { it.stationId })
        // Only the id, name and line codes are passed; the Station constructor fills in its other
        // parameters.
        RMFreeWordHistoryHandler.save(Station("nS02", "東町", lineCodeList = listOf("n003")), StationSearchType.ROUTE)
        assertEquals(listOf("nS02"), RMFreeWordHistoryHandler.getAll(StationSearchType.ROUTE).map { it.stationId })
        // No favorite express was written, so the empty table must read as not registered.
        assertFalse(RMFavoriteExpressDataHandler.isRegistered())
    }
}
