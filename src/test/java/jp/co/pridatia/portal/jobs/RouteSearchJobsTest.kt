/*
 * Drives route search, search conditions and detour search through the launched app's own views,
 * from the top screen's tiles to each result and detail page. Each test starts from a fresh launch
 * in launch, then acts only through tap, pick, back and turn. Each of these lets AppHost settle
 * before anything is read, so assertions see the views after the action. The activity field is
 * reassigned after every recreate, so texts, page and findViewById always read the current
 * instance. openRouteSearch builds the shared start state: 中央 to 湖南, departure 10:00. Most route
 * tests begin from it.
 */
package jp.co.pridatia.portal.jobs

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.AppHost
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.DetourSortType
import jp.co.pridatia.portal.databinding.BottomSheetMenuItemBinding
import jp.co.pridatia.portal.databinding.TransferDetailBinding
import jp.co.pridatia.portal.databinding.TransferTopBinding
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.detouring.DetouringSearchConditionFragment
import jp.co.pridatia.portal.ui.screen.detouring.detail.DetouringDetailFragment
import jp.co.pridatia.portal.ui.screen.detouring.result.DetouringResultFragment
import jp.co.pridatia.portal.ui.screen.detouring.top.DetouringTopFragment
import jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailFragment
import jp.co.pridatia.portal.ui.screen.stoplist.StopListFragment
import jp.co.pridatia.portal.ui.screen.timetable.result.TimetableResultFragment
import jp.co.pridatia.portal.ui.screen.top.BottomSheetMenuItem
import jp.co.pridatia.portal.ui.screen.transfer.detail.FareDetailFragment
import jp.co.pridatia.portal.ui.screen.transfer.detail.TransferDetailFragment
import jp.co.pridatia.portal.ui.screen.transfer.summary.TransferSummaryFragment
import jp.co.pridatia.portal.ui.screen.transfer.top.TransferTopFragment
import jp.co.pridatia.portal.ui.screen.webview.WebViewFragment
import jp.co.pridatia.portal.util.DetourSortStorage
import jp.co.pridatia.portal.util.TutorialStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 17 (route search), 18 (search conditions) and 21 (detour search), driven from the launched app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class RouteSearchJobsTest {

    /**
     * The annotation goes on the getter because JUnit reads rules from public fields or methods,
     * and a Kotlin property's backing field is private.
     */
    @get:Rule
    val closing = AppHost.closing

    /**
     * Kept so turn can recreate the same activity; activity below must be refreshed from it after
     * each recreate.
     */
    private lateinit var controller: ActivityController<BaseActivity>
    private lateinit var activity: BaseActivity

    @Before
    fun launch() {
        // Marking the tutorial shown before launch keeps the tutorial pager from covering the top
        // screen the tests tap on.
        TutorialStore.markTutorialShown(RuntimeEnvironment.getApplication())
        controller = AppHost.launch()
        activity = controller.get()
    }

    /** Turns the screen: the activity and its pages are made again, their view models kept. */
    private fun turn() {
        // Recreating destroys the old activity, so every view or binding taken before this call
        // belongs to a dead window and must be fetched again.
        controller.recreate()
        AppHost.settle()
        activity = controller.get()
    }

    /**
     * Collects views depth-first, parent before children, into out. A view that is not shown,
     * itself or through a hidden ancestor, is skipped with its whole subtree, so hidden texts
     * never match.
     */
    private fun views(view: View, out: MutableList<View> = mutableListOf()): List<View> {
        if (!view.isShown) return out
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        return out
    }

    /**
     * Only TextView subclasses count, which includes buttons and radio buttons; text is compared
     * as a plain string.
     */
    private fun texts(root: View = activity.findViewById(R.id.main_contents)) =
        views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Clicks directly and then settles, so a page change or dialog is in place before the caller
     * reads anything.
     */
    private fun tap(view: View) {
        view.performClick()
        AppHost.settle()
    }

    /** Taps the nearest clickable view around the last shown text [text] under [root]. */
    private fun tap(text: String, root: View = activity.findViewById(R.id.main_contents)) {
        // last takes the deepest, latest match in depth-first order and throws if no shown
        // TextView has exactly this text; a text with extra characters does not match.
        var v: View? = views(root).last { it is TextView && it.text.toString() == text }
        // Climbs from the text to the first ancestor with a click listener. If none has one, v
        // ends null and the !! below throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        tap(v!!)
    }

    /** The top screen's tiles. */
    private fun tiles(): List<View> {
        // Tiles are the direct children of the menu grid, in the order shown.
        val menu = activity.findViewById<ViewGroup>(R.id.bottom_sheet_menu)
        return (0 until menu.childCount).map { menu.getChildAt(it) }
    }

    /** The top screen's tile for [item]. */
    private fun tile(item: BottomSheetMenuItem) = tiles().single { DataBindingUtil.getBinding<BottomSheetMenuItemBinding>(it)?.menuItem == item }

    /**
     * Null when no page is open; callers use !! where a page must be there.
     */
    private fun page() = activity.pageController.currentPage

    /**
     * Goes through the page controller rather than the system back key, then settles.
     */
    private fun back() {
        activity.pageController.backPage()
        AppHost.settle()
    }

    /** The routes the search result page lists. */
    private fun routeList() = views(activity.findViewById(R.id.main_contents)).filterIsInstance<RecyclerView>().first()

    /** The departure and arrival times the search result page lists. */
    private fun routeTimes() = texts(routeList()).filter { it.matches(Regex("\\d\\d:\\d\\d")) }

    /** Taps the box at [index] of [frame], types [query] in the station picker and picks [name]. */
    private fun pick(frame: Int, index: Int, query: String, name: String) {
        // Tapping the box opens the station picker; the picker's search view is then looked up on
        // the activity, so it must be showing by now.
        tap(activity.findViewById<ViewGroup>(frame).getChildAt(index))
        activity.findViewById<SearchView>(R.id.search_view).setQuery(query, false)
        AppHost.settle()
        tap(name)
    }

    /** Opens the route search from its tile, picks 中央 -> 湖南 and departure 10:00 today. */
    private fun openRouteSearch(): TransferTopBinding {
        // The order below matters: the empty-station check runs before any station is set, and the
        // time is set last.
        tap(tile(BottomSheetMenuItem.TRANSFER))
        // The binding is taken once here and reused by the tests, so it goes stale after turn.
        val top = DataBindingUtil.getBinding<TransferTopBinding>(page()!!.requireView())!!
        // With no station the code's own message shows and no search page opens.
        tap(top.footerText)
        assertTrue(page() is TransferTopFragment)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("出発地を入力してください"))
        ShadowDialog.getLatestDialog().dismiss()
        pick(R.id.widgetDepartureDestinationFrame, 1, "chuo", "中央")
        // The destination comes from the route map: a tap on a station's link, then "set as destination".
        tap(top.scrollContainer)
        // Kept to check afterwards that picking the destination also closes the map.
        val map = ShadowDialog.getLatestDialog()
        val web = map.findViewById<WebView>(R.id.webview)
        // Calling the WebView client directly stands for a tap on a station link. The URL carries
        // a station_id query that the page turns into the choice dialog read next.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "file:///android_asset/mystation/sp.html?station_id=nS09")
        AppHost.settle()
        // The choice dialog opens over the map, so the latest dialog is no longer the map.
        val select = ShadowDialog.getLatestDialog() as AlertDialog
        tap(views(select.window!!.decorView).single { it is RadioButton && it.text == activity.getString(R.string.transfer_set_destination) })
        // The confirm button is searched only inside the choice dialog, so a same-named text on
        // the page cannot be hit.
        tap(activity.getString(R.string.setting), select.window!!.decorView)
        assertFalse(map.isShowing)
        assertTrue(texts().contains("湖南"))
        tap(top.contentLayout)
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Both fields are set explicitly, so the search time does not depend on the clock.
        picker.findViewById<TimePicker>(R.id.timePicker)!!.apply { hour = 10; minute = 0 }
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        return top
    }

    @Test
    fun routeSearchListsRoutesWithTheirLegsAndFares() {
        val top = openRouteSearch()
        // The top page shows the picked time at the end of a longer text, hence endsWith rather
        // than an exact match.
        assertTrue(texts().any { it.endsWith("10:00") })
        // The route page's attention (attention/route) opens from its icon.
        val icon = DataBindingUtil.getBinding<TransferTopBinding>(page()!!.requireView())!!.attentionIcon
        assertTrue(icon.isShown)
        tap(icon)
        val attention = ShadowDialog.getLatestDialog()
        assertTrue(texts(attention.window!!.decorView).contains("運賃はきっぷ運賃を表示しています。"))
        attention.dismiss()
        tap(top.footerText)
        assertTrue(page() is TransferSummaryFragment)
        // Either diagram's limited express leaves 中央 at 10:00 and reaches 湖南 at 10:45 without a change.
        val summary = texts()
        assertTrue(summary.containsAll(listOf("中央", "湖南", "10:00", "10:45", "45分", "760円", "乗換0回")))
        // tap takes the last shown "10:00", so with several routes listed the last one at that
        // time is opened.
        tap("10:00")
        assertTrue(page() is TransferDetailFragment)
        assertTrue(texts().containsAll(listOf("中央", "発", "湖南", "着", "浜港行", "特急料金 520円", "240円")))
        // Tapping the total fare opens the breakdown of the fare and the fee.
        tap("760円")
        assertTrue(page() is FareDetailFragment)
        assertTrue(texts().containsAll(listOf("運賃", "中央〜湖南　240円", "特急料金", "中央〜湖南　520円")))
    }

    @Test
    fun routePagesGoOnAfterTheScreenTurns() {
        openRouteSearch()
        turn()
        // The binding is fetched again, since the one returned by openRouteSearch belongs to the
        // destroyed activity.
        tap(DataBindingUtil.getBinding<TransferTopBinding>(page()!!.requireView())!!.footerText)
        assertTrue(page() is TransferSummaryFragment)
        turn()
        tap("10:00")
        assertTrue(page() is TransferDetailFragment)
        turn()
        tap("760円")
        assertTrue(page() is FareDetailFragment)
    }

    @Test
    fun timeTypesDecideWhichRoutesAreSearched() {
        // Each pass reopens the time dialog, picks a time type and searches, then returns to the
        // top page so the next pass starts from the same place.
        val top = openRouteSearch()
        // Either diagram: the last way arriving by 10:00 gets in at 09:45, the day's first leaves at five, its last
        // ones include the one arriving at 22:45; none is the 10:00 departure's 10:45 arrival.
        for ((radio, label, shown) in listOf(Triple(R.id.specifyArrival, R.string.arrival, "09:45"),
                Triple(R.id.specifyFirst, R.string.first, "05:"), Triple(R.id.specifyLast, R.string.last, "22:45"))) {
            tap(top.contentLayout)
            val picker = ShadowDialog.getLatestDialog() as AlertDialog
            // The time type is chosen before the time. The time is then set back to 10:00 in every
            // pass, so only the type differs.
            picker.findViewById<RadioButton>(radio)!!.performClick()
            picker.findViewById<TimePicker>(R.id.timePicker)!!.apply { hour = 10; minute = 0 }
            tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
            // The chosen type's label must appear on the top page before the search runs.
            assertTrue(texts().contains(activity.getString(label)))
            tap(top.footerText)
            assertTrue(page() is TransferSummaryFragment)
            val routes = routeTimes()
            // startsWith lets "05:" accept any time in the five o'clock hour.
            assertTrue(routes.any { it.startsWith(shown) })
            assertFalse(routes.contains("10:45"))
            // Returns to the top page; top stays valid because no turn happens in this test.
            back()
        }
    }

    @Test
    fun viaRouteDetailLeadsToStopsTimetableLineInfoAndDetour() {
        val top = openRouteSearch()
        val frame = activity.findViewById<ViewGroup>(R.id.widgetDepartureDestinationFrame)
        // Child 7 of the frame is tapped before a station is picked into child 3.
        tap(frame.getChildAt(7))
        pick(R.id.widgetDepartureDestinationFrame, 3, "hanazono", "花園")
        assertTrue(texts().containsAll(listOf("中央", "花園", "湖南")))
        tap(top.footerText)
        // The list opens with the delayed line's notice; the first route follows.
        tap(routeList().getChildAt(1))
        assertTrue(page() is TransferDetailFragment)
        // Through 花園 the route rides the delayed 奈良線, so its detail also offers the line's state and a detour.
        assertTrue(texts().containsAll(listOf("中央", "花園", "大和橋", "湖南")))
        // Legs without a limited-express fee show no extra-fare text ("null 0円").
        assertFalse(texts().any { it.contains("null") })
        // Each button's page is opened, checked and left with back(), so the next button is looked
        // up on the detail page again.
        for ((id, target, shown) in listOf(
                Triple(R.id.stopsButton, StopListFragment::class.java, listOf("中央", "東町", "大和橋", "花園")),
                Triple(R.id.timetable, TimetableResultFragment::class.java, listOf("中央", "奈良線【東端】")),
                Triple(R.id.trafficConditionButton, LineInfoDetailFragment::class.java, listOf("奈良線", "中央〜大和橋", "車両点検")))) {
            // Buttons are found by id among the current page's shown views, so a hidden button
            // fails the first call.
            tap(views(page()!!.requireView()).first { it.id == id })
            assertTrue(target.isInstance(page()))
            assertTrue(texts().containsAll(shown))
            back()
        }
        // Tapping the departure text leads to the detour top page, with the delayed line and both
        // ends carried over.
        tap(DataBindingUtil.getBinding<TransferDetailBinding>(page()!!.requireView())!!.departureText.also { assertTrue(it.isShown) })
        assertTrue(page() is DetouringTopFragment)
        assertTrue(texts().containsAll(listOf("中央", "湖南", "奈良線", "遅延")))
    }

    @Test
    fun searchConditionsAreStoredAndDecideTheNextSearch() {
        val top = openRouteSearch()
        tap(top.footerText)
        // With limited expresses allowed, the 10:00 departure is listed before the conditions
        // change.
        assertTrue(texts().contains("10:00"))
        tap(activity.findViewById(R.id.widgetSearchCondition))
        tap(activity.getString(R.string.search_condition_use_express))
        tap(activity.getString(R.string.search_condition_sort_transfer_count))
        tap(activity.getString(R.string.search_condition_walk_speed_slow))
        // The re-search button lies outside the main contents, so the search root is widened to
        // the whole window.
        tap(activity.getString(R.string.re_search), activity.window.decorView)
        // The re-search goes without limited expresses: nothing leaves 中央 at 10:00 any more.
        assertTrue(page() is TransferSummaryFragment)
        val bar = texts(activity.findViewById(R.id.widgetSearchCondition))
        // The bar lists the three chosen settings in this order: express use, sort, then walk
        // speed.
        assertEquals(listOf("利用しない", "乗換回数順", "ゆっくり"), bar)
        assertFalse(texts().contains("10:00"))
        assertFalse(texts().contains("760円"))
        back()
        // After going back, the top page's bar shows the same values, so the conditions were
        // stored rather than kept only on the result page.
        assertEquals(bar, texts(activity.findViewById(R.id.widgetSearchCondition)))
        // The walk speed decides which changes at 大和橋 are made: 中央 -> 北野 goes otherwise when walking fast.
        pick(R.id.widgetDepartureDestinationFrame, 6, "kitano", "北野")
        tap(top.footerText)
        // The times are recorded under slow walking and compared after switching to fast.
        val slow = routeTimes()
        tap(activity.findViewById(R.id.widgetSearchCondition))
        tap(activity.getString(R.string.search_condition_walk_speed_fast))
        tap(activity.getString(R.string.re_search), activity.window.decorView)
        assertNotEquals(slow, routeTimes())
    }

    @Test
    fun detourTileSearchesRoutesAroundTheDelayedLineInTheStoredOrder() {
        // The stand-in reports 奈良線 delayed, so the top screen offers the detour tile.
        tap(tile(BottomSheetMenuItem.DETOUR_ROUTE))
        assertTrue(page() is DetouringTopFragment)
        assertTrue(texts().containsAll(listOf("奈良線", "遅延", "中央〜大和橋")))
        assertFalse(texts().contains("京都線"))
        // The search box's parent holds the page controls by position: child 2 opens the sort
        // setting, child 4 starts the search.
        val content = activity.findViewById<View>(R.id.itemDetouringSearchBox).parent as ViewGroup
        tap(content.getChildAt(2))
        tap(activity.getString(R.string.search_condition_sort_transfer_count))
        tap(activity.getString(R.string.setting), activity.window.decorView)
        // The chosen order is written through DetourSortStorage as soon as the setting is
        // confirmed.
        assertEquals(DetourSortType.TRANSFER, DetourSortStorage(activity).loadSortType())
        // Children 2 and 3 of the search box take the departure and the arrival station.
        pick(R.id.itemDetouringSearchBox, 2, "chuo", "中央")
        pick(R.id.itemDetouringSearchBox, 3, "hanazono", "花園")
        tap((activity.findViewById<View>(R.id.itemDetouringSearchBox).parent as ViewGroup).getChildAt(4))
        assertTrue(page() is DetouringResultFragment)
        assertTrue(texts().containsAll(listOf("中央", "花園", activity.getString(R.string.search_condition_sort_transfer_count))))
        assertTrue(texts().containsAll(listOf("中央", "大和橋", "花園")))
        // The root is limited to the result's method list, so the 中央 in the page header is not the
        // one tapped.
        tap("中央", activity.findViewById(R.id.detouring_result_method))
        assertTrue(page() is DetouringDetailFragment)
        assertTrue(texts().containsAll(listOf("迂回ルート1", "中央", "名古屋線", "大和橋", "奈良線", "花園")))
        // Same as back(): the controller's backPage, then settle.
        activity.pageController.backPage()
        AppHost.settle()
        tap("奈良線の運行情報")
        assertTrue(page() is WebViewFragment)
        // Only the end of the URL is checked, so the domain part is left free.
        assertTrue(shadowOf(page()!!.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl.endsWith("/realtime/detail/n003.html"))
    }

    @Test
    fun detourPagesGoOnAfterTheScreenTurns() {
        // Same flow as the stored-order test, with the screen turned after setting the sort, on
        // the result page, and before reopening the sort setting.
        tap(tile(BottomSheetMenuItem.DETOUR_ROUTE))
        tap((activity.findViewById<View>(R.id.itemDetouringSearchBox).parent as ViewGroup).getChildAt(2))
        tap(activity.getString(R.string.search_condition_sort_transfer_count))
        tap(activity.getString(R.string.setting), activity.window.decorView)
        turn()
        pick(R.id.itemDetouringSearchBox, 2, "chuo", "中央")
        pick(R.id.itemDetouringSearchBox, 3, "hanazono", "花園")
        tap((activity.findViewById<View>(R.id.itemDetouringSearchBox).parent as ViewGroup).getChildAt(4))
        assertTrue(page() is DetouringResultFragment)
        turn()
        // After the turn, the sort label on the result page still opens the condition page.
        tap(activity.getString(R.string.search_condition_sort_transfer_count))
        assertTrue(page() is DetouringSearchConditionFragment)
    }

    @Test
    fun detourTileHidesWhenTheLineConditionsReportNoDetour() {
        assertTrue(tile(BottomSheetMenuItem.DETOUR_ROUTE).isShown)
        // condition returns the value it replaces; that value is restored in finally, so the
        // changed line state does not leak into later tests even when an assertion fails.
        val before = AppHost.server.condition("n003", "n00")
        try {
            // The refresh re-reads line conditions and rebuilds the tile grid, so tiles() reads
            // the new set.
            tap(activity.findViewById(R.id.toolbar_refresh_button))
            val shown = tiles().map { DataBindingUtil.getBinding<BottomSheetMenuItemBinding>(it)!!.menuItem }
            assertTrue(BottomSheetMenuItem.TRANSFER in shown)
            assertFalse(BottomSheetMenuItem.DETOUR_ROUTE in shown)
        } finally {
            AppHost.server.condition("n003", before)
        }
    }
}
