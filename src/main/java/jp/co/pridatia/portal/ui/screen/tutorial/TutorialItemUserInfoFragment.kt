/*
 * Last tutorial page, which uses its own layout and turns the policy link text into styled text.
 * It offers two choices: open event settings and close the tutorial, or just close the tutorial.
 * Both the link text and the separate link view open the policy in a web view dialog.
 */
package jp.co.pridatia.portal.ui.screen.tutorial

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.screen.event.EventSettingFragment

class TutorialItemUserInfoFragment : TutorialItemFragment() {

    companion object {
        val NAME = TutorialItemUserInfoFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(type: TutorialType): TutorialItemFragment =
            TutorialItemUserInfoFragment().apply {

                val bundle = Bundle()
                bundle.putSerializable(TutorialItemFragment.BUNDLE_KEY_TUTORIAL_TYPE, type)

                arguments = bundle
            }
    }

    /**
     * super is not called, so the base class's image, title and message binding is skipped;
     * USER_INFO has no such ids anyway.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val linkText = view.findViewById<TextView>(R.id.tutorial_policy_link_text)
        // The layout's text is parsed as HTML. The overload that takes a flag exists only from API
        // 24, so older devices use the deprecated one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            @Suppress("DEPRECATION")
            linkText.text = Html.fromHtml(linkText.text.toString())
        } else {
            linkText.text = Html.fromHtml(linkText.text.toString(), Html.FROM_HTML_MODE_LEGACY)
        }

        linkText.setOnClickListener({
            showPolicyDialog()
        })

        view.findViewById<View>(R.id.tutorial_policy_link).setOnClickListener({
            showPolicyDialog()
        })

        view.findViewById<View>(R.id.tutorial_user_setting_edit).setOnClickListener({
            // Adds the settings page first and then hides the tutorial, both through the same page
            // controller.
            pageController.run {
                addPage(EventSettingFragment.newInstance())
                hideTutorial()
            }
        })

        view.findViewById<View>(R.id.tutorial_user_setting_not_edit).setOnClickListener({
            pageController.hideTutorial()
        })
    }

    /**
     * Requires a BaseActivity host. The dialog title is the menu policy string. Its target is the
     * tutorial, as this page lives in the tutorial's own fragment manager.
     */
    private fun showPolicyDialog() {
        (activity as BaseActivity).showWebViewDialog(
            requireParentFragment(),
            jp.co.pridatia.portal.constant.Url.POLICY_URL,
            R.string.menu_item_policy
        )
    }

    @LayoutRes
    override fun getLayoutResId(): Int {
        return R.layout.fragment_tutorial_item_user_info
    }
}
