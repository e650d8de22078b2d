package jp.co.pridatia.portal

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import jp.co.pridatia.portal.ui.screen.BaseActivity
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import server.StubServer

/**
 * What the device does around the app that Robolectric leaves out, for the start and the job tests: the stand-in
 * server behind portal.baseUrl, the content providers the manifest declares (created at process start on a device),
 * a web browser to hand links to, launching the launcher activity, and letting the main looper and the background requests settle.
 */
object AppHost {

    val server: StubServer by lazy { StubServer.shared() }

    /** Starts the stand-in server, creates the manifest's content providers and installs a web browser. */
    fun start() {
        server
        val context = RuntimeEnvironment.getApplication()
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(context.packageManager).addActivityIfNotPresent(browser)
        shadowOf(context.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    /** Launches BaseActivity as the launcher does (or with the given intent) and lets it settle. */
    fun launch(intent: Intent? = null): ActivityController<BaseActivity> {
        start()
        val context = RuntimeEnvironment.getApplication()
        val launch = intent ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val controller = Robolectric.buildActivity(BaseActivity::class.java, launch).setup()
        launched.add(controller)
        settle()
        return controller
    }

    private val launched = mutableListOf<ActivityController<BaseActivity>>()

    /**
     * A test's rule: afterwards the activities it launched are left as a user leaves the app (paused, stopped,
     * destroyed), so their pages' one-minute refresh timers end with the test instead of answering into a later one.
     */
    val closing = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() = try {
                base.evaluate()
            } finally {
                launched.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
                launched.clear()
                settle(1)
            }
        }
    }

    /**
     * Runs the main looper until the requests on background threads have answered and nothing is left to do. On a slow
     * machine it goes on (up to 20 s more) until three steps in a row find no worker thread running and no work due
     * (a late answer still gets its layout pass and frames), so no answer lands after the test.
     */
    fun settle(seconds: Int = 3) {
        repeat(seconds * 10) { step() }
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20)
        var quiet = 0
        while (quiet < 3 && System.nanoTime() < end) {
            quiet = if (busy()) 0 else quiet + 1
            step()
        }
    }

    private fun step() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    private val workers = listOf("Rx", "OkHttp", "Picasso", "realm-async", "stub-server")

    /** Work is due on the main looper, a background looper holds a task due within 200 ms (Picasso's batch), or a worker thread runs. */
    private fun busy() = !shadowOf(Looper.getMainLooper()).isIdle || ShadowLooper.getAllLoopers().any { looper ->
        val next = shadowOf(looper).nextScheduledTaskTime.toMillis()
        looper != Looper.getMainLooper() && next != 0L && next - SystemClock.uptimeMillis() <= 200
    } || Thread.getAllStackTraces().keys.any { t -> t.state == Thread.State.RUNNABLE && workers.any { t.name.startsWith(it) } }

    /** Opens the drawer row showing the given title, as a tap on it does. */
    fun drawer(activity: Activity, title: Int) {
        val menu = activity.findViewById<RecyclerView>(R.id.drawer_menu)
        for (i in 0 until menu.adapter!!.itemCount) {
            menu.scrollToPosition(i)
            menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            menu.layout(0, 0, 800, 1600)
            val row = menu.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (row.hasOnClickListeners() && hasText(row, activity.getString(title))) return row.performClick().let { settle() }
        }
        error("no drawer row")
    }

    private fun hasText(v: View, text: String): Boolean =
        (v is TextView && v.text.toString() == text) || (v is ViewGroup && (0 until v.childCount).any { hasText(v.getChildAt(it), text) })

    /** The texts on screen, in view order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts shown in a view (a page, a dialog's window), in view order. */
    fun texts(view: View): List<String> = mutableListOf<String>().also { collect(view, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
