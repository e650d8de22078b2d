/*
 * Base class for screens hosted by BaseActivity. It links each fragment to the activity's shared
 * PageController and ToolbarHelper and to its back-to-top and detached-from-top callbacks.
 * Lifecycle order drives the calls: onAttach stores the listeners and reports detach-from-top
 * right away, and onActivityCreated resets the toolbar to its defaults. onResume applies the
 * subclass's drawer-lock choice, and onDestroyView unbinds views and then reports back-to-top.
 */
package jp.co.pridatia.portal.ui.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.top.listener.BackToTopListener;
import jp.co.pridatia.portal.top.listener.DetachedFromTopListener;
import jp.co.pridatia.portal.ui.util.PageController;
import jp.co.pridatia.portal.ui.util.ToolbarHelper;

public abstract class BaseFragment extends Fragment {

    public Context mContext;
    public PageController mPageController;
    protected ToolbarHelper mToolbarHelper;
    protected Unbinder mUnBinder;

    protected BackToTopListener mBackToTopListener;
    protected DetachedFromTopListener mDetachedFromTopListener;
    private AlertDialog mWebViewDialog;

    /**
     * Subclasses return true to keep the drawer locked closed while they are resumed. The default
     * leaves it usable.
     */
    protected boolean isNeedDrawerLock() {
        return false;
    }

    private void setBackToTopListener(BackToTopListener backToTopListener) {
        mBackToTopListener = backToTopListener;
    }

    private void setDetachedFromTopListener(DetachedFromTopListener detachedFromTopListener) {
        mDetachedFromTopListener = detachedFromTopListener;
    }

    /**
     * Each screen resets the toolbar background and hides the optional buttons, so buttons from a
     * previous screen do not carry over. This requires BaseActivity to have run initView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            mPageController = activity.getPageController();
            mToolbarHelper = activity.getToolbarHelper();

            mToolbarHelper.addDrawerNavigationIcon();
            mToolbarHelper.setBackground(R.color.colorPrimary);
            mToolbarHelper.hideRefreshButton();
            mToolbarHelper.hideCloseButton();
            mToolbarHelper.hideFilterButton();
            mToolbarHelper.hideCustomTextButton();
            mToolbarHelper.setVisibility(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

        // The listeners are assigned only when the host is a BaseActivity, and the detach callback
        // below uses them.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            setBackToTopListener(baseActivity);
            setDetachedFromTopListener(baseActivity);
        }
        // Runs on every attach, so each new screen closes the main fragment's delay route map
        // dialog.
        mDetachedFromTopListener.onDetachedFromTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // NOP
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        // Runs after unbinding and lets the activity refresh the main fragment when the back stack
        // is empty.
        mBackToTopListener.onBackToTop();
    }

    @Override
    public void onResume() {
        // Reapplied on every resume, so returning to a screen restores its own drawer lock state.
        super.onResume();
        ((BaseActivity) getActivity()).setDrawerLock(isNeedDrawerLock());
    }
}
