/*
 * Shows the notification settings screen. onCreate builds a SettingFragmentViewModel from the
 * hosting activity's page controller and the inherited mEditedMySetting, and onCreateView binds
 * that model to the inflated layout. updateEditedMySetting reads the switch and radio-button state
 * back into mEditedMySetting. After a successful server response the screen goes back one page.
 * The lifecycle runs onCreate before onCreateView, so the model exists before the layout is bound
 * to it.
 */
package jp.co.pridatia.portal.ui.screen.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.databinding.SettingBinding
import jp.co.pridatia.portal.constant.NotificationLevel
import jp.co.pridatia.portal.infra.remote.model.ServerResponseWithSerial
import jp.co.pridatia.portal.ui.screen.BaseActivity

/**
 * 設定画面のフラグメントです。
 */
class SettingFragment : BaseSettingFragment() {

    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var settingFragmentViewModel: SettingFragmentViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.setTitle(R.string.title_setting)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the hosting activity is not a BaseActivity.
        val pageController = (activity as BaseActivity).pageController
        settingFragmentViewModel = SettingFragmentViewModel(this, pageController, mEditedMySetting)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_setting, container, false)

        // bind returns null when the layout is not a data-binding layout. The ?. then skips the
        // assignment and the view stays unbound.
        val binding = DataBindingUtil.bind<SettingBinding>(rootView)
        binding?.viewModel = settingFragmentViewModel

        return rootView
    }

    override fun onSuccess(data: ServerResponseWithSerial) {
        super.onSuccess(data)
        // Leaves this screen only after the server call succeeds, so a failed call keeps the user
        // on the edited values.
        mPageController.backPage()
    }

    override fun updateEditedMySetting() {
        super.updateEditedMySetting()

        // With the switch off the level is always NONE, whatever radio button is checked. With the
        // switch on, fromCheckbox maps the checked radio-button id back to a level.
        val levelId = when (settingFragmentViewModel.isNotificationSwitchChecked.get()) {
            true -> NotificationLevel.fromCheckbox(settingFragmentViewModel.checkedNotificationLevelButton.get()).id
            false -> NotificationLevel.NONE.id
        }
        mEditedMySetting.setNotificationLevel(levelId)
    }


    /**
     * Takes no arguments because all screen state comes from the inherited edited setting.
     */
    companion object {
        @JvmStatic
        fun newInstance(): SettingFragment = SettingFragment()
    }
}
