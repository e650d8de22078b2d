package jp.co.pridatia.portal.util.binding

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import jp.co.pridatia.portal.ui.screen.BaseActivity
import jp.co.pridatia.portal.ui.util.PageController

object ActivityUtils {

    /**
     * The page controller of the activity when it is the app's BaseActivity, else null.
     */
    @JvmStatic
    fun getPageController2(activity: FragmentActivity?): PageController? =
        (activity as? BaseActivity)?.pageController

    /**
     * Hides the software keyboard from the activity's focused view.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }
}
