package jp.co.pridatia.portal.jobs

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.AppHost
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.DestinationGuideRegistrationBaseBinding
import jp.co.pridatia.portal.databinding.MyStationBinding
import jp.co.pridatia.portal.infra.local.handler.RMMyStationHandler
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.mystation.DestinationGuideSettingSelectMyStationFragment
import jp.co.pridatia.portal.util.TutorialStore
import jp.co.pridatia.portal.util.UuidStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Issue 15: my stations (job 29), its limits and messages. */
@RunWith(RobolectricTestRunner::class)
class Issue15JobsTest {

    @Before
    fun fresh() = TutorialStore.markTutorialShown(RuntimeEnvironment.getApplication())

    @Test
    fun job29_myStations() {
        val activity = openMyStations()
        add(activity, "中央", "大和橋")
        // From the route map: the page's station link is taken over by the dialog.
        DataBindingUtil.getBinding<MyStationBinding>(page(activity).view!!)!!.emptyLayout.performClick()
        AppHost.settle()
        val map = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!
            .findViewById<WebView>(R.id.fragment_my_station_search_from_route_map_webview)
        assertEquals("file:///android_asset/mystation/sp.html", shadowOf(map).lastLoadedUrl)
        shadowOf(map).webViewClient.shouldOverrideUrlLoading(map, "file:///android_asset/mystation/sp.html?station_id=nS04")
        AppHost.settle()
        // The second station becomes an alighting station through its type spinner.
        val list = DataBindingUtil.getBinding<MyStationBinding>(page(activity).view!!)!!.stationList
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<Spinner>().single().setSelection(1)
        AppHost.settle()
        activity.onBackPressed()
        AppHost.settle()
        assertEquals(activity.getString(R.string.setting_complete), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("中央GETON", "大和橋GETOFF", "花園GETON"), RMMyStationHandler.getAllMyStationList().map { it.stationName + it.getMyStationType().stringValue })
        val stored = AppHost.server.settings(UuidStore.getUuid(activity))!!.getAsJsonArray("stations")
        assertEquals(listOf("nS01GETON", "nS03GETOFF", "nS04GETON"), stored.map { it.asJsonObject.let { s -> s["code"].asString + s["purpose"].asString } })
        // The destination guide's station picker now offers the my stations.
        drawer(activity, R.string.menu_item_destination_guide_registration_and_setting)
        DataBindingUtil.getBinding<DestinationGuideRegistrationBaseBinding>(page(activity).view!!)!!.registrationLayout.performClick()
        AppHost.settle()
        assertTrue(page(activity) is DestinationGuideSettingSelectMyStationFragment)
        assertTrue(AppHost.texts(activity).containsAll(listOf("中央", "大和橋")))
    }

    @Test
    fun limitsDuplicatesAndDelete() {
        val activity = openMyStations()
        add(activity, "中央")
        add(activity, "中央")
        assertEquals(activity.getString(R.string.my_station_search_duplicated), ShadowToast.getTextOfLatestToast())
        closeSearch(activity)
        // On a full list even a station already there reports the limit.
        add(activity, "東町", "大和橋", "中央")
        assertEquals(activity.getString(R.string.registered_limit, 3), ShadowToast.getTextOfLatestToast())
        closeSearch(activity)
        val list = DataBindingUtil.getBinding<MyStationBinding>(page(activity).view!!)!!.stationList
        assertEquals(3, list.adapter!!.itemCount)
        // Deleting asks first; yes removes the station.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) }.single { it is ImageView && it.hasOnClickListeners() }.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle()
        assertEquals(2, list.adapter!!.itemCount)
    }

    private fun openMyStations(): BaseActivity {
        val activity = AppHost.launch().get()
        drawer(activity, R.string.menu_item_my_station_registration_and_setting)
        return activity
    }

    /** Picks each station from the search dialog, opened by the add button. */
    private fun add(activity: BaseActivity, vararg stations: String) = stations.forEach {
        DataBindingUtil.getBinding<MyStationBinding>(page(activity).view!!)!!.contentLayout.performClick()
        AppHost.settle()
        click(activity, it)
    }

    private fun closeSearch(activity: BaseActivity) {
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        AppHost.settle()
    }

    private fun page(activity: BaseActivity) = activity.pageController.currentPage!!

    /** Clicks the drawer row showing the given title. */
    private fun drawer(activity: BaseActivity, title: Int) {
        val menu = activity.findViewById<RecyclerView>(R.id.drawer_menu)
        for (i in 0 until menu.adapter!!.itemCount) {
            menu.scrollToPosition(i)
            menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            menu.layout(0, 0, 800, 1600)
            val row = menu.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (find(row, activity.getString(title), true) != null) return row.performClick().let { AppHost.settle() }
        }
        error("no drawer row")
    }

    /** Clicks the first view showing the text (in an open dialog, else the activity), through its nearest clickable ancestor. */
    private fun click(activity: BaseActivity, text: String) {
        val roots = activity.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }
        var v: View? = (roots + activity.window.decorView).firstNotNullOfOrNull { find(it, text) } ?: error("no view $text")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        AppHost.settle()
    }

    private fun find(v: View, text: String, hidden: Boolean = false): View? {
        if (!hidden && !v.isShown) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text, hidden)?.let { return it }
        return null
    }
}
