package jp.co.pridatia.portal.jobs

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.AppHost
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.util.TutorialStore
import jp.co.pridatia.portal.constant.StationSearchType
import jp.co.pridatia.portal.infra.local.handler.RMFreeWordHistoryHandler
import jp.co.pridatia.portal.infra.local.handler.RMMyStationHandler
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.remote.model.station.Station
import jp.co.pridatia.portal.ui.screen.freeword.history.FreeWordHistoryFragment
import jp.co.pridatia.portal.ui.screen.railroad.SelectRailRoadFragment
import jp.co.pridatia.portal.ui.screen.detouring.top.DetouringTopFragment
import jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailFragment
import jp.co.pridatia.portal.ui.screen.seatinquiry.VacantSeatInquiryDialogFragment
import jp.co.pridatia.portal.ui.screen.stoplist.StopListFragment
import jp.co.pridatia.portal.ui.screen.timetable.result.TimetableResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import android.widget.NumberPicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import jp.co.pridatia.portal.ui.screen.timetable.result.TimetableResultDatePickerDialogFragment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class StationAndTimetableJobsTest {

    @get:Rule
    val closing = AppHost.closing

    private fun launch(): BaseActivity {
        val app = RuntimeEnvironment.getApplication()
        TutorialStore.markTutorialShown(app)
        return AppHost.launch().get()
    }

    /** Clicks the first shown view with [text] (or its nearest clickable parent) under [root] and settles. */
    private fun click(activity: BaseActivity, text: String, root: View = activity.window.decorView, shown: Boolean = true) {
        (find(root, text, shown) ?: error("no \"$text\" in ${AppHost.texts(activity)}")).performClick()
        AppHost.settle()
    }

    /** The first view with [text], or its nearest clickable parent, under [view]. */
    private fun find(view: View, text: String, shown: Boolean = true): View? {
        if (shown && !view.isShown) return null
        if (view is TextView && view.text.toString() == text) {
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            if (v != null) return v
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text, shown)?.let { return it }
        return null
    }


    /** The views of type [T] under [v], in view order. */
    private fun <T : View> views(v: View, type: Class<T>): List<T> =
        if (type.isInstance(v)) listOf(type.cast(v)!!) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList()

    private fun page(activity: BaseActivity) = activity.pageController.currentPage!!

    /** Texts of the page on top. */
    private fun texts(activity: BaseActivity) = mutableListOf<String>().also { collect(page(activity).requireView(), it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /**
     * Job 16: with the location permission and a platform location, the picker lists nearby stations and bus stops,
     * my stations and the history (newest first, "more" opens the full history); typing lists matches from
     * autocomplete, and a pick is recorded in the history and goes on to the lines of the station.
     */
    @Test
    fun stationPicker() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 34.668; longitude = 135.501; time = System.currentTimeMillis() })
        RMMyStationHandler.updateAll(listOf(MyStation("nS07", "丘町", "1", listOf("n002"), 0, true)))
        listOf("nS09" to "湖南", "nS08" to "北端", "nS06" to "北野").forEach {
            RMFreeWordHistoryHandler.save(Station(it.first, it.second, lineCodeList = listOf("n002")), StationSearchType.TIMETABLE)
            Thread.sleep(5)
        }
        val activity = launch()
        AppHost.drawer(activity, R.string.menu_item_timetable)
        val shown = texts(activity)
        assertEquals(listOf("マイ駅", "丘町", "検索履歴", "北野", "北端", "湖南", "周辺の駅", "中央", "0m", "東町", "2.7km",
            "大和橋", "9.2km", "周辺のバス停", "中央バスターミナル", "214m"), shown.drop(1))

        val search = activity.findViewById<SearchView>(R.id.search_view)
        search.setQuery("higashi", false)
        AppHost.settle()
        assertEquals(listOf("東町", "ひがしまち", "東端", "ひがしはし"), texts(activity).drop(2))
        // An empty word goes back to the history and nearby lists, with no search.
        search.setQuery("", false)
        AppHost.settle()
        assertEquals(shown, texts(activity))
        search.setQuery("higashi", false)
        AppHost.settle()
        click(activity, "東町")
        assertTrue(page(activity) is SelectRailRoadFragment)
        assertEquals(listOf("東町", "北野", "北端", "湖南"), RMFreeWordHistoryHandler.getAll(StationSearchType.TIMETABLE).map { it.stationName })

        activity.onBackPressed()
        AppHost.settle()
        val rv = page(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { rv.getChildViewHolder(it).itemViewType == 2 }.performClick()
        AppHost.settle()
        assertTrue(page(activity) is FreeWordHistoryFragment)
        assertEquals(listOf("東町", "北野", "北端", "湖南"), texts(activity))

        // The route map page's link for 丘町, followed as the page would: the pick goes on to its lines and into the history.
        activity.onBackPressed()
        activity.findViewById<SearchView>(R.id.search_view).setQuery("", false)
        AppHost.settle()
        click(activity, activity.getString(R.string.title_route_map))
        val map = views(ShadowDialog.getLatestDialog().window!!.decorView, WebView::class.java).single()
        val asset = shadowOf(map).lastLoadedUrl
        val href = Regex("href=\"([^\"]+)\">丘町<").find(activity.assets.open(asset.removePrefix("file:///android_asset/")).reader().readText())!!.groupValues[1]
        shadowOf(map).webViewClient.shouldOverrideUrlLoading(map, asset.substringBeforeLast('/') + "/" + href)
        AppHost.settle()
        assertTrue(page(activity) is SelectRailRoadFragment)
        assertEquals(listOf("京都線", "北端", "大和橋"), texts(activity))
        assertEquals("丘町", RMFreeWordHistoryHandler.getAll(StationSearchType.TIMETABLE).first().stationName)
    }

    @Test
    fun stationPickerGoesOnAfterTheScreenTurns() {
        TutorialStore.markTutorialShown(RuntimeEnvironment.getApplication())
        val controller = AppHost.launch()
        AppHost.drawer(controller.get(), R.string.menu_item_timetable)
        controller.recreate()
        AppHost.settle()
        val activity = controller.get()
        activity.findViewById<SearchView>(R.id.search_view).setQuery("higashi", false)
        AppHost.settle()
        assertEquals(listOf("東町", "ひがしまち", "東端", "ひがしはし"), texts(activity).drop(2))
    }

    /** Opens the departures from 中央 towards [direction] through the drawer's timetable picker (the word lists station and bus stop). */
    private fun timetable(activity: BaseActivity, direction: String = "東端") {
        AppHost.drawer(activity, R.string.menu_item_timetable)
        activity.findViewById<SearchView>(R.id.search_view).setQuery("chuo", false)
        AppHost.settle()
        assertEquals(listOf("駅", "中央", "ちゅうおう", "バス停", "中央バスターミナル", "ちゅうおうばすたーみなる"), texts(activity).drop(1))
        click(activity, "中央")
        assertEquals(listOf("奈良線", "東端", "名古屋線", "浜港"), texts(activity))
        click(activity, direction)
        page(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
        AppHost.settle(1)
    }

    /**
     * Job 19: the timetable picker leads to the station's lines and directions, and a direction to its departures; a
     * picked Sunday shows that day type's trains, the filter hides a type, and the header links open the train
     * positions, the delay detail and the detour search.
     */
    @Test
    fun stationTimetable() {
        val activity = launch()
        timetable(activity)
        assertTrue(page(activity) is TimetableResultFragment)
        val shown = texts(activity)
        assertEquals(listOf("A01", "中央", "ちゅうおう"), shown.take(3))
        assertTrue(shown.contains("奈良線【東端】") && shown.count { it == "東端行" } > 3)

        // The header's views stand before the list: 11 train positions, 12 delay detail, 15 detour, 18 date.
        fun header(i: Int) {
            (page(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view).parent as ViewGroup).getChildAt(i).performClick()
            AppHost.settle()
        }
        header(18)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<TimetableResultDatePickerDialogFragment>().single().dialog as AlertDialog
        val sunday = Calendar.getInstance().apply { add(Calendar.DATE, 8 - get(Calendar.DAY_OF_WEEK)) }
        views(dialog.window!!.decorView, DatePicker::class.java).single().updateDate(sunday.get(Calendar.YEAR), sunday.get(Calendar.MONTH), sunday.get(Calendar.DATE))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.settle()
        page(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
        AppHost.settle(1)
        val sundayRows = texts(activity)
        assertTrue(sundayRows.contains(SimpleDateFormat("yyyy年MM月dd日", Locale.JAPAN).format(sunday.time) + "(" +
            SimpleDateFormat("EEE", Locale.getDefault()).format(sunday.time) + ")の時刻表"))
        assertTrue(sundayRows.contains("普通") && !sundayRows.contains("急行"))

        // The filter lists the line's train types; dropping 普通 leaves no such row.
        activity.findViewById<View>(R.id.toolbar_filter_button).performClick()
        AppHost.settle()
        val filter = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals(listOf("普通", "急行"), (0 until filter.listView.adapter.count).map { filter.listView.adapter.getItem(it).toString() })
        shadowOf(filter).clickOnItem(0)
        filter.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.settle()
        assertTrue(!texts(activity).contains("普通"))

        // The delayed line's header links: train positions, the delay detail and the detour search.
        header(11)
        assertEquals(AppHost.server.url + "/realtime/tid_html/n003", shadowOf(views(page(activity).requireView(), WebView::class.java).single()).lastLoadedUrl)
        activity.onBackPressed()
        AppHost.settle()
        header(12)
        assertTrue(page(activity) is LineInfoDetailFragment && texts(activity).contains("車両点検"))
        activity.onBackPressed()
        AppHost.settle()
        header(15)
        assertTrue(page(activity) is DetouringTopFragment)
    }

    /** Job 20: a departure opens the train's stops and times. */
    @Test
    fun stopList() {
        val activity = launch()
        timetable(activity)
        click(activity, "東端行")
        assertTrue(page(activity) is StopListFragment)
        val stops = texts(activity).filter { it in listOf("中央", "東町", "大和橋", "花園", "東端") || it.matches(Regex("\\d\\d:\\d\\d")) }
        assertEquals(listOf("中央", "東町", "大和橋", "花園", "東端"), stops.filter { !it.contains(':') })
        assertEquals(8, stops.count { it.contains(':') })

        // A stop opens that station's lines, and a direction its timetable.
        click(activity, "東町")
        assertTrue(page(activity) is SelectRailRoadFragment)
        assertEquals(listOf("奈良線", "東端", "中央"), texts(activity))
        click(activity, "東端")
        assertTrue(page(activity) is TimetableResultFragment)
        assertEquals(listOf("A02", "東町", "ひがしまち"), texts(activity).take(3))
        assertTrue(texts(activity).contains("奈良線【東端】"))
    }

    @Test
    fun stopListGoesOnAfterTheScreenTurns() {
        TutorialStore.markTutorialShown(RuntimeEnvironment.getApplication())
        val controller = AppHost.launch()
        timetable(controller.get(), "浜港")
        click(controller.get(), texts(controller.get()).first { it == "アーバンライナー" || it == "ひのとり" || it == "しまかぜ" })
        controller.recreate()
        AppHost.settle()
        val activity = controller.get()
        views(page(activity).requireView(), android.widget.Button::class.java).first { it.isShown }.performClick()
        AppHost.settle()
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<VacantSeatInquiryDialogFragment>().size)
    }

    /** Job 24: a limited express's seat inquiry shows the reservable days from the stand-in; a chosen day opens the reservation site. */
    @Test
    fun seatInquiry() {
        val browser = android.content.ComponentName("browser.app", "browser.app.Main")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, android.content.IntentFilter(android.content.Intent.ACTION_VIEW).apply {
                addCategory(android.content.Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
            })
        }
        val activity = launch()
        timetable(activity, "浜港")
        click(activity, texts(activity).first { it == "アーバンライナー" || it == "ひのとり" || it == "しまかぜ" })
        views(page(activity).requireView(), android.widget.Button::class.java).first { it.isShown }.performClick()
        AppHost.settle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<VacantSeatInquiryDialogFragment>().single().dialog!!
        val picker = dialog.findViewById<NumberPicker>(R.id.fragment_vacant_seat_inquiry_date_picker)
        val days = picker.displayedValues.map { SimpleDateFormat("yyyy年MM月dd日", Locale.JAPAN).parse(it)!! }
        assertTrue(days.size > 1)
        picker.value = 1
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 0, 1)
        (picker.parent as ViewGroup).let { it.getChildAt(it.childCount - 1) }.performClick()
        AppHost.settle()
        // The stand-in's reservation URL carries a query; the picked day's month and day join it.
        val url = shadowOf(activity).nextStartedActivity.data!!
        assertEquals("/reserve", url.path)
        assertTrue(url.toString(), url.getQueryParameter("train")!!.isNotEmpty())
        assertEquals(SimpleDateFormat("MM dd", Locale.JAPAN).format(days[1]), url.getQueryParameter("pi100") + " " + url.getQueryParameter("pi101"))
    }
}
