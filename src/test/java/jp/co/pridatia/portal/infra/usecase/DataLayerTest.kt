/*
 * Runs the search and express use cases on repositories built over ApiClient services against
 * StubServer, and checks their results end to end. The api helper builds every service with
 * headers from RequestHeaders. The io and main-thread schedulers are replaced by trampoline, so
 * blockingGet and test() see results on the test thread. The tests cover station autocomplete and
 * nearby stations, the lines, timetable and stops of one train, route and detour search, and
 * express search with favourites and notifications. They also cover holiday loading and an HTTP
 * error.
 */
package jp.co.pridatia.portal.infra.usecase

import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import jp.co.pridatia.portal.api.service.CalendarApi
import jp.co.pridatia.portal.api.service.ExpressNotificationApi
import jp.co.pridatia.portal.api.service.ExpressRouteApi
import jp.co.pridatia.portal.api.service.FavoriteExpressApi
import jp.co.pridatia.portal.api.service.RailRoadApi
import jp.co.pridatia.portal.api.service.RouteApi
import jp.co.pridatia.portal.api.service.StationApi
import jp.co.pridatia.portal.api.service.StopsApi
import jp.co.pridatia.portal.api.service.TrainTimetableApi
import jp.co.pridatia.portal.common.Location
import jp.co.pridatia.portal.constant.Basis
import jp.co.pridatia.portal.constant.DetourSortType
import jp.co.pridatia.portal.constant.SearchCondition
import jp.co.pridatia.portal.constant.SortType
import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.constant.Time
import jp.co.pridatia.portal.constant.Url
import jp.co.pridatia.portal.constant.WalkSpeed
import jp.co.pridatia.portal.infra.remote.model.FailureType
import jp.co.pridatia.portal.infra.remote.model.PostResult
import jp.co.pridatia.portal.infra.remote.model.express.ExpressData
import jp.co.pridatia.portal.infra.remote.model.express.ExpressSearchParameter
import jp.co.pridatia.portal.infra.remote.model.express.favorite.FavoriteExpressRequest
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationRequest
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.repository.AroundStationRepository
import jp.co.pridatia.portal.infra.repository.DetourRepository
import jp.co.pridatia.portal.infra.repository.ExpressNotificationRepository
import jp.co.pridatia.portal.infra.repository.ExpressSearchRepository
import jp.co.pridatia.portal.infra.repository.FavoriteExpressRepository
import jp.co.pridatia.portal.infra.repository.HolidayRepository
import jp.co.pridatia.portal.infra.repository.LocationRepository
import jp.co.pridatia.portal.infra.repository.RailRoadRepository
import jp.co.pridatia.portal.infra.repository.RouteSearchRepository
import jp.co.pridatia.portal.infra.repository.StationHistoryRepository
import jp.co.pridatia.portal.infra.repository.StationSearchRepository
import jp.co.pridatia.portal.infra.repository.StopsRepository
import jp.co.pridatia.portal.infra.repository.TimetableRepository
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.ui.screen.transfer.RouteSearchParameter
import jp.co.pridatia.portal.ui.util.HolidayHelper
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.HolidayStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import server.StubServer

