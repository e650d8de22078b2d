/*
 * Launches the app through AppHost to check the first and later starts and the drawer. The
 * TutorialStore flag decides the start: unset, the tutorial fragment appears and the launch sets
 * the flag; set, the top screen's line status list shows. The drawer test rebuilds the expected
 * rows as one header slot per DrawerCategory followed by its items, so each list index is an
 * adapter position. It then opens every item that can open something and clears the back stack
 * between picks so each starts from the top screen.
 */
package jp.co.pridatia.portal.ui.screen

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.AppHost
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.drawer.DrawerCategory
import jp.co.pridatia.portal.ui.drawer.DrawerItem
import jp.co.pridatia.portal.ui.screen.tutorial.TutorialFragment
import jp.co.pridatia.portal.util.TutorialStore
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

/** The app starts from its launcher activity against the stand-in; every drawer item opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class AppStartTest {

    @get:Rule
    val closing = AppHost.closing

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun firstStartShowsTheTutorialOnceOverTheTopScreen() {
        val activity = AppHost.launch().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.tutorial_fragment) is TutorialFragment)
        // The launch itself records the tutorial as shown, so a second start would skip it.
        assertTrue(TutorialStore.isTutorialShown(context))
    }

    @Test
    fun laterStartShowsTheTopScreenWithTheLineStatusList() {
        TutorialStore.markTutorialShown(context)
        val activity = AppHost.launch().get()
        assertFalse(activity.supportFragmentManager.findFragmentById(R.id.tutorial_fragment) is TutorialFragment)
        val list = activity.findViewById<RecyclerView>(R.id.operation_state_list)
        // The list must be visible and hold at least one row.
        assertTrue(list.isShown && list.adapter!!.itemCount > 0)
        assertTrue(AppHost.texts(activity).any { it.contains(context.getString(R.string.nara)) })
    }

    @Test
    fun everyDrawerItemOpensItsPage() {
        TutorialStore.markTutorialShown(context)
        val activity = AppHost.launch().get()
        val menu = activity.findViewById<RecyclerView>(R.id.drawer_menu)
        // The null before each category marks its header row: categories of 3 and 2 items give 7
        // rows, with headers at positions 0 and 4.
        val rows = DrawerCategory.values().flatMap { listOf<DrawerItem?>(null) + it.items }
        // The count check guards the mapping from list index to adapter position used below.
        assertEquals(rows.size, menu.adapter!!.itemCount)
        rows.forEachIndexed { position, item ->
            if (item == null || item == DrawerItem.APP_TOP || item == DrawerItem.FOOTER) return@forEachIndexed
            // The drawer is opened each round because every pick must close it, as checked below.
            activity.drawerToggle()
            shadowOf(Looper.getMainLooper()).idle()
            // The !! fails if the row is not laid out; the tall screen set in @Config gives the
            // rows room.
            menu.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            AppHost.settle(1)
            val started = shadowOf(activity).nextStartedActivity
            // An item passes when it pushed a page or started another activity; reading
            // nextStartedActivity also removes that intent.
            assertTrue("$item opened nothing", activity.pageController.currentPage != null || started != null)
            assertFalse(activity.isDrawerOpen)
            // Clearing the back stack returns to the top screen so the next item is opened from
            // the same state.
            activity.pageController.clearBackStack()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
