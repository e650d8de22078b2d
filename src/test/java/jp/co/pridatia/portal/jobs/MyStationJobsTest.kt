/*
 * Tests the my station page through its views, dialogs and route map WebView. Stations are added
 * from the search dialog or from a map link, given a type, reordered and deleted, and the list is
 * saved when the page is left with back. Results are read from RMMyStationHandler's local list,
 * RMTrainDataHandler's registered lines and the settings AppHost.server holds under the device
 * UUID. The refused-request test switches the server's suspend on and off for the user and always
 * switches it off again in finally.
 */
package jp.co.pridatia.portal.jobs

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.co.pridatia.portal.AppHost
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.DestinationGuideRegistrationBaseBinding
import jp.co.pridatia.portal.databinding.MyStationBinding
import jp.co.pridatia.portal.infra.local.handler.RMMyStationHandler
import jp.co.pridatia.portal.infra.local.handler.RMTrainDataHandler
import jp.co.pridatia.portal.infra.local.model.TrainData
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.mystation.MyStationAdapter
import jp.co.pridatia.portal.ui.screen.mystation.MyStationFragment
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.mystation.DestinationGuideSettingSelectMyStationFragment
import jp.co.pridatia.portal.ui.widget.LoadingLayout
import jp.co.pridatia.portal.util.TutorialStore
import jp.co.pridatia.portal.util.UuidStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** My stations (job 29), its limits and messages. */
@RunWith(RobolectricTestRunner::class)
class MyStationJobsTest {

    @get:Rule
    val closing = AppHost.closing

    /**
     * Runs before each test, so every launch starts past the tutorial.
     */
    @Before
    fun fresh() = TutorialStore.markTutorialShown(RuntimeEnvironment.getApplication())

    @Test
    fun job29_myStations() {
        val activity = openMyStations()
        // add opens the search once per station, so 中央 is added first and 大和橋 second.
        add(activity, "中央", "大和橋")
        // Adds nS04 from the map; the stored list later names it 花園.
        fromMap(activity, "nS04")
        // The second station becomes an alighting station through its type spinner; the third is dragged to the top.
        val list = DataBindingUtil.getBinding<MyStationBinding>(page(activity).view!!)!!.stationList
        // Row 1 is 大和橋, the second station added. Setting its spinner to index 1 makes it GETOFF.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<Spinner>().single().setSelection(1)
        AppHost.settle()
        (list.adapter as MyStationAdapter).onMoved(list.findViewHolderForAdapterPosition(2)!!, list.findViewHolderForAdapterPosition(0)!!)
        // Leaving with back saves the list and shows the setting_complete toast.
        activity.onBackPressed()
        AppHost.settle()
        assertEquals(activity.getString(R.string.setting_complete), ShadowToast.getTextOfLatestToast())
        // 花園 comes first because of the drag; 中央 and 大和橋 follow, and only 大和橋 is GETOFF.
        assertEquals(listOf("花園GETON", "中央GETON", "大和橋GETOFF"), RMMyStationHandler.getAllMyStationList().map { it.stationName + it.getMyStationType().stringValue })
        val stored = AppHost.server.settings(UuidStore.getUuid(activity))!!.getAsJsonArray("stations")
        // The server gets codes and purposes in the same order: nS04 花園, nS01 中央, nS03 大和橋.
        assertEquals(listOf("nS04GETON", "nS01GETON", "nS03GETOFF"), stored.map { it.asJsonObject.let { s -> s["code"].asString + s["purpose"].asString } })
        // The stations' lines are registered for line notices.
        assertTrue(RMTrainDataHandler.getRegisteredTrainDataList(activity).map { it.routeId }.containsAll(listOf("n003", "n005", "n017")))
        // The destination guide's station picker now offers the my stations.
        AppHost.drawer(activity, R.string.menu_item_destination_guide_registration_and_setting)
        // registrationLayout opens the destination guide's station picker.
        DataBindingUtil.getBinding<DestinationGuideRegistrationBaseBinding>(page(activity).view!!)!!.registrationLayout.performClick()
        AppHost.settle()
        assertTrue(page(activity) is DestinationGuideSettingSelectMyStationFragment)
        assertTrue(AppHost.texts(activity).containsAll(listOf("中央", "大和橋")))
    }

