/*
 * Checks what the user meets on start-up: the server's notice and force-update dialogs, the
 * one-time tutorial, the top screen's line status, maps and tiles, and the drawer's pages. Each
 * test launches through AppHost and reads dialogs through Robolectric's shadow records. Intents
 * sent outside the app are checked through nextStartedActivity, after installViewer registers a
 * handler for the URL. Which stores are filled before launch decides what appears: the tutorial
 * flag, my stations and express notification state.
 */
package jp.co.pridatia.portal.jobs

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import jp.co.pridatia.portal.AppHost
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.Url
import jp.co.pridatia.portal.databinding.BottomSheetMenuItemBinding
import jp.co.pridatia.portal.infra.local.handler.RMMyStationHandler
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.top.BottomSheetMenuItem
import jp.co.pridatia.portal.ui.util.ItemTouchHelperUtils
import jp.co.pridatia.portal.util.ExpressNotificationStorage
import jp.co.pridatia.portal.util.ReadInformationStore
import jp.co.pridatia.portal.util.TutorialStore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Start-up notices, tutorial, top screen, bottom-sheet menu and the drawer's help pages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartScreenJobsTest {

    /**
     * On the getter because JUnit only reads rules from public fields or methods, and a Kotlin
     * property's field is private.
     */
    @get:Rule
    val closing = AppHost.closing

    private val app = RuntimeEnvironment.getApplication()

    /** Lets VIEW intents for these URLs resolve, as an installed browser or store would. */
    private fun installViewer(vararg urls: String) = urls.forEach {
        // Registers a resolver for one exact VIEW intent, so a handler lookup for that URL finds
        // an activity; a different query string or scheme gets none.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(it)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "Viewer" } })
    }

    /** Launches after the tutorial was shown once, as on any later start. */
    private fun launchLater(): BaseActivity {
        // Without this flag the tutorial pager opens first, as
        // tutorialShowsOnceAndItsLastPageOpensEventSettings expects.
        TutorialStore.markTutorialShown(app)
        return AppHost.launch().get()
    }

    /**
     * The shadow keeps every dialog ever shown, including dismissed ones, so only those still
     * showing are kept; the order is the order they were shown.
     */
    private fun shown(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun texts(dialog: Dialog) = mutableListOf<String>().also { collect(dialog.window!!.decorView, it) }

    /**
     * A view that is not VISIBLE, whether INVISIBLE or GONE, ends the walk for its whole subtree;
     * blank texts are dropped.
     */
    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    @Test
    fun launchNoticeAndForceUpdateFollowTheServerAnswer() {
        TutorialStore.markTutorialShown(app)
        // The installed version name is set before launch so the server's version answer leads to
        // the force-update dialog.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.9.0"
        installViewer("market://details?id=${app.packageName}&hl=ja", "https://www.railway.example/info/1.html")
        val activity = AppHost.launch().get()
        // The destructuring needs at least two dialogs showing, with the notice shown before the
        // update.
        val (notice, update) = shown()
        assertTrue(texts(notice).contains("運休のお知らせ"))
        assertTrue(texts(update).contains("新しいバージョンを公開しました。"))
        // The force update's store button opens the store and leaves the dialog up.
        update.findViewById<View>(R.id.force_update_dialog_update_button).performClick()
        // The store intent is read from the activity's started-activity record; only its scheme is
        // checked.
        assertEquals("market", shadowOf(activity).nextStartedActivity.data!!.scheme)
        assertTrue(update.isShowing)
        update.findViewById<View>(R.id.force_update_dialog_later_button).performClick()
        // "See later" keeps the notice unread; "Detail" marks it read and opens its page.
        (notice as androidx.appcompat.app.AlertDialog).getButton(Dialog.BUTTON_NEUTRAL).performClick()
        assertFalse(ReadInformationStore.isInformationRead(activity, "info-1"))
        notice.getButton(Dialog.BUTTON_POSITIVE).performClick()
        AppHost.settle(1)
        assertTrue(ReadInformationStore.isInformationRead(activity, "info-1"))
        // The notice's detail page is opened as an outside VIEW intent, which is why its URL was
        // installed above.
        assertEquals("https://www.railway.example/info/1.html", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(shown().isEmpty())
        // On the next start the read notice stays away and the force update returns.
        AppHost.launch()
        assertTrue(texts(shown().single()).contains("新しいバージョンを公開しました。"))
    }

    @Test
    fun tutorialShowsOnceAndItsLastPageOpensEventSettings() {
        val activity = AppHost.launch().get()
        val pager = activity.findViewById<ViewPager>(R.id.tutorial_viewpager)
        assertTrue(AppHost.texts(activity).contains(activity.getString(R.string.tutorial_push_notification_title)))
        // The tutorial asks for the notification permission on launch, and it is the only
        // permission in that request.
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(activity).lastRequestedPermission?.requestedPermissions?.single())
        // With n pages the last index is n - 1; the page is set directly instead of swiped.
        pager.currentItem = pager.adapter!!.count - 1
        AppHost.settle(1)
        activity.findViewById<View>(R.id.tutorial_policy_link).performClick()
        AppHost.settle(1)
        // The policy dialog's WebView is found by searching the dialog's view tree, since no id is
        // used for it here.
        assertEquals(Url.POLICY_URL, shadowOf(shown().last().window!!.decorView.findWebView()).lastLoadedUrl)
        shown().last().dismiss()
        activity.findViewById<View>(R.id.tutorial_user_setting_edit).performClick()
        AppHost.settle(1)
        assertEquals("EventSettingFragment", activity.pageController.currentPage!!.javaClass.simpleName)
        // Opening the settings page removes the tutorial pager from the activity.
        assertNull(activity.findViewById<View>(R.id.tutorial_viewpager))
        // A later start does not show it again.
        val again = AppHost.launch().get()
        // This launch does not mark the tutorial, so it stays away only because the first run
        // stored that it was shown.
        assertNull(again.findViewById<View>(R.id.tutorial_viewpager))
    }

    @Test
    fun topScreenListsLineStatusAndRefreshes() {
        // One station is stored before launch, so the top screen also lists the line through it.
        RMMyStationHandler.updateAll(listOf(MyStation("nS06", "北野", "GETON", listOf("n005"), 0, true)))
        val activity = launchLater()
        // The delayed line, and the line through my station though it runs normally.
        assertTrue(AppHost.texts(activity).containsAll(listOf("奈良線", "遅延", "中央〜大和橋", "京都線")))
        val telop = activity.findViewById<WebView>(R.id.top_web_telop)
        assertEquals(Url.DOMAIN_PRIDATIA_APP + "/realtime/telop/telop.html", shadowOf(telop).lastLoadedUrl)
        // Loading a blank page first means the equality after refresh proves the telop was loaded
        // again, not merely left as it was.
        telop.loadUrl("about:blank")
        activity.findViewById<View>(R.id.toolbar_refresh_button).performClick()
        // The progress dialog is checked before settling, while the refresh is still running; it
        // is gone once settled.
        assertTrue(shown().single() is android.app.ProgressDialog)
        AppHost.settle()
        assertTrue(shown().isEmpty())
        assertTrue(AppHost.texts(activity).contains("奈良線"))
        assertEquals(Url.DOMAIN_PRIDATIA_APP + "/realtime/telop/telop.html", shadowOf(telop).lastLoadedUrl)
    }

    @Test
    fun routeMapAndDelayMapOpenTheirDialogs() {
        val activity = launchLater()
        activity.findViewById<View>(R.id.top_web_route_map).performClick()
        AppHost.settle(1)
        val stations = shown().last()
        assertEquals("file:///android_asset/top/sp.html", shadowOf(stations.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        stations.dismiss()
        activity.findViewById<View>(R.id.top_delay_route_map).performClick()
        AppHost.settle(1)
        val dialog = shown().last()
        // The delay map's button closes its dialog and opens the all-lines page.
        assertEquals(Url.DELAY_ROUTE_MAP, shadowOf(dialog.findViewById<WebView>(R.id.webview_delay_route_map)).lastLoadedUrl)
        dialog.findViewById<View>(R.id.delay_route_map_button).performClick()
        AppHost.settle()
        assertEquals("AllLineInfoShowFragment", activity.pageController.currentPage!!.javaClass.simpleName)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun bottomSheetTilesOpenPagesAndSettingsHideAndReorderTiles() {
        val activity = launchLater()
        installViewer("https://www.railway.example")
        val grid = activity.findViewById<ViewGroup>(R.id.bottom_sheet_menu)
        // Local helpers re-read the grid on each call, so they stay correct after the settings
        // save rebuilds it.
        fun tiles() = (0 until grid.childCount).map { DataBindingUtil.getBinding<BottomSheetMenuItemBinding>(grid.getChildAt(it))!!.menuItem }
        // indexOf gives -1 for a missing item, and getChildAt(-1) yields null, so clicking a
        // hidden tile fails here.
        fun tile(item: BottomSheetMenuItem) = grid.getChildAt(tiles().indexOf(item))
        tile(BottomSheetMenuItem.HOME_PAGE).performClick()
        assertEquals("https://www.railway.example", shadowOf(activity).nextStartedActivity.dataString)
        // A group app that is not installed sends the user to its store page.
        installViewer("market://details?id=jp.co.pridatia.Amimaclub&hl=ja")
        tile(BottomSheetMenuItem.APP_AMIMA).performClick()
        assertEquals("market://details?id=jp.co.pridatia.Amimaclub&hl=ja", shadowOf(activity).nextStartedActivity.dataString)
        tile(BottomSheetMenuItem.TRAIN_INFO).performClick()
        AppHost.settle()
        assertEquals("AllLineInfoShowFragment", activity.pageController.currentPage!!.javaClass.simpleName)
        // The back stack is emptied first, so the later isBackStackEmpty check shows that saving
        // settings left no page behind.
        activity.pageController.clearBackStack()
        AppHost.settle(1)
        tile(BottomSheetMenuItem.SETTINGS).performClick()
        AppHost.settle()
        val list = activity.findViewById<RecyclerView>(R.id.searchConditionList)
        fun row(p: Int) = list.findViewHolderForAdapterPosition(p)!!
        // Row 0 (train info) is switched off, and reserve-express is dragged onto train-location.
        row(0).itemView.performClick()
        (list.adapter as ItemTouchHelperUtils.ItemTouchHelperListener).onMoved(row(2), row(1))
        // The toolbar button saves the hidden tile and new order, then closes the settings page.
        activity.findViewById<View>(R.id.toolbar_custom_text_button).performClick()
        AppHost.settle()
        assertTrue(activity.pageController.isBackStackEmpty)
        assertFalse(tiles().contains(BottomSheetMenuItem.TRAIN_INFO))
        // The dragged tile now comes before the tile it was dropped on.
        assertTrue(tiles().indexOf(BottomSheetMenuItem.RESERVE_EXPRESS) < tiles().indexOf(BottomSheetMenuItem.TRAIN_LOCATION))
    }

    @Test
    fun drawerOpensHelpPagesAndAskLeavesForTheBrowser() {
        // Stored as false before launch; the drawer then shows the express mark until that item is
        // opened.
        ExpressNotificationStorage(app).setExpressNotification(false)
        val activity = launchLater()
        installViewer("https://railway.example/cs/otoiawase.html")
        val rv = activity.findViewById<RecyclerView>(R.id.drawer_menu)
        // Scrolls to rows that are not bound yet and idles the main looper so their holders exist.
        // Rows still unbound are skipped; an AssertionError naming the title is thrown when no row
        // matches.
        fun row(title: Int): View {
            for (p in 0 until rv.adapter!!.itemCount) {
                if (rv.findViewHolderForAdapterPosition(p) == null) {
                    rv.scrollToPosition(p)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                }
                val v = rv.findViewHolderForAdapterPosition(p)?.itemView ?: continue
                if (findText(v, activity.getString(title))) return v
            }
            throw AssertionError(activity.getString(title))
        }
        // The drawer is opened before rows are read, and again in each loop pass, because opening
        // a page closes it.
        activity.drawerToggle()
        AppHost.settle(1)
        // No station is registered yet, so the registered-lines item carries its mark.
        assertEquals(View.VISIBLE, row(R.string.menu_item_registered_train_info).findViewById<View>(R.id.menu_item_unregistered_mark).visibility)
        // A new express notification marks its item until the item is opened.
        val express = row(R.string.menu_item_express_notification)
        assertEquals(View.VISIBLE, express.findViewById<View>(R.id.menu_item_notification_mark).visibility)
        express.performClick()
        AppHost.settle(1)
        // Opening the item hides its mark with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, express.findViewById<View>(R.id.menu_item_notification_mark).visibility)
        mapOf(R.string.menu_item_notification_service_qa to Url.QA_URL, R.string.menu_item_policy to Url.POLICY_URL,
            R.string.menu_item_service_outline to Url.SERVICE_OUTLINE_URL, R.string.menu_item_app_information to Url.INFORMATION_URL,
            R.string.menu_item_notification_service_main_function to Url.FEATURE_URL).forEach { (title, url) ->
            activity.drawerToggle()
            AppHost.settle(1)
            row(title).performClick()
            AppHost.settle(1)
            assertFalse(activity.isDrawerOpen)
            // Each drawer page is checked by the URL its WebView loaded last.
            assertEquals(url, shadowOf(activity.pageController.currentPage!!.view!!.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
        activity.drawerToggle()
        AppHost.settle(1)
        row(R.string.menu_item_ask).performClick()
        // Ask opens its page in the browser through a VIEW intent rather than in an in-app page.
        assertEquals("https://railway.example/cs/otoiawase.html", shadowOf(activity).nextStartedActivity.dataString)
    }

    /**
     * Exact match on any TextView in the subtree; visibility is not checked.
     */
    private fun findText(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.toString() == text
        is ViewGroup -> (0 until v.childCount).any { findText(v.getChildAt(it), text) }
        else -> false
    }

    /**
     * Depth-first; returns the first WebView found, or null when the subtree has none.
     */
    private fun View.findWebView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findWebView() }
        else -> null
    }
}
