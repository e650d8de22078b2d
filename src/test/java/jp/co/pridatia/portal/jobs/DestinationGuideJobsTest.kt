/*
 * Drives the destination guide screens through the full app launched by AppHost: guides are
 * registered and edited from the drawer, boards are shown on the top pager, and the list, detail
 * and reservation flow is entered by deep link. fresh resets the repository singleton, shifts the
 * default time zone to an 11:xx clock and marks the tutorial shown; restore puts the zone back.
 * Interaction goes through page, click, find and navigationClick, and most actions are followed by
 * AppHost.settle. Two tests recreate the activity mid-flow and check that the board refresh and
 * the reservation still work.
 */
package jp.co.pridatia.portal.jobs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import jp.co.pridatia.portal.AppHost
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.DestinationGuideDetailBinding
import jp.co.pridatia.portal.databinding.DestinationGuideRegistrationBaseBinding
import jp.co.pridatia.portal.databinding.FragmentDestinationGuideSelectArrivalStationBinding
import jp.co.pridatia.portal.infra.local.handler.RMMyStationHandler
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam
import jp.co.pridatia.portal.infra.remote.model.destinationguide.Destinations
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.repository.DestinationGuideRepository
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.destinationguide.detail.DestinationGuideDetailFragment
import jp.co.pridatia.portal.ui.screen.destinationguide.list.DestinationGuideListFragment
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationAdapter
import jp.co.pridatia.portal.util.DestinationGuideStorage
import jp.co.pridatia.portal.util.TutorialStore
import jp.co.pridatia.portal.util.UuidStore
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog

/** Destination guide set-up (job 26), top-pager boards (job 4), list, detail and reservation (job 25). */
@RunWith(RobolectricTestRunner::class)
class DestinationGuideJobsTest {

    @get:Rule
    val closing = AppHost.closing

