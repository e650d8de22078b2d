/*
 * Tests push delivery and settings sync. push builds FcmMessagingService, hands it a RemoteMessage
 * with this device's token and a fresh notification id, and reads back the notification posted
 * under that id; tap then delivers that notification's content intent to the activity to check the
 * page it opens. storedSettings polls AppHost.server for up to five seconds until the user's
 * settings carry the expected token, which is how the sync tests wait for background sends. Other
 * tests cover holiday colouring, registered lines across restarts, and the resend after a package
 * update through a synchronous WorkManager.
 */
package jp.co.pridatia.portal.jobs

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import java.util.Calendar
import jp.co.pridatia.portal.AppHost
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.local.handler.RMTrainDataHandler
import jp.co.pridatia.portal.infra.local.model.TrainData
import jp.co.pridatia.portal.notification.FcmMessagingService
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.event.EventWebViewFragment
import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationFragment
import jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailFragment
import jp.co.pridatia.portal.util.DateUtils
import jp.co.pridatia.portal.util.HolidayStore
import jp.co.pridatia.portal.util.MySettingConverter
import jp.co.pridatia.portal.util.TutorialStore
import jp.co.pridatia.portal.util.UuidStore
import jp.co.pridatia.portal.work.SendSettingWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PushAndSyncJobsTest {

    @get:Rule
    val closing = AppHost.closing

    /**
     * Read once per test instance; JUnit makes a new instance for each test.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Gives each push in a test a distinct id starting at 1; it restarts with each new instance.
     */
    private var pushes = 0
    /**
     * The current Firebase instance id token. result!! fails if the task holds no result.
     */
    private val token get() = FirebaseInstanceId.getInstance().instanceId.result!!.token

    /** Delivers a push (each under its own id, as the server sends them) and returns what was posted under that id. */
    private fun push(data: Map<String, String>): Notification? {
        val id = ++pushes
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()
        // In map + data the right side wins, so data can replace the default token, as the
        // other-device test does.
        service.onMessageReceived(RemoteMessage(mapOf("token" to token, "notification_id" to "$id", "title" to "T", "message" to "M") + data))
        // Idles the main looper, so work posted during delivery runs before notifications are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Null when nothing was posted under this id, as with another device's token.
        return shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(id)
    }

    /** Starts the app after its tutorial, as a later start does. */
    private fun launch(): ActivityController<BaseActivity> {
        TutorialStore.markTutorialShown(context)
        return AppHost.launch()
    }

    /** Receives the push on its channel, taps it and returns the activity with the page it opened. */
    private fun tap(data: Map<String, String>, channel: String, controller: ActivityController<BaseActivity> = launch()): BaseActivity {
        val notification = push(data)!!
        assertEquals(channel, notification.channelId)
        // newIntent hands the intent saved in the notification's PendingIntent to the running
        // activity, as a tap would.
        controller.newIntent(shadowOf(notification.contentIntent).savedIntent)
        AppHost.settle()
        return controller.get()
    }

    /** Waits until the stand-in holds this user's settings with the given token. */
    private fun storedSettings(token: String): JsonObject {
        val uuid = UuidStore.getUuid(context)
        val until = System.currentTimeMillis() + 5000
        // Retries with settle(1) until the token matches or 5000 ms pass. If it never matches, the
        // next line's assertion reports the token actually stored.
        while (AppHost.server.settings(uuid)?.get("token")?.asString != token && System.currentTimeMillis() < until) AppHost.settle(1)
        return AppHost.server.settings(uuid)!!.also { assertEquals(token, it.get("token").asString) }
    }

    @Test
    fun startAndNewTokenSendTheSettingsWithTheToken() {
        AppHost.launch()
        storedSettings(token)
        // A new token must trigger another send, which the next call awaits.
        Robolectric.buildService(FcmMessagingService::class.java).create().get().onNewToken("renewed")
        storedSettings("renewed")
    }

    @Test
    fun trafficPushShowsOnlyForThisDeviceAndOpensTheLineDetail() {
        // A push addressed to other-device posts nothing.
        assertNull(push(mapOf("kind" to "traffic", "token" to "other-device")))
        val activity = tap(mapOf("kind" to "traffic", "ntj_line_code" to "n003", "map_id" to "12"), "traffic")
        assertTrue(activity.pageController.currentPage is LineInfoDetailFragment)
        assertTrue(AppHost.texts(activity).containsAll(listOf("奈良線の運行情報", "車両点検")))
    }

    @Test
    fun eventAndHikingPushesOpenTheirPage() {
        val controller = launch()
        // Both kinds share one controller, so the second push arrives while the first page is
        // still open.
        for (kind in listOf("event", "hiking")) {
            val url = "${AppHost.server.url}/$kind/1"
            val activity = tap(mapOf("kind" to kind, "url" to url), kind, controller)
            val page = activity.pageController.currentPage as EventWebViewFragment
            // startsWith lets the loaded URL carry more after the pushed one.
            assertTrue(shadowOf(page.view!!.findViewById<WebView>(R.id.web_view)).lastLoadedUrl.startsWith(url))
        }
    }

    @Test
    fun expressPushesOpenTheExpressNotifications() {
        val controller = launch()
        for (kind in listOf("express_service", "express_reminder")) {
            val activity = tap(mapOf("kind" to kind, "route_id" to "r1"), kind, controller)
            assertTrue(activity.pageController.currentPage is ExpressNotificationFragment)
            // Goes back between kinds, so the second push opens its page anew.
            activity.pageController.backPage()
            AppHost.settle(1)
        }
    }

    @Test
    fun holidaySyncColoursTheDates() {
        AppHost.launch()
        val holidays = HolidayStore(context).loadHolidays().map { Calendar.getInstance().apply { time = it } }
        // Picks the first holiday on a weekday. Seven days later is the same weekday, so the two
        // colours differ only by the holiday.
        val weekday = holidays.first { it.get(Calendar.DAY_OF_WEEK) in Calendar.MONDAY..Calendar.FRIDAY }
        val weekLater = (weekday.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 7) }
        assertEquals(ContextCompat.getColor(context, R.color.red), DateUtils.getDateColor(context, weekday))
        assertEquals(ContextCompat.getColor(context, R.color.text_color_primary), DateUtils.getDateColor(context, weekLater))
    }

    @Test
    fun registeredRoutesSurviveTheTrainDataRebuildOnEachStart() {
        launch()
        // Registers n003 after the first start; the second launch must leave it registered.
        RMTrainDataHandler.updateTrainData(context, listOf(TrainData("n003", true)))
        AppHost.settle(1)
        launch()
        assertTrue(RMTrainDataHandler.isRegistered(context, "n003"))
    }

    @Test
    fun appUpdateResendsTheStoredSettings() {
        // With a synchronous executor, queued work runs on the calling thread as soon as its
        // constraints are met.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Stores notification level 3 locally, so the resend can be recognised by it.
        MySettingConverter.saveMySetting(context, MySettingConverter.loadMySetting(context).apply { setNotificationLevel(3) })
        // The broadcast the system sends after an app update, limited to this package.
        context.sendBroadcast(Intent("android.intent.action.MY_PACKAGE_REPLACED").setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one work tagged with SendSettingWorker's class name must be queued.
        val work = WorkManager.getInstance(context).getWorkInfosByTag(SendSettingWorker::class.java.name).get().single()
        // Marks its constraints as met, so the test driver runs it and sends the settings.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
        assertEquals(3, storedSettings(token).get("notification_level").asInt)
    }
}