    @Test
    fun searchClosesWhenTheScreenTurnsAndOpensAgain() {
        // Keeps the controller so the activity can be recreated; controller.get() afterwards
        // returns the new activity.
        val controller = AppHost.launch()
        AppHost.drawer(controller.get(), R.string.menu_item_my_station_registration_and_setting)
        DataBindingUtil.getBinding<MyStationBinding>(page(controller.get()).view!!)!!.contentLayout.performClick()
        AppHost.settle()
        // recreate destroys the activity and builds a new one, as a configuration change does.
        controller.recreate()
        AppHost.settle()
        val activity = controller.get()
        // No DialogFragment survives the recreation, so the search that was open is gone.
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment })
        // The search must still open and add a station on the new activity.
        add(activity, "中央")
        assertTrue("中央" in AppHost.texts(page(activity).view!!))
    }

    @Test
    fun limitsDuplicatesAndDelete() {
        val activity = openMyStations()
        // A station already there is refused by the search and by the route map; on a full list even it reports the limit.
        add(activity, "中央")
        // Each pass pairs a setup with its toast. The first pass re-adds 中央 as a duplicate. The
        // second adds 東町 and 大和橋 to fill three places, so adding 中央 again then meets the limit.
        for ((stations, toast) in listOf(listOf("中央") to R.string.my_station_search_duplicated, listOf("東町", "大和橋", "中央") to R.string.registered_limit)) {
            add(activity, *stations.toTypedArray())
            // getString with 3 fills the limit into a format argument; a string without one
            // ignores the extra argument.
            assertEquals(activity.getString(toast, 3), ShadowToast.getTextOfLatestToast())
            // Dismisses the dialog left open after the refusal, so the next add or map opens a
            // fresh one.
            closeSearch(activity)
            // Reset, so a toast from the search cannot pass for the map's identical one.
            ShadowToast.reset()
            // nS01 is 中央, so the map is refused for the same reason.
            fromMap(activity, "nS01")
            assertEquals(activity.getString(toast, 3), ShadowToast.getTextOfLatestToast())
            closeSearch(activity)
        }
        val list = DataBindingUtil.getBinding<MyStationBinding>(page(activity).view!!)!!.stationList
        // Three, the limit reached in the second pass.
        assertEquals(3, list.adapter!!.itemCount)
        // Deleting asks first; yes removes the station.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) }.single { it is ImageView && it.hasOnClickListeners() }.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the yes, the list must shrink from three to two.
        AppHost.settle()
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun refusedRequests() {
        val activity = openMyStations()
        val user = UuidStore.getUuid(activity)
        // Suspends the user on the server; the finally block lifts it again even if an assertion
        // fails.
        AppHost.server.suspend(user, true)
        try {
            // Neither the search nor the route map can load the stations: their retry, once the server answers again, adds one.
            DataBindingUtil.getBinding<MyStationBinding>(page(activity).view!!)!!.contentLayout.performClick()
            AppHost.settle()
            AppHost.server.suspend(user, false)
            // The search's loading layout shows a reload button. After the suspension is lifted,
            // reload loads the stations and 中央 can be picked.
            reload(activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView)
            click(activity, "中央")
            AppHost.server.suspend(user, true)
            // While suspended, nS03 from the map fails and shows a retry alert with
            // common_error_connection.
            fromMap(activity, "nS03")
            val retry = ShadowAlertDialog.getLatestDialog() as AlertDialog
            assertTrue(AppHost.texts(retry.window!!.decorView).contains(activity.getString(R.string.common_error_connection)))
            AppHost.server.suspend(user, false)
            reload(retry.window!!.decorView)
            // The retry closes the alert and adds 大和橋 next to 中央.
            assertFalse(retry.isShowing)
            assertTrue(AppHost.texts(page(activity).view!!).containsAll(listOf("中央", "大和橋")))
            AppHost.server.suspend(user, true)
            // The server refuses the save: the error dialog asks whether to discard; no stays, yes leaves unsaved.
            for (button in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
                // Each back tries to save. While suspended, the save fails and shows
                // connection_failure, and the page stays.
                activity.onBackPressed()
                AppHost.settle()
                val error = ShadowAlertDialog.getLatestDialog() as AlertDialog
                assertTrue(AppHost.texts(error.window!!.decorView).contains(activity.getString(R.string.connection_failure)))
                assertTrue(page(activity) is MyStationFragment)
                // The negative button keeps the page for the next pass; the positive button leaves
                // without saving.
                error.getButton(button).performClick()
                AppHost.settle()
            }
        } finally {
            AppHost.server.suspend(user, false)
        }
        // The second pass left the page. Neither the local list nor the server holds stations,
        // since every save was refused.
        assertTrue(activity.pageController.currentPage !is MyStationFragment)
        assertTrue(RMMyStationHandler.getAllMyStationList().isEmpty())
        assertEquals(null, AppHost.server.settings(user)?.get("stations"))
    }

    @Test
    fun overTenLinesSendsOnlyStations() {
        val activity = AppHost.launch().get()
        // Nine lines are registered for notices; 中央's two lines would make eleven.
        RMTrainDataHandler.updateTrainData(activity, listOf("n001", "n002", "n006", "n007", "n008", "n009", "n010", "n012", "n013").map { TrainData(it, true) })
        // Lets the registration settle before the page is opened.
        AppHost.settle(1)
        AppHost.drawer(activity, R.string.menu_item_my_station_registration_and_setting)
        add(activity, "中央")
        activity.onBackPressed()
        AppHost.settle()
        // showedToast checks every toast shown, not just the latest.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.my_station_over_train_data_limit)))
        assertEquals(listOf("中央"), RMMyStationHandler.getAllMyStationList().map { it.stationName })
        // 中央's station is saved, but its line n003 is not registered, since that would pass ten
        // lines.
        assertFalse(RMTrainDataHandler.isRegistered(activity, "n003"))
        val stored = AppHost.server.settings(UuidStore.getUuid(activity))!!
        // Only stations reach the server; train_setting and user are absent.
        assertTrue(stored.has("stations") && !stored.has("train_setting") && !stored.has("user"))
    }

    @Test
    fun searchTakesABracketAsText() {
        val activity = openMyStations()
        DataBindingUtil.getBinding<MyStationBinding>(page(activity).view!!)!!.contentLayout.performClick()
        AppHost.settle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView
        // The search box is the single EditText among the dialog's focusable views.
        val box = dialog.getFocusables(View.FOCUS_DOWN).filterIsInstance<EditText>().single()
        // A name typed up to its bracket is searched as text; the list then follows the next word.
        box.setText("中央(")
        AppHost.settle(1)
        assertFalse("中央" in AppHost.texts(dialog))
        box.setText("中央")
        AppHost.settle(1)
        assertTrue("中央" in AppHost.texts(dialog))
    }

    private fun openMyStations(): BaseActivity {
        val activity = AppHost.launch().get()
        AppHost.drawer(activity, R.string.menu_item_my_station_registration_and_setting)
        return activity
    }

    /** Picks each station from the search dialog, opened by the add button. */
    private fun add(activity: BaseActivity, vararg stations: String) = stations.forEach {
        // Opens the search through contentLayout. click then looks in dialogs first, so the search
        // result is chosen over any same text on the page.
        DataBindingUtil.getBinding<MyStationBinding>(page(activity).view!!)!!.contentLayout.performClick()
        AppHost.settle()
        click(activity, it)
    }

    /** Opens the route map and follows the page's link for the station, as its script does. */
    private fun fromMap(activity: BaseActivity, stationId: String) {
        // emptyLayout opens the route map dialog.
        DataBindingUtil.getBinding<MyStationBinding>(page(activity).view!!)!!.emptyLayout.performClick()
        AppHost.settle()
        val map = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!
            .findViewById<WebView>(R.id.fragment_my_station_search_from_route_map_webview)
        // The map must have loaded the bundled sp.html asset.
        assertEquals("file:///android_asset/mystation/sp.html", shadowOf(map).lastLoadedUrl)
        // Calling the client's shouldOverrideUrlLoading with a station_id query gives the app the
        // same navigation the page's link makes, without running the script.
        shadowOf(map).webViewClient.shouldOverrideUrlLoading(map, "file:///android_asset/mystation/sp.html?station_id=$stationId")
        AppHost.settle()
    }

    private fun closeSearch(activity: BaseActivity) {
        // Dismisses every DialogFragment, and does nothing if none is open.
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        AppHost.settle()
    }

    private fun page(activity: BaseActivity) = activity.pageController.currentPage!!


    /** Clicks the first view showing the text (in an open dialog, else the activity), through its nearest clickable ancestor. */
    private fun click(activity: BaseActivity, text: String) {
        // Dialog windows come first, so a station in an open dialog wins over the same text on the
        // page below.
        val roots = activity.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }
        // find skips views that are not shown, so hidden copies of the text are ignored. A miss
        // fails through error().
        var v: View? = (roots + activity.window.decorView).firstNotNullOfOrNull { find(it, text) } ?: error("no view $text")
        // Climbs to the nearest clickable ancestor. If there is none, v ends up null and the !!
        // fails.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        AppHost.settle()
    }

    /** Clicks the reload button of the loading layout in the view. */
    private fun reload(root: View) {
        // Uses the one shown LoadingLayout and, inside it, the one shown ImageButton. single fails
        // if there are none or several.
        views(views(root).filterIsInstance<LoadingLayout>().single { it.isShown }).single { it is ImageButton && it.isShown }.performClick()
        AppHost.settle()
    }

    /**
     * Every view under v, v itself first, depth-first in child order.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Every call here leaves hidden false, so views that are not shown are skipped with their
     * whole subtree.
     */
    private fun find(v: View, text: String, hidden: Boolean = false): View? {
        if (!hidden && !v.isShown) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text, hidden)?.let { return it }
        return null
    }
}
