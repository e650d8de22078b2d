/*
 * Drives the line-status, train-location, start-up check and settings loaders through their
 * listener and Rx entry points against StubServer, then checks what comes back or what the server
 * stored. setUp shifts the default time zone, swaps the Rx io, new-thread and main-thread
 * schedulers for trampoline, and seeds one my station. tearDown undoes the zone and scheduler
 * changes. With trampoline in place, the listener-based loads have called back by the time they
 * return, so the tests read the captured vars straight after. The main looper is still idled
 * before use-case state is read.
 */
package jp.co.pridatia.portal.infra.remote.client

import android.os.Looper
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import jp.co.pridatia.portal.api.service.LineInfoApi
import jp.co.pridatia.portal.constant.Url
import jp.co.pridatia.portal.infra.local.handler.RMMyStationHandler
import jp.co.pridatia.portal.infra.remote.model.ServerResponseWithSerial
import jp.co.pridatia.portal.infra.remote.model.line.info.AllTrainInfo
import jp.co.pridatia.portal.infra.remote.model.line.location.AllLineLocation
import jp.co.pridatia.portal.infra.remote.model.line.location.OneTrainLocation
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStationParam
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.infra.remote.service.LineConditionRepositoryImpl
import jp.co.pridatia.portal.infra.repository.MyStationRepository
import jp.co.pridatia.portal.infra.repository.TrainInfoRepository
import jp.co.pridatia.portal.infra.usecase.LineConditionUseCase
import jp.co.pridatia.portal.infra.usecase.TrainInfoUseCase
import jp.co.pridatia.portal.network.api.RequestHeaders
import jp.co.pridatia.portal.network.api.client.ApiClient
import jp.co.pridatia.portal.network.api.client.HeaderInterceptor
import jp.co.pridatia.portal.ui.widget.LoadingLayout
import jp.co.pridatia.portal.util.MySettingConverter
import jp.co.pridatia.portal.util.UuidStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone

