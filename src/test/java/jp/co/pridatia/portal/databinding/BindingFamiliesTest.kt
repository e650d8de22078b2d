/*
 * Inflates one bound layout from each family through DataBindingUtil and checks that it comes back
 * as its generated Impl class. It also checks that new data reaches the views. The fragment test
 * wires a real repository and navigator into a MyStationViewModel and adapter, the row test feeds
 * TopDelayInfoData parsed from JSON, and the widget test swaps ExpressNotificationItemViewModel
 * instances. Every change is followed by executePendingBindings, so the binding writes the views
 * before the asserts read them.
 */
package jp.co.pridatia.portal.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.ExpressNotificationTime
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationData
import jp.co.pridatia.portal.infra.remote.model.express.notification.ExpressNotificationRoute
import jp.co.pridatia.portal.infra.remote.model.line.info.LineStatus
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.repository.MyStationRepository
import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationAdapter
import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel
import jp.co.pridatia.portal.ui.screen.mystation.MyStationAdapter
import jp.co.pridatia.portal.ui.screen.mystation.MyStationNavigator
import jp.co.pridatia.portal.ui.screen.mystation.MyStationViewModel
import jp.co.pridatia.portal.ui.screen.top.TopDelayInfoData
import jp.co.pridatia.portal.util.ResourceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * One bound layout of each family, inflated through DataBindingUtil as its screen does: the
 * mapper hands out the layout's Impl, and a view model change reaches the views.
 */
@RunWith(RobolectricTestRunner::class)
class BindingFamiliesTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The AppTheme wrapper lets theme attributes that the layouts refer to resolve during
     * inflation.
     */
    private val context = ContextThemeWrapper(activity, R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun fragmentShowsTheStationsItsViewModelGains() {
        val repository = MyStationRepository(context)
        val navigator = MyStationNavigator(context, activity.supportFragmentManager, repository)
        val binding = DataBindingUtil.inflate<MyStationBinding>(inflater, R.layout.fragment_my_station, null, false)
        val viewModel = MyStationViewModel(repository, navigator)
        binding.viewModel = viewModel
        binding.adapter = MyStationAdapter(context, repository, navigator)
        binding.executePendingBindings()
        assertTrue(binding is FragmentMyStationBindingImpl)
        // The adapter is read back from the stationList view, so the binding must have placed the
        // given adapter there; it starts out holding an empty list.
        val adapter = binding.stationList.adapter as MyStationAdapter
        assertEquals(emptyList<MyStation>(), adapter.myStationList)

        val station = MyStation("1", "東京", "0", listOf("L1"), 0)
        // The station is added to the view model's existing list rather than assigned as a new
        // list, and it must still reach the adapter after the next bindings pass.
        viewModel.myStationList.add(station)
        binding.executePendingBindings()
        assertEquals(listOf(station), adapter.myStationList)
    }

    @Test
    fun itemShowsTheDataItIsGiven() {
        val binding = DataBindingUtil.inflate<TopDelayInfoBinding>(
            inflater, R.layout.row_top_operation_state_list_delay, null, false
        )
        assertTrue(binding is RowTopOperationStateListDelayBindingImpl)
        // With n01 and true, the row shows the cause text, the delayed message, icon_status02_top
        // and a visible cause layout. With n02 and false below, it shows the stop message and the
        // cause layout is gone.
        binding.setData(TopDelayInfoData(status("n01", "点検"), true))
        binding.executePendingBindings()
        assertEquals("点検", binding.causeText.text.toString())
        assertEquals(context.getString(R.string.delayed), binding.conditionMessageText.text.toString())
        assertEquals(R.drawable.icon_status02_top, shadowOf(binding.conditionIcon.drawable).createdFromResId)
        assertEquals(View.VISIBLE, binding.causeLayout.visibility)

        binding.setData(TopDelayInfoData(status("n02", "大雨"), false))
        binding.executePendingBindings()
        assertEquals("大雨", binding.causeText.text.toString())
        assertEquals(context.getString(R.string.stop), binding.conditionMessageText.text.toString())
        assertEquals(View.GONE, binding.causeLayout.visibility)
    }

    @Test
    fun widgetPassesItsViewModelToItsIncludes() {
        val binding = DataBindingUtil.inflate<ExpressNotificationItemBinding>(
            inflater, R.layout.widget_express_notification_item, null, false
        )
        assertTrue(binding is WidgetExpressNotificationItemBindingImpl)
        // The header joins departure and arrival with an arrow, and the route's 0900 and 1130 are
        // expected to show as 09:00 and 11:30.
        binding.viewModel = notificationViewModel("東京", "新大阪")
        binding.executePendingBindings()
        assertTrue(texts(binding.root).containsAll(listOf("東京 → 新大阪", "東京", "新大阪", "09:00", "11:30")))

        // The included layouts must show the new stations too, so the variable has to be passed
        // down into each include.
        binding.viewModel = notificationViewModel("名古屋", "京都")
        binding.executePendingBindings()
        assertTrue(texts(binding.root).containsAll(listOf("名古屋 → 京都", "名古屋", "京都")))
    }

    /**
     * Builds the LineStatus from JSON with Gson; only the condition code and the cause vary
     * between calls.
     */
    private fun status(condition: String, cause: String): LineStatus = Gson().fromJson(
        """{"ntj_line_code":"unknown","conditions":[{"ntj_condition_code":"$condition","section":"A〜B","cause":"$cause"}]}""",
        LineStatus::class.java
    )

    /**
     * The listener does nothing because these tests only read texts; position 0 and an empty
     * second list are all the item needs here.
     */
    private fun notificationViewModel(departure: String, arrival: String) = ExpressNotificationItemViewModel(
        object : ExpressNotificationAdapter.ExpressNotificationAdapterListener {
            override fun onClickDeleteIcon(data: ExpressNotificationData) {}
            override fun onClickExpressCautionText() {}
            override fun onClickIconDescription() {}
            override fun onClickNotificationTimeText(position: Int, notificationTime: ExpressNotificationTime) {}
            override fun onClickSwitch(position: Int, isChecked: Boolean) {}
        },
        ResourceHelper(context),
        ExpressNotificationData(
            ExpressNotificationRoute("1", departure, "2", arrival, "20240501", "0900", "1130", 0),
            emptyList()
        ),
        0
    )

    /**
     * Collects TextView texts depth-first in child order, including hidden views, so containsAll
     * checks what is present, not what is visible.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())
}
