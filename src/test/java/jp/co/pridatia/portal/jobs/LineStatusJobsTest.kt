/*
 * Drives the app under Robolectric through the line status screens. Each test launches the
 * activity past its tutorial, taps views found by their exact shown text, and checks which page
 * pageController has on top and what that page shows. Results are checked in two places: the
 * settings AppHost.server holds under the device's UUID, and the local stores (RMTrainDataHandler,
 * MySettingConverter, UserInfoStore). The click and back helpers call AppHost.settle before
 * returning, so the assertions that follow see the app after the action.
 */
package jp.co.pridatia.portal.jobs

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.webkit.WebView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.AppHost
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.GenderType
import jp.co.pridatia.portal.constant.NotificationLevel
import jp.co.pridatia.portal.databinding.LineInfoDetailBaseBinding
import jp.co.pridatia.portal.infra.local.handler.RMTrainDataHandler
import jp.co.pridatia.portal.intent.action.LineInfoDetailIntentAction
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.event.EventSettingFragment
import jp.co.pridatia.portal.ui.screen.line.info.AllLineInfoShowFragment
import jp.co.pridatia.portal.ui.screen.line.info.RegisteredLineInfoShowFragment
import jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailFragment
import jp.co.pridatia.portal.ui.screen.line.location.TIDWebViewFragment
import jp.co.pridatia.portal.ui.screen.setting.SettingFragment
import jp.co.pridatia.portal.ui.screen.setting.day.DayOfWeekSettingFragment
import jp.co.pridatia.portal.ui.screen.setting.time.HourOfDaySettingFragment
import jp.co.pridatia.portal.ui.screen.setting.train.RegisteredRouteListFragment
import jp.co.pridatia.portal.ui.screen.setting.train.RouteRegistrationFragment
import jp.co.pridatia.portal.util.MySettingConverter
import jp.co.pridatia.portal.util.TutorialStore
import jp.co.pridatia.portal.util.UserInfoStore
import jp.co.pridatia.portal.util.UuidStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Line status lists, incident detail, registered lines and push settings (jobs 7-12). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class LineStatusJobsTest {

    /**
     * Applied as a JUnit rule, so whatever AppHost.closing does wraps every test in this class.
     */
    @get:Rule
    val closing = AppHost.closing

    /**
     * A getter, so each use fetches the application Robolectric set up for the running test rather
     * than one captured when the class was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Marks the tutorial as shown before launching, so the launch behaves as a later start. It
     * returns the activity held by the launch controller.
     */
    private fun launch(): BaseActivity {
        TutorialStore.markTutorialShown(context)
        return AppHost.launch().get()
    }

    /**
     * Searches depth-first, parent before children, in child order, and returns the first match or
     * null. Unlike pageTexts, it does not skip hidden views.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Taps the view showing [text] on the page on top (or the row holding it) and lets the app settle. */
    private fun tap(activity: BaseActivity, text: String, root: View = top(activity).requireView()) {
        // The text must match in full. On a miss, the AssertionError lists the activity's texts so
        // the failing screen can be read. The loop climbs to the nearest ancestor with a click
        // listener; if there is none, the topmost view reached is clicked.
        var view: View = find(root) { it is TextView && it.text.toString() == text } ?: throw AssertionError("no \"$text\" in " + AppHost.texts(activity))
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        click(view)
    }

    /**
     * Settles after every click, so callers never assert on a state from before the app reacted.
     */
    private fun click(view: View) {
        view.performClick()
        AppHost.settle()
    }

    /**
     * Goes back through the activity's own back handling, the path the system back key takes, then
     * settles.
     */
    private fun back(activity: BaseActivity) {
        activity.onBackPressed()
        AppHost.settle()
    }

    /**
     * The !! makes a test fail at once if no page is on top.
     */
    private fun top(activity: BaseActivity) = activity.pageController.currentPage!!

    /** The texts the page on top shows, in view order. */
    private fun pageTexts(activity: BaseActivity, view: View = top(activity).requireView()): List<String> =
        if (!view.isShown) listOf() else (if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else listOf()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { pageTexts(activity, view.getChildAt(it)) } else listOf())

    /**
     * Picks line names by their 線 ending and keeps view order, so order assertions compare list
     * positions. Any other text ending in 線 would be picked too.
     */
    private fun lineNames(activity: BaseActivity) = pageTexts(activity).filter { it.endsWith("線") }

    /** The lines the stand-in holds as this user's delay-push lines. */
    private fun postedLines() = AppHost.server.settings(UuidStore.getUuid(context))!!.getAsJsonArray("train_setting")
        .map { it.asJsonObject }.filter { it["notification_flag"].asBoolean }.map { it["ntj_line_code"].asString }

    /**
     * Route ids of the locally registered lines, in the handler's order. The tests compare this
     * list to postedLines() with assertEquals, so both must come in the same order.
     */
    private fun registeredLines() = RMTrainDataHandler.getRegisteredTrainDataList(context).map { it.routeId }

    @Test
    fun allLinesListShowsConditionsAndOpensRegistrationAndSettings() {
        val activity = launch()
        // The top list's row of an unregistered line opens the all-lines list, as the drawer item does.
        tap(activity, "奈良線", activity.findViewById(R.id.operation_state_list))
        assertTrue(top(activity) is AllLineInfoShowFragment)
        // Back returns to the screen holding the drawer, so the same list can then be reached by
        // the second path.
        back(activity)
        // Searched from the window's decor view, because the drawer item lies outside the top
        // page's view.
        tap(activity, "全線の運行情報", activity.window.decorView)
        assertTrue(top(activity) is AllLineInfoShowFragment)
        // The filter's order: the changed line first, though 名古屋線 was updated later; then the others, newest first.
        assertEquals(listOf("奈良線", "名古屋線", "京都線"), lineNames(activity))
        // containsAll ignores order and duplicates, so this only checks that each condition text
        // shows somewhere on the page.
        assertTrue(pageTexts(activity).containsAll(listOf("遅延", "中央〜大和橋", "車両点検", "平常運転")))
        // 路線の登録 and 設定 are searched only inside the page on top, the default root.
        tap(activity, "路線の登録")
        assertTrue(top(activity) is RegisteredRouteListFragment)
        back(activity)
        tap(activity, "設定")
        assertTrue(top(activity) is SettingFragment)
    }

    @Test
    fun lineDetailShowsIncidentWithImageAndPdfLinkSharesItAndOpensTrainLocations() {
        val activity = launch()
        tap(activity, "全線の運行情報", activity.window.decorView)
        // The incident text lies in the row of 奈良線, so tapping it opens that line's detail.
        tap(activity, "車両点検")
        assertTrue(top(activity) is LineInfoDetailFragment)
        val texts = pageTexts(activity)
        assertTrue(texts.containsAll(listOf("奈良線", "遅延", "中央〜大和橋", "車両点検", "車両点検のため、中央〜大和橋間で列車に遅れが出ています。", "振替輸送のご案内")))
        // The detail page's root carries a data binding; its image pager and frames are reached
        // through it.
        val binding = DataBindingUtil.getBinding<LineInfoDetailBaseBinding>(top(activity).requireView())!!
        val image = binding.imagePager.getChildAt(0) as ImageView
        assertTrue(image.drawable is BitmapDrawable)
        // With PDF links the single detail page link is hidden; a PDF goes to a PDF viewer, else a toast asks for one.
        assertFalse(binding.root.findViewById<ViewGroup>(R.id.frame2).getChildAt(12).isShown)
        tap(activity, "振替輸送のご案内")
        // No app resolves the PDF intent yet, so the tap only shows the install suggestion toast.
        assertEquals(context.getString(R.string.suggestion_pdf_app_install), ShadowToast.getTextOfLatestToast())
        val pdf = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(AppHost.server.url + "/realtime/pdf/n003-furikae.pdf"), "application/pdf")
        // Registering a ResolveInfo for exactly this intent makes the package manager report a PDF
        // viewer, so the same tap now starts it.
        shadowOf(context.packageManager).addResolveInfoForIntent(pdf, ResolveInfo().apply { activityInfo = ActivityInfo() })
        tap(activity, "振替輸送のご案内")
        // filterEquals compares action, data, type, class, package and categories, but not extras.
        assertTrue(pdf.filterEquals(shadowOf(activity).nextStartedActivity))
        click(binding.topPageActiveFrame)
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        val page = AppHost.server.url + "/realtime/detail/n003.html"
        // The text must open with 運行情報 and a yyyy/MM/dd HH:mm time in parentheses plus a newline,
        // and must end with the message and the detail page URL. text is passed as the assertion
        // message, so a failure prints it.
        assertTrue(text, Regex("^運行情報\\(\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d\\)\n").containsMatchIn(text) && text.endsWith("車両点検のため、中央〜大和橋間で列車に遅れが出ています。\n$page"))
        click(binding.titleText)
        // The title opens the train location page. Its WebView is checked by the last URL it
        // loaded, the tid_html path for n003.
        assertTrue(top(activity) is TIDWebViewFragment)
        val web = find(top(activity).requireView()) { it is WebView } as WebView
        assertEquals(AppHost.server.url + "/realtime/tid_html/n003", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun trafficPushOpensTheLineDetailWhoseDetailPageLinkShowsWithoutPdfLinks() {
        // Marked here because this test launches with its own intent instead of going through
        // launch().
        TutorialStore.markTutorialShown(context)
        val activity = AppHost.launch(LineInfoDetailIntentAction.createIntent(context, "n005", 0)).get()
        assertTrue(top(activity) is LineInfoDetailFragment)
        assertTrue(pageTexts(activity).containsAll(listOf("京都線", "平常通り運転しています。")))
        click(top(activity).requireView().findViewById<ViewGroup>(R.id.frame2).getChildAt(12)) // the detail page link
        // Without PDF links, the detail link is shown. Its click starts a view of the detail page
        // with the #tran fragment, and only the data URI is compared.
        assertEquals(Uri.parse(AppHost.server.url + "/realtime/detail/n005.html#tran"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun registeredLinesEmptyStateRegistersLinesAndListsOnlyThem() {
        val activity = launch()
        tap(activity, "登録路線の運行情報", activity.window.decorView)
        assertTrue(top(activity) is RegisteredLineInfoShowFragment)
        tap(activity, "路線の登録")
        assertTrue(top(activity) is RouteRegistrationFragment)
        // The registration page's 奈良線 row registers that line. The effects are checked after going
        // back.
        tap(activity, "奈良線")
        back(activity)
        // n003 is 奈良線's code, as the detail test's texts show. The server's push lines and the
        // local store must both hold it alone.
        assertEquals(listOf("n003"), postedLines())
        assertEquals(listOf("n003"), registeredLines())
        assertTrue(top(activity) is RegisteredLineInfoShowFragment)
        assertEquals(listOf("奈良線"), lineNames(activity))
        // The top list's row of a registered line opens the registered lines' status.
        back(activity)
        tap(activity, "奈良線", activity.findViewById(R.id.operation_state_list))
        assertTrue(top(activity) is RegisteredLineInfoShowFragment)
    }

    @Test
    fun registrationStopsAtTenLinesAndPostsThemAndRemovals() {
        val activity = launch()
        tap(activity, "全線の運行情報", activity.window.decorView)
        tap(activity, "路線の登録")
        // The first 路線の登録 opens the registered routes list; the second taps that page's own 路線の登録
        // to reach the full route list.
        tap(activity, "路線の登録")
        // findViewHolderForAdapterPosition returns null for rows not laid out. The !! in the next
        // step therefore relies on the tall test screen laying out rows up to position 11. Eleven
        // rows are clicked, and the eleventh meets the ten-line toast.
        val list = top(activity).requireView().findViewById<RecyclerView>(R.id.all_route_list)
        (1..11).forEach { click(list.findViewHolderForAdapterPosition(it)!!.itemView) }
        assertEquals("登録できるのは10件までです", ShadowToast.getTextOfLatestToast())
        back(activity)
        // Ten lines are posted, not eleven, and the same ten are stored locally in the same order.
        assertEquals(10, postedLines().size)
        assertEquals(postedLines(), registeredLines())
        assertTrue(top(activity) is RegisteredRouteListFragment)
        // findViewById returns the first garbage icon in view order, so the first registered route
        // is deleted once the dialog's positive button is pressed.
        click(top(activity).requireView().findViewById(R.id.item_registered_train_list_garbage_icon))
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        back(activity)
        // After going back, nine lines remain on the server, in the local store and among the push
        // lines saved in MySetting.
        assertEquals(9, postedLines().size)
        assertEquals(postedLines(), registeredLines())
        assertEquals(postedLines(), MySettingConverter.loadMySetting(context).myTrainSettings.filter { it.isPushFlag }.map { it.lineCode })
    }

    @Test
    fun pushLevelDaysAndHoursArePostedOnLeaving() {
        val activity = launch()
        tap(activity, "全線の運行情報", activity.window.decorView)
        tap(activity, "設定")
        // Rows 7 and 8 are the day and hour rows (fragment_setting gives them no text).
        val rows = (top(activity).requireView() as ViewGroup).getChildAt(0) as ViewGroup
        click(rows.findViewById(R.id.notification_level_low))
        click(rows.getChildAt(7))
        assertTrue(top(activity) is DayOfWeekSettingFragment)
        // Tapping 日曜日 turns Sunday off, as the posted week_setting later shows.
        tap(activity, "日曜日")
        back(activity)
        assertTrue(top(activity) is SettingFragment)
        click(rows.getChildAt(8))
        assertTrue(top(activity) is HourOfDaySettingFragment)
        tap(activity, "5時台")
        back(activity)
        // The second back leaves the settings page for the all-lines list. The server and the
        // local store are checked only after this leave.
        back(activity)
        assertTrue(top(activity) is AllLineInfoShowFragment)
        val posted = AppHost.server.settings(UuidStore.getUuid(context))!!
        assertEquals(NotificationLevel.LOW.id, posted["notification_level"].asInt)
        assertEquals(false, posted.getAsJsonObject("week_setting")["sun"].asBoolean)
        // Saturday and 6h must still be true, which shows each tap changed only its own entry.
        assertEquals(true, posted.getAsJsonObject("week_setting")["sat"].asBoolean)
        assertEquals(false, posted.getAsJsonObject("hour_setting")["5h"].asBoolean)
        assertEquals(true, posted.getAsJsonObject("hour_setting")["6h"].asBoolean)
        // The same choices must also be saved locally through MySettingConverter.
        val stored = MySettingConverter.loadMySetting(context)
        assertEquals(NotificationLevel.LOW, stored.notificationLevel)
        assertTrue(!stored.dayOfWeekSetting.isSun && stored.dayOfWeekSetting.isSat && !stored.hourOfDaySetting.isHour5 && stored.hourOfDaySetting.isHour6)
    }

    @Test
    fun eventPushAndProfileArePostedOnLeaving() {
        val activity = launch()
        // Searched from the decor view, because the drawer item lies outside the page.
        tap(activity, "お知らせの設定", activity.window.decorView)
        assertTrue(top(activity) is EventSettingFragment)
        val page = top(activity).requireView()
        // This item turns event notices off. The posted notification_event of 0 and the stored
        // flag confirm it, while hiking stays on.
        click(page.findViewById(R.id.event_setting_notification_setting))
        click(page.findViewById(R.id.hiking_information_setting_user_info_item_sex))
        // The sex dialog is the latest one shown; its female option sets the profile's gender.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_sex_female))
        click(page.findViewById(R.id.hiking_information_setting_user_info_item_birth_year))
        val yearDialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The picker's value is an offset from 1930, so 1985 - 1930 = 55 selects 1985, which the
        // page then shows as 1985年.
        yearDialog.findViewById<NumberPicker>(R.id.dialog_year_picker)!!.value = 1985 - 1930
        click(yearDialog.getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(pageTexts(activity).containsAll(listOf("女性", "1985年")))
        back(activity)
        val user = AppHost.server.settings(UuidStore.getUuid(context))!!.getAsJsonObject("user")
        assertEquals("female", user["gender"].asString)
        assertEquals(1985, user["birth_year"].asInt)
        assertEquals(0, user["notification_event"].asInt)
        assertEquals(1, user["notification_hiking"].asInt)
        with(UserInfoStore.loadUserInfo(context)) {
            assertTrue(birthYear == 1985 && genderType == GenderType.FEMALE && !isEnabledEventNotification && isEnabledHikingNotification)
        }
        // After the single back, pageController's back stack is empty.
        assertTrue(activity.pageController.isBackStackEmpty)
    }
}