/**
 * The loaders the line-status, train-location, start-up and settings screens use, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ApiRequestsTest {

    /**
     * The Robolectric application, used as the Context for requests, repositories and stores.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp to the shared StubServer; tests read what it stored for a device uuid through
     * settings().
     */
    private lateinit var server: StubServer
    /**
     * Default zone captured when the instance is built, so tearDown can put it back after setUp
     * replaces it.
     */
    private val zone = TimeZone.getDefault()

    /** The clock reads 10:xx, so the stand-in's trains are running. */
    @Before
    fun setUp() {
        // The offset is 10 minus the current UTC hour, so local time reads 10 plus the UTC
        // minutes: at 03:40 UTC the offset is +7 and local time is 10:40. The offset stays between
        // -13 and +10.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(10 - ZonedDateTime.now(ZoneOffset.UTC).hour)))
        server = StubServer.shared()
        // Trampoline runs scheduled work on the calling thread, so loads subscribed on io or
        // new-thread finish before the call returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Replaces the stored my stations with one entry for nS01; the location and line-condition
        // calls read it back through getAllMyStationList.
        RMMyStationHandler.updateAll(listOf(MyStation("nS01", "中央", "GETON", null, 0)))
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        // Puts the default schedulers back so later tests in the process are not left on
        // trampoline.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun lineConditionsAllAndDetail() {
        // Filled by the listener; stays null if onError runs, and the !! below then throws.
        var all: AllTrainInfo? = null
        TrainInfoRequest(context, Url.BASE_URL_API_SERVER).apply {
            setTrainInfoListener(object : TrainInfoRequest.AllTrainInfoListener {
                override fun onSuccess(data: AllTrainInfo) { all = data }
                override fun onError() {}
            })
        }.loadAllTrainInfo("nS01")
        // Sorted so the check does not depend on the order in which the server lists the related
        // lines.
        assertEquals(listOf("n003", "n017"), all!!.getRelatedMyStationLineStatusList().mapNotNull { it.lineCode }.sorted())

        // Builds the service directly, with headers from RequestHeaders attached by
        // HeaderInterceptor.
        val api = ApiClient.create(context, Url.BASE_URL_API_SERVER, LineInfoApi::class.java, HeaderInterceptor(RequestHeaders.getHeaders(context)))
        // nS01 relates to both n003 and n017, but only n003 is delayed.
        assertEquals(listOf("n003"), TrainInfoUseCase(TrainInfoRepository(api)).loadAllTrainInfo().blockingGet().getDelayLines().map { it.lineCode })

        val useCase = LineConditionUseCase(LineConditionRepositoryImpl(TrainInfoRequest(context, Url.BASE_URL_API_SERVER)))
        val myStations = MyStationParam(RMMyStationHandler.getAllMyStationList())
        // single() throws unless there is exactly one delayed line with exactly one condition;
        // that condition's id and the line code pick the incident whose section is read.
        useCase.loadLineCondition(all!!.getDelayLines().single().conditions!!.single().conditionId!!, "n003", myStations)
        // Runs work queued on the main looper before the use case's state values are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoadingLayout.LoadingState.SUCCESS, useCase.getLoadingState.value)
        assertEquals("中央〜大和橋", useCase.getSection.value)
        // An id and line code that the server answers with an error, so the state turns from
        // SUCCESS to ERROR.
        useCase.loadLineCondition(999, "x999", myStations)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoadingLayout.LoadingState.ERROR, useCase.getLoadingState.value)
    }

    @Test
    fun trainLocations() {
        var all: AllLineLocation? = null
        var one: OneTrainLocation? = null
        TrainLocationRequest(context, Url.BASE_URL_API_SERVER).apply {
            setAllLineListener(object : TrainLocationRequest.AllLineLocationListener {
                override fun onSuccess(data: AllLineLocation) { all = data }
                override fun onError() {}
            })
            setOneTrainListener(object : TrainLocationRequest.OneTrainLocationListener {
                override fun onSuccess(data: OneTrainLocation) { one = data }
                override fun onErrorOneTrainLocationLoading() {}
            })
            // Both loads run inside apply after both listeners are set, so each result lands in
            // its var.
            loadAllLineLocation(MyStationParam(RMMyStationHandler.getAllMyStationList()))
            loadOneTrainLocation("n005", null, null)
        }
        // The all-lines response carries a delay entry per line; n003's is 10 minutes.
        assertEquals(10, all!!.lineDelays.single { it.lineCode == "n003" }.delayMin)
        // The one-train response's URL ends with the line code asked for.
        assertTrue(one!!.trainLocationUrl.endsWith("n005"))
    }

    @Test
    fun initialCheckAsksAnOldAppToUpdate() {
        // App version 2.9.0 gets the forced-update dialog and 3.5.1 does not; the first argument
        // is the same in both calls.
        val check = InitialCheckLoader(context, Url.BASE_URL_API_SERVER).loadInitialCheck("14", "2.9.0").blockingGet()
        assertTrue(check.forceUpdate.isShowDialog)
        assertTrue(!InitialCheckLoader(context, Url.BASE_URL_API_SERVER).loadInitialCheck("14", "3.5.1").blockingGet().forceUpdate.isShowDialog)
    }

    @Test
    fun settingsPostsReachTheServer() {
        val uuid = UuidStore.getUuid(context)
        var response: ServerResponseWithSerial? = null
        SettingRequest(context, Url.BASE_URL_API_SERVER).apply {
            setSettingListener(object : SettingRequest.SettingListener {
                override fun onSuccess(r: ServerResponseWithSerial) { response = r }
                override fun onError(throwable: Throwable) {}
            })
        }.saveSetting(MySettingConverter.loadMySetting(context).apply { token = "first" }, "Setting")
        // The listener has already been called, and the server holds the token under this device's
        // uuid.
        assertEquals("first", server.settings(uuid)!!.get("token").asString)
        assertTrue(response != null)

        // No listener is set for syncSetting; the loop below waits for the server to show the new
        // token.
        SettingRequest(context, Url.BASE_URL_API_SERVER).syncSetting(MySettingConverter.loadMySetting(context).apply { token = "again" }, "SendSettingWorker")
        // Polls every 20 ms for up to 5000 ms until the stored token reads again; the assertion
        // after the loop reports a timeout.
        val until = System.currentTimeMillis() + 5000
        while (server.settings(uuid)!!.get("token").asString != "again" && System.currentTimeMillis() < until) Thread.sleep(20)
        assertEquals("again", server.settings(uuid)!!.get("token").asString)

        val myStations = MyStationRepository(context)
        myStations.addStation(Station("nS03", "大和橋"))
        // test() subscribes to the save; the main looper is idled before checking that it
        // completed.
        val saved = myStations.save().test()
        shadowOf(Looper.getMainLooper()).idle()
        saved.assertComplete()
        // single() checks that the server holds exactly one station after the save, and that its
        // code is nS03.
        assertEquals("nS03", server.settings(uuid)!!.getAsJsonArray("stations").single().asJsonObject.get("code").asString)
    }
}