    /**
     * Zone captured at construction, before fresh replaces it.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun fresh() {
        // The app keeps one destination guide repository per process; each test starts a fresh app.
        DestinationGuideRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The clock reads 11:xx, so the next trains always include a limited express.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(11 - ZonedDateTime.now(ZoneOffset.UTC).hour)))
        // Marked before every launch, so each test's app finds the tutorial already recorded as
        // shown.
        TutorialStore.markTutorialShown(RuntimeEnvironment.getApplication())
    }

    @After
    fun restore() = TimeZone.setDefault(zone)

    @Test
    fun job26_setUpDestinationGuides() {
        // launch returns the controller; get() gives the started activity.
        val activity = AppHost.launch().get()
        AppHost.drawer(activity, R.string.menu_item_destination_guide_registration_and_setting)
        // Registers two guides in turn: the picker is opened, then the station and then the
        // direction are tapped.
        for ((station, direction) in listOf("中央" to "東端", "大和橋" to "北端")) {
            // The binding is looked up from the current page's root view; !! fails if that page
            // has no such binding.
            DataBindingUtil.getBinding<DestinationGuideRegistrationBaseBinding>(page(activity).view!!)!!.registrationLayout.performClick()
            AppHost.settle()
            click(activity, station)
            click(activity, direction)
        }
        // Re-reads storage on each call and joins the station and direction names, so later calls
        // see the edits.
        val saved = { DestinationGuideStorage(activity).loadDestinationGuideList().map { it.station.name + it.direction.name } }
        assertEquals(listOf("中央東端", "大和橋北端"), saved())
        // The registered rows show each line name and each station name with 駅 appended.
        assertTrue(AppHost.texts(activity).containsAll(listOf("奈良線", "中央駅", "京都線", "大和橋駅")))
        // Edit: drag the second row onto the first, close; edit again, delete the first row, close.
        click(activity, activity.getString(R.string.edit))
        // The drag is simulated by calling the adapter's onMoved with the row at position 1 and
        // the row at position 0.
        val list = activity.findViewById<RecyclerView>(R.id.registration_list)
        (list.adapter as DestinationGuideRegistrationAdapter)
            .onMoved(list.findViewHolderForAdapterPosition(1)!!, list.findViewHolderForAdapterPosition(0)!!)
        // Leaving edit mode through the navigation icon stores the new order, which the next
        // assertion checks.
        navigationClick(activity)
        assertEquals(listOf("大和橋北端", "中央東端"), saved())
        // Edit mode again; the click that follows on the first row's child at index 3 removes that
        // row, as the final assertion shows.
        click(activity, activity.getString(R.string.edit))
        (list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(3).performClick()
        AppHost.settle()
        navigationClick(activity)
        assertEquals(listOf("中央東端"), saved())
    }

    @Test
    fun job26_addsAGuideFromAMyStation() {
        val activity = AppHost.launch().get()
        // Seeds a my station nS06 named 北野 with line n005; the picker then offers it by name.
        RMMyStationHandler.updateAll(listOf(MyStation("nS06", "北野", "GETON", listOf("n005"), 0, true)))
        AppHost.drawer(activity, R.string.menu_item_destination_guide_registration_and_setting)
        DataBindingUtil.getBinding<DestinationGuideRegistrationBaseBinding>(page(activity).view!!)!!.registrationLayout.performClick()
        AppHost.settle()
        click(activity, "北野")
        click(activity, "北端")
        assertEquals(listOf("北野北端"), DestinationGuideStorage(activity).loadDestinationGuideList().map { it.station.name + it.direction.name })
    }

    @Test
    fun job26_offersARetryWhenTheStationsCannotLoad() {
        val activity = AppHost.launch().get()
        val user = UuidStore.getUuid(activity)
        // Suspends this device's user on the server so the station load made when the page opens
        // fails; finally lifts the suspension even if opening throws.
        AppHost.server.suspend(user, true)
        try {
            AppHost.drawer(activity, R.string.menu_item_destination_guide_registration_and_setting)
        } finally {
            AppHost.server.suspend(user, false)
        }
        // The failure shows a dialog with the connection error text and a retry button.
        val retry = ShadowDialog.getLatestDialog()
        assertTrue(AppHost.texts(retry.window!!.decorView).contains(activity.getString(R.string.common_error_connection)))
        // Collects the view and all its descendants, depth first.
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // single requires exactly one visible ImageButton in the dialog, and that button is
        // clicked as the retry.
        all(retry.window!!.decorView).single { it is ImageButton && it.isShown }.performClick()
        AppHost.settle()
        // The server answers again, so the retry closes the dialog and a guide can then be
        // registered.
        assertFalse(retry.isShowing)
        DataBindingUtil.getBinding<DestinationGuideRegistrationBaseBinding>(page(activity).view!!)!!.registrationLayout.performClick()
        AppHost.settle()
        click(activity, "中央")
        click(activity, "東端")
        assertEquals(listOf("中央東端"), DestinationGuideStorage(activity).loadDestinationGuideList().map { it.station.name + it.direction.name })
    }

    @Test
    fun job4_topPagerBoard() {
        // Both directions use id 1; only the names differ.
        val dir = Destinations.Direction("1", "北端方面")
        val east = Destinations.Direction("1", "東端方面")
        // Saved before launch so the top pager builds a board page for each guide.
        DestinationGuideStorage(RuntimeEnvironment.getApplication()).saveDestinationGuideList(arrayListOf(
            DestinationGuideParam(Destinations.Station("nS03", "大和橋", null), Destinations.LineData("n005", "京都線", dir), dir),
            DestinationGuideParam(Destinations.Station("nS01", "中央", null), Destinations.LineData("n003", "奈良線", east), east)))
        val activity = AppHost.launch().get()
        val texts = AppHost.texts(activity)
        // One page per guide.
        assertTrue(texts.containsAll(listOf("大和橋駅", "京都線", "北端方面", "北端", "中央駅", "奈良線", "東端方面")))
        // Lists the HH:mm texts on screen each time it is called.
        val times = { AppHost.texts(activity).filter { it.matches(Regex("\\d\\d:\\d\\d")) } }
        // Zero-padded HH:mm strings compare like times, so 12:50 < 13:00 holds as text.
        assertTrue(times().any { it < "13:00" })
        // Three hours on, the refresh button brings the board the trains of then.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(14 - ZonedDateTime.now(ZoneOffset.UTC).hour)))
        activity.findViewById<View>(R.id.toolbar_refresh_button).performClick()
        AppHost.settle()
        // After the refresh, at least one time is shown and every time shown is 14:00 or later.
        assertTrue(times().isNotEmpty() && times().all { it >= "14:00" })
        // The 大和橋 board on the 京都線 offers the trains that split.
        pickSplitPart(activity)
    }

    @Test
    fun job25_listDetailAndReservation() {
        val app = RuntimeEnvironment.getApplication()
        // Registers an activity that accepts http VIEW intents, so such links can resolve during
        // the test.
        val browser = ComponentName("browser", "Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http") })
        val link = Uri.parse("portal://app/ikisakiannai?stationId=nS01&lineId=017&direction=1&name=%E4%B8%AD%E5%A4%AE")
        // Launching with the deep link opens the destination guide list for the station, line and
        // direction in its query.
        val activity = AppHost.launch(Intent(Intent.ACTION_VIEW, link).setClass(app, BaseActivity::class.java)).get()
        assertTrue(page(activity) is DestinationGuideListFragment)
        assertTrue(AppHost.texts(activity).containsAll(listOf("名古屋線", "浜港方面", "特急")))
        // Tapping a 特急 train opens its detail, which lists 中央 and 大和橋.
        click(activity, "特急")
        assertTrue(page(activity) is DestinationGuideDetailFragment)
        assertTrue(AppHost.texts(page(activity).view!!).containsAll(listOf("中央", "大和橋")))
        DataBindingUtil.getBinding<DestinationGuideDetailBinding>(page(activity).view!!)!!.actionButton.performClick()
        AppHost.settle()
        // Opens the arrival station choice by kana; 浜港 is then picked and confirmed.
        DataBindingUtil.getBinding<FragmentDestinationGuideSelectArrivalStationBinding>(page(activity).view!!)!!.kanaText.performClick()
        AppHost.settle()
        click(activity, "浜港")
        DataBindingUtil.getBinding<FragmentDestinationGuideSelectArrivalStationBinding>(page(activity).view!!)!!.selectButton.performClick()
        // The reservation is the next started activity, whose URL has the path /reserve and
        // non-empty train and pi106 parameters.
        val url = shadowOf(activity).nextStartedActivity.data!!
        assertTrue(url.toString(), url.path == "/reserve" && url.getQueryParameter("train")!!.isNotEmpty() && url.getQueryParameter("pi106")!!.isNotEmpty())
    }

    @Test
    fun boardGoesOnAfterTheScreenTurns() {
        val hamako = Destinations.Direction("1", "浜港方面")
        DestinationGuideStorage(RuntimeEnvironment.getApplication()).saveDestinationGuideList(arrayListOf(
            DestinationGuideParam(Destinations.Station("nS01", "中央", null), Destinations.LineData("n017", "名古屋線", hamako), hamako)))
        val controller = AppHost.launch()
        // recreate destroys the activity and builds a new instance, as on a screen turn.
        controller.recreate()
        AppHost.settle()
        val activity = controller.get()
        // Three hours on, the refresh button brings the turned screen's board the trains of then.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(14 - ZonedDateTime.now(ZoneOffset.UTC).hour)))
        // The refresh on the recreated activity.
        activity.findViewById<View>(R.id.toolbar_refresh_button).performClick()
        AppHost.settle()
        val times = AppHost.texts(activity).filter { it.matches(Regex("\\d\\d:\\d\\d")) }
        // The list is passed as the failure message, so a mismatch shows the times that were read.
        assertTrue(times.toString(), times.isNotEmpty() && times.all { it >= "14:00" })
    }

    @Test
    fun reservationGoesOnAfterTheScreenTurns() {
        val app = RuntimeEnvironment.getApplication()
        val link = Uri.parse("portal://app/ikisakiannai?stationId=nS01&lineId=017&direction=1&name=%E4%B8%AD%E5%A4%AE")
        val controller = AppHost.launch(Intent(Intent.ACTION_VIEW, link).setClass(app, BaseActivity::class.java))
        var activity = controller.get()
        // Goes from the list to a 特急 detail and into its reservation before recreating.
        click(activity, "特急")
        DataBindingUtil.getBinding<DestinationGuideDetailBinding>(page(activity).view!!)!!.actionButton.performClick()
        AppHost.settle()
        // Recreated while the arrival station choice is open.
        controller.recreate()
        AppHost.settle()
        activity = controller.get()
        // The made-again activity follows its link once more; back returns to the arrival choice.
        activity.onBackPressed()
        AppHost.settle()
        DataBindingUtil.getBinding<FragmentDestinationGuideSelectArrivalStationBinding>(page(activity).view!!)!!.kanaText.performClick()
        AppHost.settle()
        click(activity, "浜港")
        DataBindingUtil.getBinding<FragmentDestinationGuideSelectArrivalStationBinding>(page(activity).view!!)!!.selectButton.performClick()
        assertEquals("/reserve", shadowOf(activity).nextStartedActivity.data!!.path)
    }

    @Test
    fun job25_listOffersDestinationChoice() {
        // A link for nS03 on line id 005 enters the list whose trains split, as pickSplitPart
        // expects.
        val link = Uri.parse("portal://app/ikisakiannai?stationId=nS03&lineId=005&direction=1&name=x")
        val activity = AppHost.launch(Intent(Intent.ACTION_VIEW, link).setClass(RuntimeEnvironment.getApplication(), BaseActivity::class.java)).get()
        assertTrue(page(activity) is DestinationGuideListFragment)
        pickSplitPart(activity)
    }

    /** Taps a 北端 train (京都線 trains split at 丘町): the choice is asked, and the detail shows the chosen part's stops. */
    private fun pickSplitPart(activity: BaseActivity) {
        click(activity, "北端")
        val choice = ShadowDialog.getLatestDialog().window!!.decorView
        // The choice dialog names both parts: the run to 北端 and the part ending at 丘町.
        assertTrue(AppHost.texts(choice).containsAll(listOf("北端", "丘町")))
        // Passing the dialog's view as root limits the lookup to the dialog.
        click(activity, "丘町", choice)
        click(activity, activity.getString(R.string.ok), choice)
        assertTrue(page(activity) is DestinationGuideDetailFragment)
        val detail = AppHost.texts(page(activity).view!!)
        // The detail lists stops up to 丘町 and not 北端, so the chosen part decides the stops; the
        // list is the failure message.
        assertTrue(detail.toString(), detail.containsAll(listOf("大和橋", "北野", "丘町")) && "北端" !in detail)
    }

