/*
 * Navigates between the fragment pages held in the main_contents container through one
 * FragmentManager. It also shows and hides a tutorial in a separate container. Each page
 * transaction is put on the back stack under the fragment's class name, and addPage also tags the
 * fragment with that name. The duplicate checks, addPageClearTop and backPage(clazz) all find
 * pages by that name. The web view pages are added on top of the current page, while addPage
 * replaces it.
 */
package jp.co.pridatia.portal.ui.util

import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.ui.screen.event.EventWebViewFragment
import jp.co.pridatia.portal.ui.screen.line.location.TIDWebViewFragment
import jp.co.pridatia.portal.ui.screen.menu.MenuWebViewFragment
import jp.co.pridatia.portal.ui.screen.tutorial.TutorialFragment

class PageController(private val fragmentManager: FragmentManager) {

    private enum class TransitionType {
        None,
        Bottom,
        Slide,
        Fade
    }

    // 最前面に表示されているフラグメント
    val currentPage: Fragment?
        get() = fragmentManager.findFragmentById(R.id.main_contents)

    val isBackStackEmpty: Boolean
        get() = fragmentManager.backStackEntryCount == 0

    /**
     * Returns false when the back stack is empty, even if a fragment is sitting in main_contents,
     * so the first page is never treated as a duplicate.
     */
    private fun isShown(c: Class<*>): Boolean {
        if (isBackStackEmpty) {
            return false
        }
        val fragment = currentPage ?: return false

        return TextUtils.equals(
            c.name,
            fragment.javaClass.name
        )
    }

    //URLを指定して画面が表示出来ているかどうかの判定
    private fun isShownMenuWebView(url: String): Boolean {
        if (!isShown(MenuWebViewFragment::class.java)) {
            return false
        }
        val fragment = currentPage
        // Compares the argument stored under "key_url" with url, so a page of the same class that
        // shows another URL still gets a new page stacked on top of it.
        return TextUtils.equals(
            fragment?.arguments?.getString("key_url"),
            url
        )
    }

