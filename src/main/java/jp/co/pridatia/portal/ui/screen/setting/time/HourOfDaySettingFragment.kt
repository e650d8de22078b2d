/*
 * Presents the hour-of-day setting as one RecyclerView list driven by HourOfDaySettingListAdapter,
 * which is built in onCreate from mEditedMySetting.hourOfDaySetting and attached in onCreateView.
 * When updateEditedMySetting runs, the adapter's hourOfDaySetting is written back into
 * mEditedMySetting, and after a successful server response the screen goes back one page.
 */
package jp.co.pridatia.portal.ui.screen.setting.time

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.ServerResponseWithSerial
import jp.co.pridatia.portal.ui.screen.setting.BaseSettingFragment

class HourOfDaySettingFragment : BaseSettingFragment() {

    private lateinit var listAdapter: HourOfDaySettingListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // listAdapter is lateinit and is only assigned here when a context exists; onCreateView
        // and updateEditedMySetting both read it, so they rely on this having run first.
        context?.let { nonNullContext: Context ->
            listAdapter = HourOfDaySettingListAdapter(nonNullContext, mEditedMySetting.hourOfDaySetting)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mToolbarHelper.setTitle(R.string.title_time_setting)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(
            R.layout.fragment_hour_of_day_setting, container, false) as RecyclerView
        rootView.adapter = listAdapter
        rootView.layoutManager = LinearLayoutManager(rootView.context)
        // The 1 is the vertical orientation constant, so a divider is drawn between stacked rows.
        rootView.addItemDecoration(
            DividerItemDecoration(rootView.context, 1))

        return rootView
    }

    override fun onSuccess(data: ServerResponseWithSerial) {
        super.onSuccess(data)

        mPageController.backPage()
    }

    override fun updateEditedMySetting() {
        super.updateEditedMySetting()

        mEditedMySetting.hourOfDaySetting = listAdapter.hourOfDaySetting
    }

    companion object {
        @JvmStatic
        fun newInstance(): HourOfDaySettingFragment {
            return HourOfDaySettingFragment()
        }
    }
}
