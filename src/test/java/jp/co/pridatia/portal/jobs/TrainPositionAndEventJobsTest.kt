/*
 * Drives the app under Robolectric through the train-position pages, the function links that start
 * the activity from a URL, the event web pages and the screens a tapped push notification opens.
 * Each test launches the activity through AppHost after laterStart has run, then steers it with
 * drawer picks, view clicks, new intents or direct WebViewClient calls, calling AppHost.settle
 * after each step before it asserts. Results are read from the class of the page on top of
 * pageController and from the URL last loaded into that page's WebView. The push helper yields the
 * same intent a tapped notification carries, so launches and newIntent calls receive what a real
 * tap would deliver.
 */
package jp.co.pridatia.portal.jobs

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.AppHost
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.Url
import jp.co.pridatia.portal.databinding.BottomSheetMenuItemBinding
import jp.co.pridatia.portal.notification.push.PushNotificationBuilder
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.destinationguide.list.DestinationGuideListFragment
import jp.co.pridatia.portal.ui.screen.event.EventWebViewFragment
import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationFragment
import jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailFragment
import jp.co.pridatia.portal.ui.screen.line.location.ExternalExecutedTrainLocationFragment
import jp.co.pridatia.portal.ui.screen.line.location.TIDWebViewFragment
import jp.co.pridatia.portal.ui.screen.line.location.TrainLocationListFragment
import jp.co.pridatia.portal.ui.screen.top.BottomSheetMenuItem
import jp.co.pridatia.portal.util.TutorialStore
import jp.co.pridatia.portal.util.UuidStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone

/** Train positions (14), the train-position link (15), event pages (13) and notification intents. */
@RunWith(RobolectricTestRunner::class)
class TrainPositionAndEventJobsTest {

    /**
     * AppHost's shared rule, applied around every test of this class.
     */
    @get:Rule
    val closing = AppHost.closing

    /**
     * The Robolectric application, used for string resources, the stores and the shadowed package
     * manager.
     */
    private val context = RuntimeEnvironment.getApplication()

    /** A later start (the tutorial was shown) against the stand-in, whose URL Url reads once. */
    @Before
    fun laterStart() {
        // Evaluated only for its side effect, so the server exists before the activity launches
        // and its URL is first read.
        AppHost.server
        // With the flag set the launch takes the later-start path, so no tutorial covers the pages
        // under test.
        TutorialStore.markTutorialShown(context)
    }

    /**
     * Null when no page is pushed, which functionLinks expects after the top link.
     */
    private fun top(activity: BaseActivity) = activity.pageController.currentPage

    /**
     * The !! fails at once if the page has no view yet, instead of a later null lookup.
     */
    private fun web(root: View?, id: Int) = root!!.findViewById<WebView>(id)


    /**
     * Matches by displayed text, not by id, searching this view and its descendants; true when any
     * of them shows the resource's text.
     */
    private fun View.hasText(title: Int) =
        ArrayList<View>().also { findViewsWithText(it, context.getString(title), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    /** The intent a tapped push opens, as PushNotificationBuilder builds it from the push's data. */
    private fun push(id: Int, vararg data: Pair<String, String>): Intent {
        // The id goes in as a string extra beside the data pairs, as a push's data arrives;
        // push(2, "kind" to "express_service") gives the extras notification_id="2" and
        // kind="express_service".
        val message = Intent().putExtra("notification_id", id.toString()).apply { data.forEach { putExtra(it.first, it.second) } }
        // buildNotification must return a notification (the !! fails otherwise); the shadow of its
        // content PendingIntent gives back the wrapped Intent.
        return shadowOf(PushNotificationBuilder.buildNotification(context, message)!!.contentIntent).savedIntent
    }

    /**
     * Registers a handler for ACTION_VIEW on exactly this URL, so the activity can start a view
     * intent for it.
     */
    private fun browser(url: String) = shadowOf(context.packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_VIEW, Uri.parse(url)),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })

    @Test
    fun trainPositions() {
        val activity = AppHost.launch().get()
        AppHost.drawer(activity, R.string.menu_item_train_location)
        assertEquals(TrainLocationListFragment::class.java, top(activity)?.javaClass)
        val texts = AppHost.texts(activity)
        assertTrue(texts.toString(), texts.contains(context.getString(R.string.nara)))

        val list = activity.findViewById<RecyclerView>(R.id.train_location_list_recycler_view)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.hasText(R.string.nara) }
        // The row for the nara line must show a delay time, which the later n003 incident checks
        // depend on.
        assertTrue(row.findViewById<TextView>(R.id.train_location_list_item_delay_time).text.isNotEmpty())
        row.findViewById<View>(R.id.train_location_list_item_train_location_container).performClick()
        AppHost.settle()
        val page = top(activity) as TIDWebViewFragment
        val webView = web(page.view, R.id.tid_web_view_webview)
        // Tapping the nara row loads the TID page for line code n003 from the server.
        val url = AppHost.server.url + "/realtime/tid_html/n003"
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // The page starts: GET realtime/tid/n003 shows the line-info button for the line's incident.
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        AppHost.settle()
        // The button appears only after the fragment's request on page start has returned, hence
        // the settle first.
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.tid_web_view_line_info_button).visibility)

        // The server stamps its pages in Japan time: one stamped now is fresh on a device in another zone.
        val script = shadowOf(webView).getJavascriptInterface("TIDWebViewFragment") as TIDWebViewFragment
        // Saved so the default zone can be put back before any assertion can fail.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // At 12:00 UTC the Tokyo clock reads 21:00, so the stamp shows 21:00 while the device
        // clock shows 12:00; the page counts as fresh only if the stamp is read in Japan time.
        val stamp = ZonedDateTime.now(ZoneId.of("Asia/Tokyo")).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
        script.checkServerError("<meta name=\"JsonCreate\" value=\"$stamp\">\n<meta name=\"HtmlCreate\" value=\"$stamp\">")
        AppHost.settle(1)
        // Restored before asserting, so a failure here cannot leave UTC set for later tests.
        TimeZone.setDefault(zone)
        // A visible WebView means no server error was detected for the fresh stamps.
        assertEquals(View.VISIBLE, webView.visibility)
        // The page's script reports HTML without its JsonCreate stamp: the server error shows.
        script.checkServerError("<html><body></body></html>")
        AppHost.settle(1)
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.tid_web_view_internet_error_view).visibility)

        // The custom-scheme link opens the destination guide.
        val scheme = TIDWebViewFragment::class.java.getDeclaredField("SCHEME_STRING").apply { isAccessible = true }.get(null)
        // The constant is private, hence the reflection; returning true means the fragment handles
        // the link and the WebView does not load it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(
            webView, "${scheme}ikisakiannai?station_code=nS01&line_code=n003&direction=1&name=x"))
        AppHost.settle()
        assertEquals(DestinationGuideListFragment::class.java, top(activity)?.javaClass)
    }

    @Test
    fun functionLinks() {
        val link = { path: String -> Intent(Intent.ACTION_VIEW, Uri.parse(AppHost.server.url + path)) }
        // Launching with a function link puts the external train-location page on top instead of
        // the top screen.
        val controller = AppHost.launch(link("/train/location?lineId=n005&companyId=1&stationId=B01"))
        val activity = controller.get()
        val page = top(activity) as ExternalExecutedTrainLocationFragment
        // The external page hosts exactly one child fragment, the TID page; single() fails on any
        // other count.
        val tid = page.childFragmentManager.fragments.single() as TIDWebViewFragment
        assertEquals(AppHost.server.url + "/realtime/tid_html/n005",
            shadowOf(web(tid.view, R.id.tid_web_view_webview)).lastLoadedUrl)

        // A refused request shows the connection error, which the page itself doesn't set.
        AppHost.server.suspend(UuidStore.getUuid(context), true)
        // newIntent redelivers to the running activity, so the same link is requested again while
        // the server refuses this user.
        controller.newIntent(link("/train/location?lineId=n005&companyId=1&stationId=B01"))
        AppHost.settle()
        // Resumed only after settling, so the refused request happens while suspended and later
        // steps get answers.
        AppHost.server.suspend(UuidStore.getUuid(context), false)
        assertTrue(AppHost.texts(activity).contains(context.getString(R.string.common_error_connection)))

        // Here the line id has no n prefix, yet the destination guide still opens.
        controller.newIntent(link("/ikisakiannai?stationId=nS01&lineId=003&direction=1"))
        AppHost.settle()
        assertEquals(DestinationGuideListFragment::class.java, top(activity)?.javaClass)
        controller.newIntent(link("/top"))
        AppHost.settle()
        // A null current page means the top link cleared every pushed page.
        assertEquals(null, top(activity))
    }

    @Test
    fun eventPages() {
        val userId = UuidStore.getUuid(context)
        // appendQueryParameter encodes the id, so the expected URL matches the one the fragment
        // builds.
        val hiking = Uri.parse(Url.HIKING_TOP_URL).buildUpon().appendQueryParameter("user-id", userId).toString()
        val controller = AppHost.launch()
        val activity = controller.get()

        AppHost.drawer(activity, R.string.menu_item_hiking_and_campaign_information_top)
        val page = top(activity) as EventWebViewFragment
        val webView = web(page.view, R.id.web_view)
        assertEquals(hiking, shadowOf(webView).lastLoadedUrl)

        // A link on the app's host stays in the page with the user id; one off it goes to the browser.
        val client = shadowOf(webView).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(webView, Url.HIKING_INFO_URL))
        // The user id is appended with a leading ?, so this expectation holds only while the info
        // URL has no query of its own.
        assertEquals(Url.HIKING_INFO_URL + "?user-id=" + userId, shadowOf(webView).lastLoadedUrl)
        // Registered before the tap so the off-host link finds an activity to start.
        browser("https://www.example.org/a")
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.example.org/a"))
        // nextStartedActivity also removes the intent from the shadow's queue.
        assertEquals("https://www.example.org/a", shadowOf(activity).nextStartedActivity.dataString)

        // The EVENT tile opens the same page.
        activity.pageController.clearBackStack()
        // Tiles are matched by their binding's menuItem, not by position or text.
        val tiles = activity.findViewById<ViewGroup>(R.id.bottom_sheet_menu)
        (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .first { DataBindingUtil.getBinding<BottomSheetMenuItemBinding>(it)?.menuItem == BottomSheetMenuItem.EVENT }
            .performClick()
        AppHost.settle()
        assertEquals(hiking, shadowOf(web((top(activity) as EventWebViewFragment).view, R.id.web_view)).lastLoadedUrl)

        // A ?url= link reloads the event page on top with the link's page.
        activity.pageController.clearBackStack()
        // Uri.encode keeps the inner URL's own separators from splitting the outer query.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(AppHost.server.url + "/?url=" + Uri.encode(Url.HIKING_INFO_URL))))
        AppHost.settle()
        assertEquals(Url.HIKING_INFO_URL + "?user-id=" + userId,
            shadowOf(web((top(activity) as EventWebViewFragment).view, R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun eventPushAtLaunch() {
        // Delivered at launch, the event push opens the event page with the user id added.
        val activity = AppHost.launch(push(1, "kind" to "event", "url" to Url.HIKING_INFO_URL)).get()
        assertEquals(Url.HIKING_INFO_URL + "?user-id=" + UuidStore.getUuid(context),
            shadowOf(web((top(activity) as EventWebViewFragment).view, R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun expressPushAtLaunchTrafficPushOnNewIntent() {
        val controller = AppHost.launch(push(2, "kind" to "express_service", "route_id" to "r1"))
        val activity = controller.get()
        assertEquals(ExpressNotificationFragment::class.java, top(activity)?.javaClass)

        // A traffic push arriving after launch replaces the express page with the line detail.
        controller.newIntent(push(3, "kind" to "traffic", "ntj_line_code" to "n003", "map_id" to "12"))
        AppHost.settle()
        assertEquals(LineInfoDetailFragment::class.java, top(activity)?.javaClass)
        // The texts go into the message so a failure shows what the page displayed.
        assertTrue(AppHost.texts(activity).toString(), AppHost.texts(activity).any { it.contains("車両点検") })
    }

    @Test
    fun trafficPushAtLaunchExpressPushOnNewIntent() {
        val controller = AppHost.launch(push(4, "kind" to "traffic", "ntj_line_code" to "n003", "map_id" to "12"))
        val activity = controller.get()
        assertEquals(LineInfoDetailFragment::class.java, top(activity)?.javaClass)

        // The opposite order of the previous test: an express push after a traffic push at launch.
        controller.newIntent(push(5, "kind" to "express_reminder", "route_id" to "r1"))
        AppHost.settle()
        assertEquals(ExpressNotificationFragment::class.java, top(activity)?.javaClass)
    }
}
