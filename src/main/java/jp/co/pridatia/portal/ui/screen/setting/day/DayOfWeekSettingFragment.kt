/*
 * Shows a checklist of weekdays for the edited notification setting. onCreate builds an adapter
 * around mEditedMySetting's DayOfWeekSetting. onCreateView installs that adapter in a vertical
 * RecyclerView with dividers. updateEditedMySetting writes the adapter's setting back, and a
 * successful server response returns one page.
 */
package jp.co.pridatia.portal.ui.screen.setting.day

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

/**
 * 曜日設定画面のフラグメントです。
 */
class DayOfWeekSettingFragment : BaseSettingFragment() {

    /**
     * Assigned in onCreate, and only when a context is available.
     */
    private lateinit var listAdapter: DayOfWeekSettingListAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.setTitle(R.string.title_day_setting)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = context ?: return

        // The adapter receives the setting object itself, and its row listeners change that object
        // directly.
        listAdapter = DayOfWeekSettingListAdapter(context, mEditedMySetting.dayOfWeekSetting)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_day_of_week_setting, container, false)

        // The cast requires the layout's root element to be a RecyclerView.
        val rootRecyclerView = rootView as RecyclerView
        rootRecyclerView.adapter = listAdapter
        rootRecyclerView.layoutManager = LinearLayoutManager(rootRecyclerView.context)

        val divider = DividerItemDecoration(
            rootRecyclerView.context, DividerItemDecoration.VERTICAL
        )
        // Each call to onCreateView inflates a new view, so the divider is added once per view.
        rootRecyclerView.addItemDecoration(divider)

        return rootView
    }

    override fun onSuccess(data: ServerResponseWithSerial) {
        super.onSuccess(data)

        mPageController.backPage()
    }

    override fun updateEditedMySetting() {
        super.updateEditedMySetting()
        // Writes back the object handed to the adapter in onCreate, which its checkboxes have
        // already been updating.
        mEditedMySetting.dayOfWeekSetting = listAdapter.dayOfWeekSetting
    }


    companion object {
        @JvmStatic
        fun newInstance(): DayOfWeekSettingFragment = DayOfWeekSettingFragment()
    }

}