/**
 * The search and express jobs through their use cases, built as the screens build them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val central = Station("nS01", "中央")
    private val east = Station("nS05", "東端")
    private val port = Station("nS10", "浜港")
    /** A Tuesday 06:55 that is no holiday. */
    private val tuesday = Calendar.getInstance().apply { set(2024, Calendar.MAY, 7, 6, 55, 0) }.time

    @Before
    fun setUp() {
        // Only the call is needed here; the returned server is not kept.
        StubServer.shared()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Shared by the tests so that every service carries the headers from RequestHeaders through
     * HeaderInterceptor.
     */
    private fun <T> api(service: Class<T>): T = ApiClient.create(
        context, Url.BASE_URL_API_SERVER, service, HeaderInterceptor(RequestHeaders.getHeaders(context)))

    @Test
    fun autocompleteAndNearbyStations() {
        // A real activity is built only to host RxPermissions and the location client for the
        // location repository.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val useCase = FreeWordSearchUseCase(
            LocationRepository(FusedLocationProviderClient(activity), RxPermissions(activity)),
            AroundStationRepository(api(StationApi::class.java)),
            StationSearchRepository(api(StationApi::class.java)),
            StationHistoryRepository())

        val found = useCase.autoCompleteStations("higashi", StationSearchType.ROUTE).blockingGet()
        // Sorted, since only the set of matches is asserted.
        assertEquals(listOf("nS02", "nS05"), found.trainList!!.map { it.stationId }.sorted())
        val around = useCase.searchTrainAround(StationSearchType.ROUTE, Location(34.681, 135.601)).blockingGet()
        // Nearby stations are checked in the order returned, not sorted.
        assertEquals(listOf("nS03", "nS04", "nS06"), around.trainList!!.map { it.stationId })
        val bus = useCase.searchBusAround(StationSearchType.ROUTE, Location(34.681, 135.601)).blockingGet()
        // Bus stops come in busList, separately from trainList.
        assertEquals(listOf("B01"), bus.busList!!.map { it.stationId })
    }

    @Test
    fun linesTimetableAndStopsOfATrain() {
        val lines = RailRoadUseCase(RailRoadRepository(api(RailRoadApi::class.java))).loadRailRoad("nS03").blockingGet()
        // Of the lines through nS03, picks n003 in the direction whose destination is 東端.
        val eastbound = lines.lines!!.first { it.getRailRoadId() == "n003" && it.destination.name == "東端" }

        val timetable = TimetableInfoUseCase(TimetableRepository(api(TrainTimetableApi::class.java)))
            .loadTimetable("nS03", eastbound.getRailRoadId(), eastbound.direction, tuesday).blockingGet().timetable!!
        val train = timetable.weekday!!.timetableList!!.first()
        // The first weekday train leaves at 05:09, formatted back to HH:mm.
        assertEquals("05:09", DateUtils.formatDate(train.time, DateUtils.FormatType.HH_colon_mm))

        // The stop list is asked for by the timetable train's id, the departure station, line,
        // direction, date and time; the remaining arguments are null or true.
        val stops = StopListUseCase(StopsRepository(api(StopsApi::class.java))).loadStopList(
            train.trainId, "nS03", eastbound.getRailRoadId(), eastbound.direction, "2024-05-07",
            Time.fromString("05:09"), null, true, null).blockingGet()
        // Only Node items are stations, so the Move items between them are filtered out.
        assertEquals(listOf("nS03", "nS04", "nS05"),
            stops.stops!!.filterIsInstance<RouteItem.Node>().map { it.nodeId })
    }

    @Test
    fun routeSearchTakesLimitedExpressesOnlyWhenAsked() {
        // Builds a new use case per call and returns the transport type of each ride in the first
        // route found.
        fun firstRouteTypes(useExpress: Boolean) = RouteSearchUseCase(RouteSearchRepository(api(RouteApi::class.java)))
            .searchRoute(RouteSearchParameter(central, port, null, tuesday, Basis.START),
                SearchCondition(useExpress, SortType.TIME, WalkSpeed.NORMAL))
            .blockingGet().routes!!.first().sections.filterIsInstance<RouteItem.Move>().map { it.transport?.type }

        // 特急 appears among the ride types only when express use is allowed.
        assertTrue(firstRouteTypes(true).contains("特急"))
        assertFalse(firstRouteTypes(false).contains("特急"))
    }

    @Test
    fun detourAvoidsTheLineThatIsNotRunningNormally() {
        val result = DetourSearchUseCase(DetourRepository(api(RouteApi::class.java)))
            .searchDetour(central, east, DetourSortType.TIME).blockingGet()
        // At least one information page comes with the detour.
        assertTrue(result.detourInfoPageList!!.isNotEmpty())
        // Every returned route makes its first ride on n017.
        assertTrue(result.routeList!!.all { it.sections.filterIsInstance<RouteItem.Move>().first().transport?.id == "n017" })
    }

    /**
     * Returns the express trains from central to port for tuesday; both express tests start from
     * this list.
     */
    private fun searchExpress(): List<ExpressData> = ExpressSearchUseCase(ExpressSearchRepository(api(ExpressRouteApi::class.java)))
        .searchExpress(ExpressSearchParameter(central, port, tuesday)).blockingGet().expressDataList

    @Test
    fun expressSearchAndFavouritesRegisterListUpdateAllUpToTheLimit() {
        val found = searchExpress()
        // The first result departs at 0700 in HHmm form.
        assertEquals("0700", DateUtils.formatDate(found.first().route.departureTime, DateUtils.FormatType.HHmm))
        val repository = FavoriteExpressRepository(api(FavoriteExpressApi::class.java))
        val register = FavoriteExpressRegisterUseCase(repository)
        // Registers each express found as its own request, and each registration must succeed.
        found.forEach { assertEquals(PostResult.Success, register.registerFavoriteExpress(FavoriteExpressRequest(listOf(it.convertToFavoriteData()))).blockingGet()) }

        val load = FavoriteExpressLoadUseCase(repository)
        val favorites = load.loadFavoriteExpress().blockingGet().favorites
        // The favourite list holds exactly as many entries as were registered.
        assertEquals(found.size, favorites.size)
        // Updating with a one-entry list leaves one favourite, so an update replaces the whole
        // list.
        FavoriteExpressUpdateUseCase(repository).updateFavoriteExpress(FavoriteExpressRequest(favorites.take(1))).blockingGet()
        assertEquals(1, load.loadFavoriteExpress().blockingGet().favorites.size)

        // Eleven copies of the same favourite; the server answers REACHED_LIMIT instead of storing
        // them.
        val eleven = FavoriteExpressRequest(List(11) { found.first().convertToFavoriteData() })
        assertEquals(PostResult.Failure(FailureType.REACHED_LIMIT), FavoriteExpressUpdateUseCase(repository).updateFavoriteExpress(eleven).blockingGet())
    }

    @Test
    fun expressNotificationRegisterAndList() {
        val repository = ExpressNotificationRepository(api(ExpressNotificationApi::class.java))
        // Notification data converted from the first express found.
        val data = searchExpress().first().convertToNotificationData()
        assertEquals(PostResult.Success, ExpressNotificationRegisterUseCase(repository)
            .registerExpressNotification(ExpressNotificationRequest(listOf(data), "token")).blockingGet())
        val notifications = ExpressNotificationLoadUseCase(repository).loadExpressNotifications().blockingGet().notifications
        // The list holds exactly the registered notification, matched by departure time.
        assertEquals(listOf(data.route.departureTime), notifications.map { it.route.departureTime })
    }

    @Test
    fun holidaysAreLoadedAndStored() {
        val useCase = HolidayUseCase(HolidayRepository(HolidayStore(context), api(CalendarApi::class.java)))
        // initialCheck loads the holidays through the use case; the static isHoliday check below
        // depends on it.
        HolidayHelper(useCase).initialCheck()
        // January 1 of the current year, since only the month and day are set.
        val newYear = Calendar.getInstance().apply { set(Calendar.MONTH, Calendar.JANUARY); set(Calendar.DAY_OF_MONTH, 1) }.time
        assertTrue(HolidayHelper.isHoliday(newYear))
        // The loaded list contains a date whose yyyyMMdd form ends in 0101.
        assertTrue(useCase.loadHolidays().any { DateUtils.formatDate(it, DateUtils.FormatType.yyyyMMdd).endsWith("0101") })
    }

    @Test
    fun serverErrorReachesTheSubscriber() {
        // S99 makes the server answer with an HTTP error, which reaches the subscriber as an
        // HttpException; the date argument is null here.
        TimetableInfoUseCase(TimetableRepository(api(TrainTimetableApi::class.java)))
            .loadTimetable("S99", "n003", "1", null).test().assertError(HttpException::class.java)
    }
}
