/*
 * Holds the observable state bound to the settings layout. The init block seeds it from the given
 * MySetting's notification level, and the switch and radio-button click handlers change it
 * afterwards. SettingFragment reads it back when rebuilding the edited setting. textColor and
 * notificationTitle are derived from isNotificationSwitchChecked, so both init and onClickSwitch
 * recompute them after that flag is set. The day-of-week and hour-of-day handlers push new screens
 * through the page controller. The setting-method handler opens a web view dialog through the
 * fragment's activity.
 */
package jp.co.pridatia.portal.ui.screen.setting

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.NotificationLevel
import jp.co.pridatia.portal.infra.remote.model.setting.MySetting
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.setting.day.DayOfWeekSettingFragment
import jp.co.pridatia.portal.ui.screen.setting.time.HourOfDaySettingFragment
import jp.co.pridatia.portal.ui.util.PageController

/**
 * 設定画面のViewModelです。
 */
class SettingFragmentViewModel(fragment: SettingFragment, pageController: PageController, mySetting: MySetting) {

    /**
     * Kept so the context and activity are resolved at call time. currentTextColor uses
     * requireContext, which throws if the fragment is not attached.
     */
    private val fragment = fragment
    private val pageController = pageController

    /**
     * Holds a resolved ColorInt. The title and description fields below hold resource ids instead.
     */
    val textColor = ObservableInt()  // スイッチがオフの場合はテキストの色が薄くなる
    val isNotificationSwitchChecked = ObservableBoolean() // 通知スイッチの状態
    val checkedNotificationLevelButton = ObservableInt() // 選択中の通知レベルのラジオボタン
    val notificationTitle = ObservableInt() // 通知を受け取るの出力テキスト
    val notificationLevelDescription = ObservableInt() // 通知レベルの出力テキスト


    /**
     * The switch state must be set first, because currentTextColor and getSwitchText both read it.
     */
    init {
        isNotificationSwitchChecked.set(mySetting.notificationLevel.isActivated)
        checkedNotificationLevelButton.set(mySetting.notificationLevel.checkbox)
        notificationLevelDescription.set(mySetting.notificationLevel.infoText)

        textColor.set(currentTextColor())
        notificationTitle.set(getSwitchText())
    }


    /**
     * 通知レベルに応じたラジオボタンから、infoText が紐付けられたリソースを取得します。
     */
    private fun getInfoText(level: Int) = when (level) {
        // Any id other than these three buttons falls back to NONE's text.
        R.id.notification_level_high -> NotificationLevel.HIGH.infoText
        R.id.notification_level_middle -> NotificationLevel.MIDDLE.infoText
        R.id.notification_level_low -> NotificationLevel.LOW.infoText
        else -> NotificationLevel.NONE.infoText
    }

    /**
     * 通知を受け取るタイトルのテキストを出力
     */
    private fun getSwitchText() =
            if (isNotificationSwitchChecked.get()) R.string.setting_on_text else R.string.setting_off_text

    /**
     * Returns whatever addPage reports, so the binding receives the navigation result.
     */
    fun onClickDayOfWeekSetting(): Boolean {
        val target = DayOfWeekSettingFragment.newInstance()
        return pageController.addPage(target)
    }

    fun onClickHourOfDaySetting(): Boolean {
        val target = HourOfDaySettingFragment.newInstance()
        return pageController.addPage(target)
    }

    /**
     * Updates the description together with the checked id so the text matches the selection. The
     * switch is untouched here, so picking a level while the switch is off still saves NONE.
     */
    fun onClickRadioButton(id: Int) {
        notificationLevelDescription.set(getInfoText(id))
        checkedNotificationLevelButton.set(id)
    }

    /**
     * 設定方法ボタン押下時の処理です。
     */
    fun onClickSettingMethod() {
        // Opens a fixed help page titled with R.string.method_setting.
        val webViewUrl = jp.co.pridatia.portal.constant.Url.HOW_TO_SETTING

        (fragment.activity as BaseActivity)
                .showWebViewDialog(fragment, webViewUrl, R.string.method_setting)
    }

    /**
     * スイッチを押下した際に発火して色, スイッチの情報を編集します。
     */
    fun onClickSwitch(checked: Boolean) {
        // The flag is set before the derived colour and title are recomputed from it.
        isNotificationSwitchChecked.set(checked)
        textColor.set(currentTextColor())
        notificationTitle.set(getSwitchText())
    }

    /**
     * switch の状態に応じて文字の色を決定します。
     * @return ColorInt をかえします。
     */
    private fun currentTextColor(): Int =
            if (isNotificationSwitchChecked.get()) {
                // Switch on gives the primary text colour, switch off gives the lighter variant.
                ContextCompat.getColor(fragment.requireContext(), R.color.text_color_primary)
            } else {
                ContextCompat.getColor(fragment.requireContext(), R.color.text_color_primary_light)
            }


}