    private fun setTransitionAnimation(
        transaction: FragmentTransaction,
        type: TransitionType
    ) {
        // The animations are passed in the order enter, exit, pop enter, pop exit. With Slide, for
        // example, the new page comes in from the right while the old one leaves to the left, and
        // on back the old page fades in as the popped one slides out to the right.
        when (type) {
            TransitionType.None -> {
                // Zero resource IDs mean no animation.
                transaction.setCustomAnimations(0, 0, 0, 0)
            }
            TransitionType.Bottom -> {
                transaction.setCustomAnimations(
                    R.anim.slide_in_from_bottom,
                    R.anim.slide_out_to_top,
                    R.anim.fade_in,
                    R.anim.slide_out_to_bottom
                )
            }
            TransitionType.Slide -> {
                transaction.setCustomAnimations(
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left,
                    R.anim.fade_in,
                    R.anim.slide_out_to_right
                )
            }
            TransitionType.Fade -> {
                transaction.setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.fade_out
                )
            }
        }
    }

    fun addEventWebViewPage(url: String?) {
        if (url == null || url.isEmpty()) {
            return
        }
        // An event page that is already on top reloads with the new URL instead of stacking a
        // second copy.
        if (isShown(EventWebViewFragment::class.java)) {
            // Webviewを読み込み直す
            (currentPage as EventWebViewFragment).load(url)
            return
        }
        val transaction = fragmentManager.beginTransaction()
        setTransitionAnimation(transaction, TransitionType.Slide)
        // add keeps the previous page in the container underneath, unlike the replace used in
        // addPage.
        transaction.add(
            R.id.main_contents,
            EventWebViewFragment.newInstance(url)
        )
        transaction.addToBackStack(EventWebViewFragment::class.java.name)
        transaction.commit()
    }

    fun addMenuWebViewPage(url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (isShownMenuWebView(url)) {
            return
        }
        val transaction = fragmentManager.beginTransaction()
        setTransitionAnimation(transaction, TransitionType.Slide)
        transaction.add(
            R.id.main_contents,
            MenuWebViewFragment.newInstance(url)
        )
        transaction.addToBackStack(MenuWebViewFragment::class.java.name)
        transaction.commit()
    }

    /**
     * 画面の戻りなし遷移処理
     *
     * @param fragment 追加対象のfragment
     */
    fun addPageClearTop(fragment: Fragment) {
        // Pops everything down to and including the newest entry named after this class, and does
        // so at once, so the isShown check in addPage sees the result. If no entry has that name,
        // nothing is popped.
        if (fragmentManager.backStackEntryCount != 0) {
            fragmentManager.popBackStackImmediate(
                fragment.javaClass.name,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
        // This calls the three-argument version with replaceIfShown false, so the new page is
        // added without animation.
        addPage(fragment, false)
    }

    fun addTIDWebViewPage(url: String, isRefresh: Boolean) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Unlike the other web view pages, there is no check for a page that is already shown, so
        // every call stacks a new page.
        val transaction = fragmentManager.beginTransaction()
        setTransitionAnimation(transaction, TransitionType.Slide)
        transaction.add(
            R.id.main_contents,
            TIDWebViewFragment.newInstance(url, isRefresh)
        )
        transaction.addToBackStack(TIDWebViewFragment::class.java.name)
        transaction.commit()
    }

    fun backPage() {
        // popBackStack is asynchronous, so currentPage may still return the old page right after
        // this call.
        fragmentManager.popBackStack()
    }

    fun clearBackStack(): FragmentManager {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // Running the pending transactions makes the emptied stack visible to the caller through
        // the returned manager.
        fragmentManager.executePendingTransactions()
        return fragmentManager
    }

    fun hideTutorial() {
        val transaction = fragmentManager.beginTransaction()
        val tutorialFragment =
            fragmentManager.findFragmentById(R.id.tutorial_fragment)
        if (tutorialFragment != null) {
            transaction.remove(tutorialFragment)
        }
        // commitAllowingStateLoss lets this run even after the state has been saved, and in that
        // case the change may not be restored.
        transaction.commitAllowingStateLoss()
    }

    fun removeCurrentPage() {
        fragmentManager.popBackStack()
    }

    fun showTutorial() {
        val transaction = fragmentManager.beginTransaction()
        val fragment = TutorialFragment.newInstance()
        // The tutorial is not put on the back stack, so the back key does not remove it.
        transaction.replace(
            R.id.tutorial_fragment,
            fragment,
            fragment.javaClass.name
        )
        transaction.commitAllowingStateLoss()
    }

    fun addPage(fragment: Fragment): Boolean {
        return addPage(fragment, true)
    }

    fun addPage(fragment: Fragment, animate: Boolean = true, replaceIfShown: Boolean = false): Boolean {
        if (isShown(fragment.javaClass)) {
            if (replaceIfShown) {
                // The pop is queued before the new transaction is committed, so it runs first and
                // the page is swapped instead of stacked twice.
                backPage()
            } else {
                return false
            }
        }
        val transaction = fragmentManager.beginTransaction()
        if (animate) {
            setTransitionAnimation(transaction, TransitionType.Slide)
        }
        transaction.replace(
            R.id.main_contents,
            fragment,
            fragment.javaClass.name
        )
        transaction.addToBackStack(fragment.javaClass.name)
        transaction.commit()
        return true
    }

    fun backPage(clazz: Class<*>): Fragment? {
        // Flag 0 pops the entries above the named one and keeps that entry. The lookup by tag only
        // works for fragments added through addPage, and because the pop is asynchronous it runs
        // before the pop is applied.
        fragmentManager.popBackStack(clazz.name, 0)
        return fragmentManager.findFragmentByTag(clazz.name)
    }
}