    /**
     * The pager's current page; !! fails if no page is shown.
     */
    private fun page(activity: BaseActivity) = activity.pageController.currentPage!!


    /** Clicks the first view showing the text, through its nearest clickable ancestor. */
    private fun click(activity: BaseActivity, text: String, root: View = activity.window.decorView) {
        // error() throws when no shown view has exactly this text.
        var v: View? = find(root, text) ?: error("no view $text")
        // Walks up the parents to the first clickable view; if none is clickable, v ends up null
        // and the !! below throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        AppHost.settle()
    }

    private fun find(v: View, text: String, hidden: Boolean = false): View? {
        // Views that are not shown are skipped together with their children, unless hidden is
        // true.
        if (!hidden && !v.isShown) return null
        // Only an exact match of the whole text counts.
        if (v is TextView && v.text.toString() == text) return v
        // Searches the children in order, depth first, and returns the first match.
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text, hidden)?.let { return it }
        return null
    }

    /** Clicks the toolbar's navigation icon. */
    private fun navigationClick(activity: BaseActivity) {
        // The navigation icon is found as the child ImageButton whose drawable is the toolbar's
        // navigationIcon; first throws if no child matches.
        val bar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton && it.drawable == bar.navigationIcon }.performClick()
        AppHost.settle()
    }
}
