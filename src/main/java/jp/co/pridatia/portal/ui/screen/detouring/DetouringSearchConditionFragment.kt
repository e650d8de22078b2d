/*
 * Shows a page where the user picks whether detour routes are sorted by time or by transfer count,
 * and can report that choice back to a target fragment. newInstance puts the starting sort type
 * and the setting button's title into the arguments and registers the caller as target fragment.
 * onCreateView reads the type and wires the two rows. onActivityCreated runs after it and builds
 * the toolbar, whose setting button hands the current selectedType to the listener and closes the
 * page.
 */
package jp.co.pridatia.portal.ui.screen.detouring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.constant.DetourSortType
import jp.co.pridatia.portal.ui.screen.BaseFragment

/**
 * 迂回ルート設定画面
 */
class DetouringSearchConditionFragment : BaseFragment() {

    companion object {
        private const val BUNDLE_SETTING_BUTTON_TITLE = "bundle_setting_button_title"
        private const val BUNDLE_SELECTED_TYPE = "bundle_selected_type"

        /**
         * settingButtonTitle is a string resource id. targetFragment should implement
         * DetouringSearchConditionListener; otherwise the setting button only closes the page.
         */
        fun newInstance(type: DetourSortType?, settingButtonTitle: Int, targetFragment: Fragment? = null) = DetouringSearchConditionFragment().apply {
            arguments = Bundle().apply {
                putSerializable(BUNDLE_SELECTED_TYPE, type)
                putInt(BUNDLE_SETTING_BUTTON_TITLE, settingButtonTitle)
            }
            setTargetFragment(targetFragment, 0)
        }
    }

    private val settingButtonTitle: Int? by lazy { arguments?.getInt(BUNDLE_SETTING_BUTTON_TITLE) }
    /**
     * Null when no target fragment is set or it does not implement the listener, in which case the
     * safe call in the setting button skips the report.
     */
    private val listener: DetouringSearchConditionListener? by lazy { targetFragment as? DetouringSearchConditionListener }
    private lateinit var selectedType: DetourSortType

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ここでツールバー初期化
        mToolbarHelper.apply {
            setTitle(R.string.search_condition)
            addCustomIcon(R.drawable.icon_close) { mPageController.backPage() }

            // ボタン名が設定されている場合に設定ボタン追加
            settingButtonTitle?.let {
                addCustomTextButton(it) {
                    listener?.onFinishSetting(selectedType)
                    mPageController.backPage()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_detouring_search_condition, container, false)

        val radioTime = view.findViewById<RadioButton>(R.id.radio_time)
        val radioTransfer = view.findViewById<RadioButton>(R.id.radio_transfer_count)

        // A missing or non-DetourSortType argument falls back to TIME, so newInstance(null, ...)
        // opens with the time row checked.
        selectedType = (arguments?.getSerializable(BUNDLE_SELECTED_TYPE) as? DetourSortType) ?: DetourSortType.TIME
        radioTime.isChecked = selectedType == DetourSortType.TIME
        radioTransfer.isChecked = selectedType == DetourSortType.TRANSFER

        // Both buttons are set by hand on each row tap, so exactly one stays checked and matches
        // selectedType, which the setting button reads later.
        view.findViewById<View>(R.id.search_condition_time).setOnClickListener {
            radioTime.isChecked = true
            radioTransfer.isChecked = false
            selectedType = DetourSortType.TIME
        }
        view.findViewById<View>(R.id.search_condition_transfer_count).setOnClickListener {
            radioTime.isChecked = false
            radioTransfer.isChecked = true
            selectedType = DetourSortType.TRANSFER
        }

        return view
    }

}
