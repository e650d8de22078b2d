/*
 * Configures a Toolbar and its root view: navigation icon and click, optional buttons looked up by
 * id inside the toolbar, title, background and visibility. The drawer icon follows a Boolean
 * stream from ExpressNotificationStorage, wrapped as LiveData. addDrawerNavigationIcon sets the
 * icon from the current stored flag and then observes that LiveData with the activity as lifecycle
 * owner. Every navigation change goes through initNavigation, which removes that observer so a
 * later stream value cannot replace a back or custom icon.
 */
package jp.co.pridatia.portal.ui.util;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.Observer;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.top.listener.BackKeyListener;
import jp.co.pridatia.portal.ui.screen.BaseActivity;
import jp.co.pridatia.portal.util.ExpressNotificationStorage;

public class ToolbarHelper {

	/**
	 * Built once per helper and only affects the toolbar while mObserver is attached.
	 */
	private final LiveData<Boolean> mNavigationIconLiveData;
	private final BaseActivity mActivity;
	private Toolbar mToolbar;
	private final View mRoot;

	public ToolbarHelper(BaseActivity activity, Toolbar toolbar, View root) {
		this.mActivity = activity;
		this.mToolbar = toolbar;
		this.mRoot = root;
		mNavigationIconLiveData = LiveDataReactiveStreams.fromPublisher(new ExpressNotificationStorage(activity).observeExpressNotification());
	}

	public void addBackIcon() {
		if (mActivity == null) {
			return;
		}

		initNavigation(
				R.drawable.icon_back,
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The click is forwarded only when the current page implements
						// BackKeyListener; otherwise it does nothing.
						if (mActivity.getPageController().getCurrentPage() instanceof BackKeyListener) {
							((BackKeyListener) mActivity.getPageController().getCurrentPage()).onBackKeyPressed();
						}
					}
				}
		);
	}

	public void addBackIcon(View.OnClickListener listener) {
		initNavigation(R.drawable.icon_back, listener);
	}

	public void addCloseButton(View.OnClickListener listener) {
		View closeButton = mToolbar.findViewById(R.id.toolbar_close_button);
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(listener);
	}

	public void addCustomIcon(@DrawableRes int resId, View.OnClickListener listener) {
		initNavigation(resId, listener);
	}

	public void addCustomTextButton(@StringRes int resId, View.OnClickListener listener) {
		TextView customButton = mToolbar.findViewById(R.id.toolbar_custom_text_button);
		customButton.setText(resId);
		customButton.setVisibility(View.VISIBLE);
		customButton.setOnClickListener(listener);
	}

	public void addDrawerNavigationIcon() {
		if (mActivity == null) {
			return;
		}

		// true selects icon_menu and false selects icon_menu_notification, the same mapping
		// mObserver uses for later values.
		int iconRes = new ExpressNotificationStorage(mActivity).isExpressNotification() ? R.drawable.icon_menu : R.drawable.icon_menu_notification;

		initNavigation(
				iconRes,
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mActivity.drawerToggle();
					}
				}
		);

		// Must follow initNavigation, which removes mObserver; reversing the order would leave the
		// icon unobserved.
		mNavigationIconLiveData.observe(mActivity, mObserver);
	}

	public void addFilterButton(View.OnClickListener listener) {
		View filterImageButton = mToolbar.findViewById(R.id.toolbar_filter_button);
		filterImageButton.setVisibility(View.VISIBLE);
		filterImageButton.setOnClickListener(listener);
	}

	public void addRefreshButton(View.OnClickListener listener) {
		View refreshImageButton = mToolbar.findViewById(R.id.toolbar_refresh_button);
		refreshImageButton.setVisibility(View.VISIBLE);
		refreshImageButton.setOnClickListener(listener);
	}

	public int getHeight() {
		return mToolbar.getHeight();
	}

	public String getTitle() {
		return mToolbar.getTitle().toString();
	}

	public void hideCloseButton() {
		View closeButton = mToolbar.findViewById(R.id.toolbar_close_button);
		closeButton.setVisibility(View.GONE);
	}

	public void hideCustomTextButton() {
		TextView buttonTextView = mToolbar.findViewById(R.id.toolbar_custom_text_button);
		buttonTextView.setVisibility(View.GONE);
	}

	public void hideFilterButton() {
		View filterImageButton = mToolbar.findViewById(R.id.toolbar_filter_button);
		filterImageButton.setVisibility(View.GONE);
	}

	public void hideRefreshButton() {
		View refreshImageButton = mToolbar.findViewById(R.id.toolbar_refresh_button);
		refreshImageButton.setVisibility(View.GONE);
	}

	public void setBackground(@DrawableRes int resId) {
		mToolbar.setBackgroundResource(resId);
	}

	public void setTitle(@StringRes int titleId) {
		mToolbar.setTitle(titleId);
	}

	public void setTitle(String title) {
		mToolbar.setTitle(title);
	}

	public void setVisibility(boolean isVisible) {
		// Hides the root view rather than only the toolbar, and GONE releases its layout space.
		mRoot.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}


	/**
	 * Updates the drawer icon whenever the notification stream emits, for as long as it is
	 * attached.
	 */
	private final Observer<Boolean> mObserver = exists -> {
		int iconRes = exists ? R.drawable.icon_menu : R.drawable.icon_menu_notification;
		mToolbar.setNavigationIcon(iconRes);
	};

	private void initNavigation(@DrawableRes int resId, View.OnClickListener listener) {
		// With no activity, every navigation setup becomes a no-op, including the overloads that
		// take a listener.
		if (mActivity == null) {
			return;
		}

		mToolbar.setNavigationIcon(resId);
		mToolbar.setNavigationOnClickListener(listener);

		// Detaches the drawer icon updater so that any icon set here stays in place.
		mNavigationIconLiveData.removeObserver(mObserver);
	}

}
