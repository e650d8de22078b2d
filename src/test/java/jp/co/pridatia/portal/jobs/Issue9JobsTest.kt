package jp.co.pridatia.portal.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.AppHost
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.LineInfoDetailBaseBinding
import jp.co.pridatia.portal.infra.local.handler.RMTrainDataHandler
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.line.info.AllLineInfoShowFragment
import jp.co.pridatia.portal.ui.screen.line.info.RegisteredLineInfoShowFragment
import jp.co.pridatia.portal.ui.screen.line.info.detail.LineInfoDetailFragment
import jp.co.pridatia.portal.ui.screen.line.location.TIDWebViewFragment
import jp.co.pridatia.portal.ui.screen.setting.SettingFragment
import jp.co.pridatia.portal.ui.screen.setting.train.RegisteredRouteListFragment
import jp.co.pridatia.portal.ui.screen.setting.train.RouteRegistrationFragment
import jp.co.pridatia.portal.util.TutorialStore
import jp.co.pridatia.portal.util.UuidStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Issue 9: line status lists, incident detail, registered lines and push settings (jobs 7-12). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class Issue9JobsTest {

    private val context get() = RuntimeEnvironment.getApplication()

    private fun launch(): BaseActivity {
        TutorialStore.markTutorialShown(context)
        return AppHost.launch().get()
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the view showing [text] on the page on top (or the row holding it) and lets the app settle. */
    private fun tap(activity: BaseActivity, text: String, root: View = top(activity).requireView()) {
        var view: View = find(root, text) ?: throw AssertionError("no \"$text\" in " + AppHost.texts(activity))
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        click(view)
    }

    private fun click(view: View) {
        view.performClick()
        AppHost.settle()
    }

    private fun back(activity: BaseActivity) {
        activity.onBackPressed()
        AppHost.settle()
    }

    private fun top(activity: BaseActivity) = activity.pageController.currentPage!!

    /** The texts the page on top shows, in view order. */
    private fun pageTexts(activity: BaseActivity, view: View = top(activity).requireView()): List<String> =
        if (!view.isShown) listOf() else (if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else listOf()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { pageTexts(activity, view.getChildAt(it)) } else listOf())

    private fun lineNames(activity: BaseActivity) = pageTexts(activity).filter { it.endsWith("線") }

    /** The lines the stand-in holds as this user's delay-push lines. */
    private fun postedLines() = AppHost.server.settings(UuidStore.getUuid(context))!!.getAsJsonArray("train_setting")
        .map { it.asJsonObject }.filter { it["notification_flag"].asBoolean }.map { it["ntj_line_code"].asString }

    private fun registeredLines() = RMTrainDataHandler.getRegisteredTrainDataList(context).map { it.routeId }

    @Test
    fun allLinesListShowsConditionsAndOpensDetailRegistrationAndSettings() {
        val activity = launch()
        tap(activity, "全線の運行情報", activity.window.decorView)
        assertTrue(top(activity) is AllLineInfoShowFragment)
        assertEquals(listOf("奈良線", "名古屋線", "京都線"), lineNames(activity))
        assertTrue(pageTexts(activity).containsAll(listOf("遅延", "中央〜大和橋", "車両点検", "平常運転")))
        tap(activity, "車両点検")
        assertTrue(top(activity) is LineInfoDetailFragment)
        back(activity)
        tap(activity, "路線の登録")
        assertTrue(top(activity) is RegisteredRouteListFragment)
        back(activity)
        tap(activity, "設定")
        assertTrue(top(activity) is SettingFragment)
    }

    @Test
    fun lineDetailShowsIncidentSharesItAndOpensLinks() {
        val activity = launch()
        tap(activity, "全線の運行情報", activity.window.decorView)
        tap(activity, "車両点検")
        val texts = pageTexts(activity)
        assertTrue(texts.containsAll(listOf("奈良線", "遅延", "中央〜大和橋", "車両点検", "車両点検のため、中央〜大和橋間で列車に遅れが出ています。")))
        val binding = DataBindingUtil.getBinding<LineInfoDetailBaseBinding>(top(activity).requireView())!!
        click(binding.topPageActiveFrame)
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        println(text)
        assertTrue(text.startsWith("運行情報(") && text.contains("車両点検のため、中央〜大和橋間で列車に遅れが出ています。\n" + AppHost.server.url))
        println(pageTexts(activity))
        click(binding.titleText)
        assertTrue(top(activity) is TIDWebViewFragment)
    }

    @Test
    fun registeredLinesEmptyStateRegistersLinesAndListsOnlyThem() {
        val activity = launch()
        tap(activity, "登録路線の運行情報", activity.window.decorView)
        assertTrue(top(activity) is RegisteredLineInfoShowFragment)
        tap(activity, "路線の登録")
        assertTrue(top(activity) is RouteRegistrationFragment)
        tap(activity, "奈良線")
        back(activity)
        assertEquals(listOf("n003"), postedLines())
        assertEquals(listOf("n003"), registeredLines())
        assertTrue(top(activity) is RegisteredLineInfoShowFragment)
        assertEquals(listOf("奈良線"), lineNames(activity))
    }

    @Test
    fun registrationStopsAtTenLinesAndPostsThem() {
        val activity = launch()
        tap(activity, "全線の運行情報", activity.window.decorView)
        tap(activity, "路線の登録")
        tap(activity, "路線の登録")
        val list = top(activity).requireView().findViewById<RecyclerView>(R.id.all_route_list)
        (1..11).forEach { click(list.findViewHolderForAdapterPosition(it)!!.itemView) }
        assertEquals("登録できるのは10件までです", ShadowToast.getTextOfLatestToast())
        back(activity)
        back(activity)
        assertEquals(10, postedLines().size)
        assertEquals(postedLines(), registeredLines())
    }
}
