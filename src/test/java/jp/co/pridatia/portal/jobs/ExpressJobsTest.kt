/*
 * Robolectric tests drive the limited-express search, favourite express and express notification
 * screens through the real activity, by calling view-model handlers or clicking views found by
 * text or id. Every action is followed by AppHost.settle so queued work runs before anything is
 * asserted. The fields controller and activity are set by start and replaced by turn, so start
 * must run before any helper that reads the window or current page. Results are checked against
 * the screen and against what AppHost.server holds for the device's UUID. The default time zone is
 * changed before each test and restored after it.
 */
package jp.co.pridatia.portal.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.TimeZone
import jp.co.pridatia.portal.AppHost
import io.realm.Realm
import io.realm.RealmList
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.local.model.RMFavoriteExpressData
import jp.co.pridatia.portal.infra.local.model.RMFavoriteExpressRoute
import jp.co.pridatia.portal.infra.local.model.RMFavoriteExpressSection
import jp.co.pridatia.portal.constant.ExpressSearchConditionType.ExpressSeatData
import jp.co.pridatia.portal.databinding.ExpressFragmentBinding
import jp.co.pridatia.portal.databinding.ExpressSearchConditionSettingBinding
import jp.co.pridatia.portal.databinding.ExpressSearchResultBinding
import jp.co.pridatia.portal.databinding.ExpressSearchResultDetailBinding
import jp.co.pridatia.portal.databinding.WidgetExpressSearchResultDetailItemRouteAreaSectionBinding
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.express.ExpressFragment
import jp.co.pridatia.portal.ui.screen.express.edit.FavoriteExpressEditAdapter
import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationFragment
import jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchViewModel
import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailFragment
import jp.co.pridatia.portal.ui.widget.DatePickerPagerAdapter
import jp.co.pridatia.portal.util.NullableContextPrefs
import jp.co.pridatia.portal.util.TutorialStore
import jp.co.pridatia.portal.util.UuidStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs 22, 23, 27, 28: limited-express search, favourite expresses and express notifications. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ExpressJobsTest {

    @get:Rule
    val closing = AppHost.closing

    /**
     * Set by start and replaced by turn after recreation; reading it before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<BaseActivity>
    /**
     * Always re-read from controller after a recreation, because the old instance's window no
     * longer shows the pages.
     */
    private lateinit var activity: BaseActivity
    /**
     * Captured when the instance is built, which is before clock() runs, so restore() puts back
     * the original zone. clock() sets the offset to 8 minus the current UTC hour: at 03:20 UTC the
     * offset is +5, so local time reads 08:20. At 23:00 UTC the offset is -15, which ZoneOffset
     * still accepts.
     */
    private val zone = TimeZone.getDefault()

    /** The clock reads 08:xx, so today's expresses from 10:00 can still be bought today. */
    @Before
    fun clock() = TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(8 - ZonedDateTime.now(ZoneOffset.UTC).hour)))

    /**
     * Undoes clock() so the shifted zone does not leak into other test classes in the same
     * process.
     */
    @After
    fun restore() = TimeZone.setDefault(zone)

    /**
     * Depth-first and parent-first: one accumulator is passed down the recursion, so list order
     * follows child order and decides what first and last pick in the helpers.
     */
    private fun views(view: View, out: MutableList<View> = mutableListOf()): List<View> {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        return out
    }

    /** Clicks the shown view (or its clickable parent; with row, its parent) with the given text. */
    private fun click(text: String, row: Boolean = false, first: Boolean = false) {
        // Exact text match on any TextView subclass, buttons included, hidden ones too.
        val all = views(activity.window.decorView).filter { it is TextView && it.text.toString() == text }
        // The elvis operator belongs to the else branch: take the last shown match, or else the
        // last match even if hidden. With first set, a list with no shown match throws
        // NoSuchElementException. With no match at all, all.last() throws.
        var v: View? = if (first) all.first { it.isShown } else all.lastOrNull { it.isShown } ?: all.last()
        // With row set, the search starts one level up, at the label's parent, so the row is
        // clicked rather than the label.
        if (row) v = v!!.parent as View
        // Climbs to the nearest clickable ancestor; if there is none, v ends null and the next
        // line throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        AppHost.settle()
    }

    private fun texts() = AppHost.texts(activity)

    /**
     * Reads the binding attached to the current page's root view. T is chosen by the caller, so a
     * page of another type fails at the call site with ClassCastException. No current page or no
     * binding fails on !!.
     */
    private fun <T : ViewDataBinding> binding(): T = DataBindingUtil.getBinding(activity.pageController.currentPage!!.requireView())!!

    private fun start() {
        // Recorded before launch so the app starts with the tutorial already marked as shown.
        TutorialStore.markTutorialShown(RuntimeEnvironment.getApplication())
        controller = AppHost.launch()
        activity = controller.get()
        // Opens the drawer so its menu items, such as the express search entry, can be clicked by
        // text.
        activity.drawerToggle()
        AppHost.settle(1)
    }

    /** Opens express search from the drawer and picks 中央 -> 湖南, a fixed weekday (or today) at 10:00. */
    private fun searchPage(today: Boolean = false) {
        start()
        click("特急検索")
        pickStations(today)
    }

    private fun pickStations(today: Boolean = false) {
        val search = binding<ExpressFragmentBinding>().searchViewModel!!
        // Each box opens the station picker page, and clicking a station returns to the search
        // page.
        search.onClickDepartureStationBox()
        AppHost.settle()
        click("中央")
        // The binding is fetched again because the page was left and came back in between.
        binding<ExpressFragmentBinding>().searchViewModel!!.onClickArrivalStationBox()
        AppHost.settle()
        click("湖南")
        // The date is kept as today, or set to 2026-12-16 (a Wednesday). The time is always 10:00
        // in the zone set by clock(), and seconds and milliseconds keep their current values.
        binding<ExpressFragmentBinding>().searchViewModel!!.setBoardingDate(
            Calendar.getInstance().apply { if (!today) set(2026, Calendar.DECEMBER, 16); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0) }.time)
        AppHost.settle(1)
    }

    /** Registers the result detail's express as a favourite (job 23's start). */
    private fun registerFavourite(time: String) {
        binding<ExpressFragmentBinding>().searchViewModel!!.onClickSearchButton()
        AppHost.settle()
        // Clicks the result row showing that departure time, which opens the result detail.
        click(time)
        // After registering, the app returns to the express page, which is where the next
        // pickStations call expects to be.
        binding<ExpressSearchResultDetailBinding>().viewModel!!.onClickFavoriteExpressRegistrationButton()
        AppHost.settle()
    }

    /**
     * Read fresh on every call, since the search page may have been rebuilt since the last call.
     */
    private fun search() = binding<ExpressFragmentBinding>().searchViewModel!!

    /** Ticks or unticks a row of a condition page opened by [open], and goes back. */
    private fun toggle(open: ExpressSearchViewModel.() -> Unit, row: String) {
        // open is an extension lambda, so it runs with the view model as receiver and opens that
        // condition's page.
        search().open()
        AppHost.settle()
        // The row's parent is clicked, so ticking works whatever part of the row holds the text. A
        // second call with the same row unticks it.
        click(row, row = true)
        // Going back returns to the search page with the changed condition.
        activity.onBackPressed()
        AppHost.settle()
    }

    /** Searches and returns the express names listed, back on the search page. */
    private fun found(): Set<String> {
        search().onClickSearchButton()
        AppHost.settle()
        // Only the three known express names are kept, and repeats collapse in the set. The search
        // page is left showing before the result is returned.
        return texts().filter { it in setOf("アーバンライナー", "ひのとり", "しまかぜ") }.toSet().also { activity.onBackPressed(); AppHost.settle() }
    }

    @Test
    fun searchesLimitedExpressesWithConditionsAndShowsTheDetail() {
        searchPage()
        // The page's attention icon shows the loaded attention.
        search().onClickAttention()
        AppHost.settle()
        // The dialog's texts are the failure message, so a failing run shows what was shown
        // instead.
        assertTrue(dialogTexts().toString(), dialogTexts().any { "特急券は乗車前にお求めください。" in it })
        dialogClick("OK")
        // The picker lists only limited-express stations, the chosen ones first as its history.
        search().onClickDepartureStationBox()
        AppHost.settle()
        // The picker is missing a non-express station, and 湖南 appears twice: once as history and
        // once in the list.
        assertTrue("東町" !in texts() && texts().count { it == "湖南" } == 2)
        // first picks the topmost match, which is the history entry.
        click("湖南", first = true)
        search().onClickArrivalStationBox()
        AppHost.settle()
        click("中央", first = true)
        assertEquals("湖南 中央", search().departureStationName.get() + " " + search().arrivalStationName.get())
        // The stations were picked reversed; swapping makes the route 中央 -> 湖南 again.
        search().onClickSwapStationsButton()
        toggle({ onClickSeatTypeBox() }, "プレミアムシート")
        // The choice is saved in preferences. single throws unless exactly one seat type is
        // checked.
        assertTrue(ExpressSeatData(NullableContextPrefs(activity)).dataList.single { it.isChecked }.stringValue == "premium")
        search().onClickSearchButton()
        AppHost.settle()
        // ひのとり (11:30) has no premium seats: only アーバンライナー from 10:00, then the next three.
        assertTrue(texts().containsAll(listOf("10:00", "11:00", "12:00")) && "11:30" !in texts())
        val result = binding<ExpressSearchResultBinding>().viewModel!!
        // The window moves three earlier: 10:00 to 07:00, 08:00 and 09:00.
        result.onClickBeforeThreeButton()
        AppHost.settle()
        assertTrue(texts().containsAll(listOf("07:00", "08:00", "09:00")) && "10:00" !in texts())
        // Two moves forward go 07-09, then 10-12, then 13-15; after that the later button is
        // disabled.
        repeat(2) { result.onClickAfterThreeButton(); AppHost.settle() }
        assertTrue(texts().containsAll(listOf("13:00", "14:00", "15:00")) && "10:00" !in texts())
        assertEquals(false, result.isAfterThreeButtonEnabled.value)
        click("14:00")
        assertTrue(activity.pageController.currentPage is ExpressSearchResultDetailFragment)
        assertTrue(texts().containsAll(listOf("中央 → 湖南", "14:00", "14:45", "アーバンライナー", "全席コンセント")))
        // Finds the first view in the window whose binding is a route section item.
        val section = views(activity.window.decorView).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? WidgetExpressSearchResultDetailItemRouteAreaSectionBinding }
        // Seats regular and premium, facilities plug and restroom, service wifi.
        assertEquals(listOf(2, 2, 1), listOf(section.seatIconLayout, section.equipmentIconLayout, section.serviceIconLayout).map { it.childCount })
        // Two backs: detail to results, then results to the search page.
        activity.onBackPressed()
        activity.onBackPressed()
        AppHost.settle()
        // Each other condition alone is sent too.
        toggle({ onClickSeatTypeBox() }, "プレミアムシート")
        // Each triple is the condition page opener, the row to tick and the single express that
        // search must list. The row is unticked again afterwards.
        for ((open, row, name) in listOf<Triple<ExpressSearchViewModel.() -> Unit, String, String>>(
            Triple({ onClickTrainTypeBox() }, "ひのとり", "ひのとり"), Triple({ onClickEquipmentTypeBox() }, "トイレ", "アーバンライナー"),
            Triple({ onClickServiceTypeBox() }, "カフェスポット", "ひのとり"))) {
            toggle(open, row)
            assertEquals(row, setOf(name), found())
            toggle(open, row)
        }
        // A Saturday picked in the reservation calendar runs the holiday diagram.
        search().onClickDateConditionBox()
        AppHost.settle()
        val pager = dialogViews().filterIsInstance<ViewPager>().single()
        // The shown day is checked before each press, so pressing stops as soon as a Saturday is
        // shown and at most six presses are made.
        repeat(6) {
            val day = Calendar.getInstance().apply { time = (pager.adapter as DatePickerPagerAdapter).dateAt(pager.currentItem) }
            if (day.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) dialogViews().single { it.id == R.id.rightButton }.performClick()
        }
        // Hour and minute pickers are set to 10:00 before the dialog is confirmed.
        dialogViews().filterIsInstance<NumberPicker>().single { it.id == R.id.hourPicker }.value = 10
        dialogViews().filterIsInstance<NumberPicker>().single { it.id == R.id.minutePicker }.value = 0
        dialogClick("設定")
        // Only しまかぜ runs on the holiday diagram at that time.
        assertEquals(setOf("しまかぜ"), found())
    }

    @Test
    fun stationPickerFollowsEachTypedWord() {
        start()
        click("特急検索")
        search().onClickDepartureStationBox()
        AppHost.settle()
        // The station picker page must hold exactly one SearchView.
        val box = views(activity.pageController.currentPage!!.requireView()).filterIsInstance<SearchView>().single()
        // submit=false, so only the text-change path filters the list.
        box.setQuery("中", false)
        AppHost.settle(1)
        assertTrue("中央" in texts())
        // Another word of the same length is looked up too.
        box.setQuery("湖", false)
        AppHost.settle(1)
        assertTrue("湖南" in texts() && "中央" !in texts())
    }

    /** Turns the screen: the activity and its pages are made again, their view models kept. */
    private fun turn() {
        // The activity and its pages are rebuilt; settle lets the pages be restored before the new
        // instance is read.
        controller.recreate()
        AppHost.settle()
        activity = controller.get()
    }

    @Test
    fun pickerAndDetailGoOnAfterTheScreenTurns() {
        start()
        click("特急検索")
        search().onClickDepartureStationBox()
        AppHost.settle()
        // The screen is turned with the picker open, to check that it still filters afterwards.
        turn()
        views(activity.pageController.currentPage!!.requireView()).filterIsInstance<SearchView>().single().setQuery("湖", false)
        AppHost.settle(1)
        assertTrue("湖南" in texts() && "中央" !in texts())
        click("湖南")
        // today=true, because the 10:00 express can only be shown today while the clock reads
        // 08:xx.
        pickStations(today = true)
        search().onClickSearchButton()
        AppHost.settle()
        click("10:00")
        // The screen is turned on the result detail page, whose registration button must still
        // work.
        turn()
        binding<ExpressSearchResultDetailBinding>().viewModel!!.onClickFavoriteExpressRegistrationButton()
        AppHost.settle()
        assertTrue(activity.pageController.currentPage is ExpressFragment)
        assertEquals(1, AppHost.server.favorites(UuidStore.getUuid(activity)).size)
    }

    @Test
    fun registersListsReordersAndDeletesFavouriteExpresses() {
        searchPage(today = true)
        registerFavourite("10:00")
        pickStations(today = true)
        registerFavourite("11:00")
        val user = UuidStore.getUuid(activity)
        // The departure times of the server's favourites, in the order the server returns them.
        fun stored() = AppHost.server.favorites(user).map { it.getAsJsonObject("route").get("departure_time").asString }
        assertEquals(listOf("1000", "1100"), stored())
        // The favourite rows show the route, today's seat inquiry and the arrival times.
        assertTrue(texts().containsAll(listOf("中央 → 湖南", "本日の空席照会", "10:45", "11:45")))
        binding<ExpressFragmentBinding>().viewModel!!.onClickEditButton()
        AppHost.settle()
        val rv = views(activity.pageController.currentPage!!.requireView()).filterIsInstance<RecyclerView>().single()
        (rv.adapter as FavoriteExpressEditAdapter).onMoved(rv.findViewHolderForAdapterPosition(0)!!, rv.findViewHolderForAdapterPosition(1)!!)
        AppHost.settle(1)
        // Leaving the edit page is what sends the new order; the next assertion reads it from the
        // server.
        activity.onBackPressed()
        AppHost.settle()
        assertEquals(listOf("1100", "1000"), stored())
        binding<ExpressFragmentBinding>().viewModel!!.onClickEditButton()
        AppHost.settle()
        // The first delete icon belongs to the top row, which is 11:00 after the swap.
        views(activity.pageController.currentPage!!.requireView()).first { it.isClickable && it.id == R.id.item_favorite_express_edit_delete_icon }.performClick()
        AppHost.settle(1)
        dialogClick("はい")
        activity.onBackPressed()
        AppHost.settle()
        assertEquals(listOf("1000"), stored())
        assertTrue(activity.pageController.currentPage is ExpressFragment && "11:45" !in texts())
        // Job 27 from the favourite: today's seat inquiry offers the express notification after the caution.
        click("本日の空席照会")
        // The dialogs are confirmed in order: caution, receiving the notification, then setting
        // it.
        dialogClick("OK")
        dialogClick("受け取る")
        dialogClick("設定")
        assertEquals("1000", AppHost.server.notifications(user).single().getAsJsonObject("route").get("departure_time").asString)
    }

    /** Stores [count] favourites (09:00 中央 -> 湖南) in Realm, where older versions kept them. */
    private fun oldFavourites(count: Int, diagram: String = "weekday", train: String = "n017-1-2-0900") = Realm.getDefaultInstance().apply {
        executeTransaction { realm ->
            repeat(count) { i ->
                realm.createObject(RMFavoriteExpressData::class.java).apply {
                    route = RMFavoriteExpressRoute("nS01", "中央", "0900", "nS09", "湖南", "0945", diagram, 0, "20240301")
                    sectionList = RealmList<RMFavoriteExpressSection>().apply {
                        add(RMFavoriteExpressSection("nS01", "中央", "0900", "nS09", "湖南", "0945", "アーバンライナー", null, train))
                    }
                    order = i
                }
            }
        }
        // The instance taken from getDefaultInstance is closed; the returned Realm is not used by
        // callers.
        close()
    }

    @Test
    fun movesOldRealmFavouritesToTheServerOnce() {
        start()
        // The data is written after launch but before the express page opens, which is where it
        // gets moved to the server.
        oldFavourites(1)
        click("特急検索")
        fun stored() = AppHost.server.favorites(UuidStore.getUuid(activity)).map { it.getAsJsonObject("route").get("departure_time").asString }
        assertEquals(listOf("0900"), stored())
        assertTrue(texts().containsAll(listOf("09:00", "09:45")))
        // Once moved, a favourite the user deletes stays deleted on the next load.
        binding<ExpressFragmentBinding>().viewModel!!.onClickEditButton()
        AppHost.settle()
        views(activity.pageController.currentPage!!.requireView()).first { it.id == R.id.item_favorite_express_edit_delete_icon }.performClick()
        AppHost.settle(1)
        dialogClick("はい")
        activity.onBackPressed()
        AppHost.settle()
        // load runs again, so the deleted favourite would reappear if the Realm data were moved a
        // second time.
        binding<ExpressFragmentBinding>().viewModel!!.load()
        AppHost.settle()
        assertEquals(emptyList<String>(), stored())
    }

    @Test
    fun reRegistersAnUnavailableFavouriteFromASearchOnItsSchedule() {
        start()
        // The holiday diagram with train "gone" gives a favourite that shows the 再登録 action.
        oldFavourites(1, "holiday", "gone")
        click("特急検索")
        click("再登録")
        // The holiday schedule is searched whatever today is; registering replaces the favourite.
        assertTrue(texts().containsAll(listOf("09:00", "しまかぜ")) && "アーバンライナー" !in texts())
        click("10:00")
        binding<ExpressSearchResultDetailBinding>().viewModel!!.onClickFavoriteExpressRegistrationButton()
        AppHost.settle()
        val stored = AppHost.server.favorites(UuidStore.getUuid(activity)).single()
        assertEquals("1000 holiday", stored.getAsJsonObject("route").let { it.get("departure_time").asString + " " + it.get("diagram_kind").asString })
    }

    @Test
    fun exceptTodaySwitchAndTheFavouritesLimit() {
        start()
        // Ten favourites, all moved to the server on opening.
        oldFavourites(10)
        click("特急検索")
        assertEquals(10, AppHost.server.favorites(UuidStore.getUuid(activity)).size)
        // Today's information, such as the outlet text, is shown, and the plain seat inquiry is
        // not.
        assertTrue("全席コンセント" in texts() && "空席照会" !in texts())
        // Except today: the rows offer the seat inquiry instead of today's and hide today's information.
        views(activity.pageController.currentPage!!.requireView()).filterIsInstance<Switch>().single().performClick()
        AppHost.settle(1)
        assertEquals(10, texts().count { it == "空席照会" })
        assertTrue("全席コンセント" !in texts() && "本日の空席照会" !in texts())
        // Job 27 from a row's seat inquiry: registering opens the reservation site for the picked day.
        click("空席照会", first = true)
        val picker = dialogViews().filterIsInstance<NumberPicker>().single()
        (picker.parent as ViewGroup).let { it.getChildAt(it.childCount - 1) }.performClick()
        AppHost.settle()
        dialogClick("OK")
        dialogClick("受け取る")
        dialogClick("設定")
        // The reservation site is opened through the next started activity's data URI.
        val url = shadowOf(activity).nextStartedActivity.data!!
        assertEquals(1, AppHost.server.notifications(UuidStore.getUuid(activity)).size)
        assertTrue(url.toString(), url.path == "/reserve" && url.getQueryParameter("train") != null && url.getQueryParameter("pi100") != null)
        // An 11th favourite: the stand-in answers code 1 and the app shows the limit.
        pickStations()
        registerFavourite("10:00")
        // The first two shown texts of the latest dialog are the failure title and the limit
        // message formatted with 10.
        assertEquals(listOf("設定できませんでした", activity.getString(R.string.registered_limit, 10)), dialogTexts().take(2))
        // The rejected registration leaves the server's count at ten.
        assertEquals(10, AppHost.server.favorites(UuidStore.getUuid(activity)).size)
    }

    @Test
    fun registersAnExpressNotificationFromTheResultDetail() {
        searchPage()
        binding<ExpressFragmentBinding>().searchViewModel!!.onClickSearchButton()
        AppHost.settle()
        // Opens the detail of the 11:30 ひのとり.
        click("11:30")
        val caution = "お知らせは目安です。遅れや運休があっても届かない場合があります。"
        binding<ExpressSearchResultDetailBinding>().viewModel!!.onClickVacantSeatInquiryButton()
        AppHost.settle()
        assertTrue(caution in dialogTexts())
        // The never-show switch is set before OK, so the caution is skipped on the next inquiry.
        dialogViews().single { it.id == R.id.neverShowSwitch }.performClick()
        dialogClick("OK")
        assertTrue(dialogTexts().containsAll(listOf("特急のお知らせ設定", "受け取る", "受け取らない")))
        // Not receiving opens the reservation site and registers nothing.
        dialogClick("受け取らない")
        dialogClick("設定")
        // The reservation URL begins with the server's own URL.
        assertTrue(shadowOf(activity).nextStartedActivity.data.toString().startsWith(AppHost.server.url + "/reserve?train="))
        assertEquals(0, AppHost.server.notifications(UuidStore.getUuid(activity)).size)
        // The caution, asked never to show again, is skipped.
        binding<ExpressSearchResultDetailBinding>().viewModel!!.onClickVacantSeatInquiryButton()
        AppHost.settle()
        assertTrue("受け取る" in dialogTexts() && caution !in dialogTexts())
        dialogClick("受け取る")
        dialogClick("設定")
        val stored = AppHost.server.notifications(UuidStore.getUuid(activity)).single()
        // Date, time and the first section's express name are joined into one string for
        // comparison.
        assertEquals("20261216 1130 ひのとり", stored.getAsJsonObject("route").let { it.get("departure_date").asString + " " + it.get("departure_time").asString } +
            " " + stored.getAsJsonArray("section")[0].asJsonObject.get("express_name").asString)
    }

    @Test
    fun managesExpressNotifications() {
        searchPage()
        binding<ExpressFragmentBinding>().searchViewModel!!.onClickSearchButton()
        AppHost.settle()
        for (time in listOf("10:00", "11:00")) {
            click(time)
            binding<ExpressSearchResultDetailBinding>().viewModel!!.onClickVacantSeatInquiryButton()
            AppHost.settle()
            // The caution is dismissed only when it is shown.
            if ("OK" in dialogTexts()) dialogClick("OK")
            dialogClick("受け取る")
            dialogClick("設定")
            activity.onBackPressed()
            AppHost.settle()
        }
        // The back stack is cleared so the drawer opens over a plain screen.
        activity.pageController.clearBackStack()
        activity.drawerToggle()
        AppHost.settle(1)
        // The visibility of the drawer item's notification mark; single fails unless exactly one
        // such view exists.
        fun mark() = views(activity.window.decorView).single { it.id == R.id.menu_item_notification_mark }.visibility
        assertEquals(View.VISIBLE, mark())
        click("特急のお知らせ")
        // Opening the notification list hides the mark.
        assertEquals(View.INVISIBLE, mark())
        assertTrue(activity.pageController.currentPage is ExpressNotificationFragment)
        assertTrue(texts().containsAll(listOf("10:00発", "11:00発", "10分前")))
        fun page() = views(activity.pageController.currentPage!!.requireView())
        // The second clickable 10分前 belongs to the 11:00 row.
        page().filter { it.isClickable && it is TextView && it.text.toString() == "10分前" }[1].performClick()
        AppHost.settle(1)
        // The minute picker is set to 3; the stored value checked at the end is 0h30m.
        dialogViews().filterIsInstance<NumberPicker>().single { it.id == R.id.minutePicker }.value = 3
        dialogClick("設定")
        // Toggled off while both are shown; deleting the other row rebinds the rows without echoing a switch back.
        page().filterIsInstance<Switch>()[1].performClick()
        AppHost.settle(1)
        assertEquals(listOf(true, false), page().filterIsInstance<Switch>().map { it.isChecked })
        // The first clickable ImageView that is not an ImageButton is the delete control of the
        // 10:00 row.
        page().filter { it is ImageView && it !is ImageButton && it.isClickable }[0].performClick()
        AppHost.settle(1)
        dialogClick("はい")
        // Only the 11:00 row remains, still switched off.
        assertEquals(listOf(false), page().filterIsInstance<Switch>().map { it.isChecked })
        activity.onBackPressed()
        AppHost.settle()
        val stored = AppHost.server.notifications(UuidStore.getUuid(activity)).single().getAsJsonObject("route")
        // The server must hold only the 11:00 notification, with flag false and time 0h30m.
        assertEquals("1100 false 0h30m", listOf("departure_time", "notification_flag", "notification_time").joinToString(" ") { stored.get(it).asString })
    }

    /**
     * The views of the most recent dialog that Robolectric recorded.
     */
    private fun dialogViews() = views(ShadowDialog.getLatestDialog().window!!.decorView)
    /**
     * Only shown texts are kept, in tree order.
     */
    private fun dialogTexts() = dialogViews().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
    private fun dialogClick(text: String) {
        // The last shown match is taken; if none is shown, last throws NoSuchElementException.
        var v: View? = dialogViews().last { it is TextView && it.isShown && it.text.toString() == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        AppHost.settle()
    }
}
