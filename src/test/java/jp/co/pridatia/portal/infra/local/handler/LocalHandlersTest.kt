/*
 * Exercises the Realm handlers on a store that starts empty, as the false isRegistered checks at
 * the start of each test require. It covers train data seeded from an asset through async
 * transactions, the ordered my-station list with its cap, the per-type search history, and
 * favorites in the old model. Async writes finish on a background thread, so awaitAsync pumps the
 * main looper until the expected state appears.
 */
package jp.co.pridatia.portal.infra.local.handler

import android.os.Looper
import io.realm.Realm
import io.realm.RealmList
import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.infra.local.model.RMFavoriteExpressData
import jp.co.pridatia.portal.infra.local.model.RMFavoriteExpressRoute
import jp.co.pridatia.portal.infra.local.model.RMFavoriteExpressSection
import jp.co.pridatia.portal.infra.local.model.RouteDataRealm
import jp.co.pridatia.portal.infra.local.model.TrainData
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.remote.model.station.Station
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalHandlersTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Async transactions run on a background thread and call back on the main looper. */
    private fun awaitAsync(done: () -> Boolean) {
        // Tries up to 500 rounds of about 10 ms each, roughly five seconds, before failing; each
        // round first runs the main looper's queued callbacks.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("the async transaction did not finish")
    }

    private fun lineCodes() = RMTrainDataHandler.getTrainDataList(app).map { it.routeId }

    @Test
    fun trainDataIsSeededFromTheAssetAndReloadsKeepRegisteredLines() {
        assertFalse(RMTrainDataHandler.isRegistered(app))
        RMTrainDataHandler.createOrUpdateAllRMTrainData(app)
        // Waits until all 20 lines from the asset are stored, and all of them start unregistered.
        awaitAsync { lineCodes().size == 20 }
        assertTrue(lineCodes().containsAll(listOf("n001", "n003", "n005", "n017")))
        assertTrue(RMTrainDataHandler.isNotRegistered(app))

        RMTrainDataHandler.updateTrainData(app, listOf(TrainData("n003", true)))
        awaitAsync { RMTrainDataHandler.isRegistered(app, "n003") }
        assertFalse(RMTrainDataHandler.isRegistered(app, "n005"))

        // An app update reloads the asset: a line it no longer lists goes, the registered flags stay.
        Realm.getDefaultInstance().run {
            // The line is written straight through RouteDataRealm and flagged registered, so the
            // reload must remove it despite the flag.
            executeTransaction { RouteDataRealm.create(it, TrainData("n999", true)) }
            close()
        }
        RMTrainDataHandler.createOrUpdateAllRMTrainData(app)
        awaitAsync { "n999" !in lineCodes() }
        assertEquals(listOf("n003"), RMTrainDataHandler.getRegisteredTrainDataList(app).map { it.routeId })
    }

    @Test
    fun myStationsKeepTheirOrderUpToTheLimit() {
        val stations = listOf("nS01", "nS02", "nS03", "nS04").map { MyStation(it, it, "GETON", listOf("n003"), 0) }
        RMMyStationHandler.updateAll(stations)
        val stored = RMMyStationHandler.getAllMyStationList()
        // Four stations go in and three are stored: the fourth is cut, and order is the list index
        // 0, 1, 2.
        assertEquals(listOf("nS01", "nS02", "nS03"), stored.map { it.stationId })
        assertEquals(listOf(0, 1, 2), stored.map { it.order })
        assertTrue(stored.all { it.isCompletedRegistered && it.lineCodeList == listOf("n003") })

        // Each call replaces the whole list, so nS02 disappears and the order follows the given
        // list; an empty list clears everything.
        RMMyStationHandler.updateAll(listOf(stations[2], stations[0]))
        assertEquals(listOf("nS03", "nS01"), RMMyStationHandler.getAllMyStationList().map { it.stationId })
        RMMyStationHandler.updateAll(listOf())
        assertFalse(RMMyStationHandler.isRegistered())
    }

    @Test
    fun searchHistoryKeepsTheNewestStationsPerSearchType() {
        // Saving nS02 again moves it to newest instead of duplicating it, and only three are kept,
        // so nS01 drops out. The sleep gives each save its own time.
        for (id in listOf("nS01", "nS02", "nS03", "nS04", "nS02")) {
            RMFreeWordHistoryHandler.save(Station(id, id), StationSearchType.EXPRESS)
            Thread.sleep(2)
        }
        assertEquals(listOf("nS02", "nS04", "nS03"),
            RMFreeWordHistoryHandler.getAll(StationSearchType.EXPRESS).map { it.stationId })
        assertEquals(listOf<Station>(), RMFreeWordHistoryHandler.getAll(StationSearchType.TIMETABLE))
    }

    @Test
    fun oldFavoriteExpressesAreReadInOrderAndIncompleteOnesDropped() {
        assertFalse(RMFavoriteExpressDataHandler.isRegistered())
        Realm.getDefaultInstance().run {
            executeTransaction { realm ->
                for ((order, departureTime) in listOf(1 to "1000", 0 to "0900", 2 to null)) {
                    realm.createObject(RMFavoriteExpressData::class.java).apply {
                        this.order = order
                        route = realm.createObject(RMFavoriteExpressRoute::class.java).apply {
                            departureStationId = "nS01"; arrivalStationId = "nS10"; arrivalTime = "1130"
                            this.departureTime = departureTime; diagramTypeString = "weekday"; revisionDate = "20240301"
                        }
                        sectionList = RealmList<RMFavoriteExpressSection>().apply {
                            add(realm.createObject(RMFavoriteExpressSection::class.java).apply {
                                departureStationId = "nS01"; departureStationName = "中央"; arrivalStationId = "nS10"
                                // The section still gets a time, so only the route's missing time
                                // makes the third favorite incomplete.
                                arrivalStationName = "浜港"; this.departureTime = departureTime ?: "0800"
                                arrivalTime = "1130"; trainId = "T$order"
                            })
                        }
                    }
                }
            }
            close()
        }
        assertTrue(RMFavoriteExpressDataHandler.isRegistered())
        // trainId is T plus the order, so the result T0, T1 shows both the sorting and the dropped
        // order 2.
        assertEquals(listOf("T0", "T1"),
            RMFavoriteExpressDataHandler.getFavExpDataList().map { it.sectionList.single().trainId })
    }
}
