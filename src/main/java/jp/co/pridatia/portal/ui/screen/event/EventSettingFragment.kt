/*
 * Shows and edits the user's event settings: hiking and event notification switches, gender, birth
 * year, and a button for registering a route. onViewCreated fills each view from
 * mBaseMySetting.userInfo. The views then hold the edited state until updateEditedMySetting reads
 * them back into mEditedMySetting.userInfo. Gender and birth year are picked in dialogs, and only
 * one dialog is kept at a time in displayDialog. A successful server response closes this page
 * through mPageController.
 */
package jp.co.pridatia.portal.ui.screen.event

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.GenderType
import jp.co.pridatia.portal.infra.local.handler.RMTrainDataHandler
import jp.co.pridatia.portal.infra.remote.model.ServerResponseWithSerial
import jp.co.pridatia.portal.infra.remote.model.setting.UserInfo
import jp.co.pridatia.portal.ui.screen.BaseDialogFragment
import jp.co.pridatia.portal.ui.screen.setting.BaseSettingFragment
import jp.co.pridatia.portal.ui.screen.setting.train.RouteRegistrationFragment

/**
 * イベント設定画面
 */
class EventSettingFragment : BaseSettingFragment() {

    /**
     * The gender or birth-year dialog now on screen; it is null when none is open, so a new dialog
     * can replace the old one.
     */
    private var displayDialog: BaseDialogFragment? = null

    private lateinit var hikingNotificationCheckBox: CheckBox
    private lateinit var eventNotificationCheckBox: CheckBox

    /**
     * The displayed text is also the stored value: gender and birth year are parsed back from this
     * text when a dialog opens and when settings are saved.
     */
    lateinit var sexText: TextView
    lateinit var birthText: TextView
    private lateinit var routeRegisterButton: View

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbarHelper.setTitle(getString(R.string.title_event_setting))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event_setting, container, false)
    }

    /**
     * Checked on every resume, so the register button hides as soon as a route has been registered
     * on a page pushed on top of this one.
     */
    override fun onResume() {
        super.onResume()
        val context = this.context ?: return
        routeRegisterButton.visibility =
            if (RMTrainDataHandler.getRegisteredTrainDataList(context).isNotEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    override fun onSuccess(data: ServerResponseWithSerial) {
        super.onSuccess(data)
        // Leaves the settings page once the save call succeeds.
        mPageController.removeCurrentPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The whole row toggles the checkbox, not only the box itself.
        hikingNotificationCheckBox =
            view.findViewById(R.id.hiking_setting_notification_setting_cb)
        // 親コンテナ全体にクリックリスナーを設定
        view.findViewById<View>(R.id.hiking_setting_notification_setting)
            .setOnClickListener {
                // チェックボックスの状態（トグル）を切り替え
                hikingNotificationCheckBox.toggle()
            }
        hikingNotificationCheckBox.isChecked =
            mBaseMySetting.userInfo.isEnabledHikingNotification

        eventNotificationCheckBox =
            view.findViewById(R.id.event_setting_notification_setting_cb)
        // 親コンテナ全体にクリックリスナーを設定
        view.findViewById<View>(R.id.event_setting_notification_setting)
            .setOnClickListener {
                // チェックボックスの状態（トグル）を切り替え
                eventNotificationCheckBox.toggle()
            }
        eventNotificationCheckBox.isChecked =
            mBaseMySetting.userInfo.isEnabledEventNotification

        val sexText = view.findViewById<TextView>(
            R.id.hiking_information_setting_user_info_item_sex_text
        )
        // Gender is shown with the light text color when it is NONE.
        changeGenderText(sexText, mBaseMySetting.userInfo.genderType)
        this.sexText = sexText
        view.findViewById<View>(
            R.id.hiking_information_setting_user_info_item_sex
        ).setOnClickListener {
            dismissDialog()
            // The dialog's preselected gender comes from parsing the current label through
            // GenderType.from.
            displayDialog = SelectSexDialogFragment.newInstance(
                GenderType.from(view.context, this.sexText.text.toString()))
            // The listener is attached after show; onSelect updates the label and then closes the
            // dialog.
            displayDialog?.show(parentFragmentManager, null)
            (displayDialog as SelectSexDialogFragment).setListener(object : SelectSexDialogFragment.SelectSexDialogListener {
                override fun onSelect(genderType: GenderType) {
                    changeGenderText(this@EventSettingFragment.sexText, genderType)
                    dismissDialog()
                }
            })
        }

        birthText = view.findViewById<View>(
            R.id.hiking_information_setting_user_info_item_birth_year_text
        ) as TextView
        view.findViewById<View>(
            R.id.hiking_information_setting_user_info_item_birth_year
        ).setOnClickListener {
            dismissDialog()
            // The current label is passed in as the initial year, and that label may be the
            // not_set text.
            displayDialog = YearPickerDialogFragment.newInstance(birthText.text.toString())
            displayDialog?.show(parentFragmentManager, null)
            (displayDialog as YearPickerDialogFragment).setListener(object : YearPickerDialogFragment.YearPickerDialogListener {
                override fun onSelect(year: String?) {
                    changeText(birthText, year)
                    dismissDialog()
                }
            })
        }
        changeText(birthText, createBirthYearDisplayText(view.context, mBaseMySetting.userInfo.birthYear))

        routeRegisterButton = view.findViewById(R.id.route_register_button)
        routeRegisterButton.setOnClickListener {
            mPageController.addPage(RouteRegistrationFragment.newInstance(null))
        }
    }
     
    /**
     * Sets the label from type.resId and picks the color: light for NONE, normal for any other
     * gender. It does nothing while the fragment has no context.
     */
    fun changeGenderText(sexText: TextView, type: GenderType) {
        val context = this.context ?: return
        sexText.setText(type.resId)
        when (type) {
            GenderType.NONE -> {
                sexText.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary_light))
            }
            else -> {
                sexText.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
            }
        }
     }

    /**
     * テキストを変更する
     * @param text 設定内容
     */
    fun changeText(textView: TextView, text: String?) {
        val context = this.context ?: return
        // Null or empty text shows the not_set string in the light color, so an unset birth year
        // looks the same as an unset gender.
        if (TextUtils.isEmpty(text)) {
            textView.text = getString(R.string.not_set)
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary_light))
        } else {
            textView.text = text
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
        }
    }

    /**
     * ダイアログを削除する
     */
    fun dismissDialog() {
        displayDialog?.dismiss()
        displayDialog = null
    }

    /**
     * Rebuilds userInfo from what the views show now. If the fragment has no context, it returns
     * after super and leaves userInfo as super left it.
     */
    override fun updateEditedMySetting() {
        super.updateEditedMySetting()
        val context = this.context ?: return

        // The argument order is gender, birth year, event notification, then hiking notification.
        mEditedMySetting.userInfo = UserInfo(
            GenderType.from(context, sexText.text.toString()),
            createBirthYearSavedText(birthText.text.toString()),
            eventNotificationCheckBox.isChecked,
            hikingNotificationCheckBox.isChecked,
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(): EventSettingFragment {
            return EventSettingFragment()
        }
    }
}
