package jp.co.pridatia.portal.util.binding

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.util.PageController

object ActivityUtils {

    /**
     * The page controller of the hosting BaseActivity; null for any other activity or none.
     */
    @JvmStatic
    fun getPageController2(activity: FragmentActivity?): PageController? =
        (activity as? BaseActivity)?.pageController

    /**
     * Hides the soft keyboard from the view that has the focus, if any.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
