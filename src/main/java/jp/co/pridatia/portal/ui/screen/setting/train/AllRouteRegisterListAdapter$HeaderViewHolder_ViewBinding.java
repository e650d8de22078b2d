/*
 * Binds the how-to-setting link in the adapter's header holder to its onClickHowToSetting method,
 * and removes that binding again in unbind.
 */
package jp.co.pridatia.portal.ui.screen.setting.train;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.pridatia.portal.R;

public class AllRouteRegisterListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private AllRouteRegisterListAdapter.HeaderViewHolder target;

    private View howToSettingLink;

    public AllRouteRegisterListAdapter$HeaderViewHolder_ViewBinding(AllRouteRegisterListAdapter.HeaderViewHolder target, View source) {
        this.target = target;
        View view;
        // Throws if the layout lacks this view; the description string names the bound method in
        // that error.
        view = Utils.findRequiredView(source, R.id.how_to_setting_link, "method 'onClickHowToSetting'");
        howToSettingLink = view;
        // The debouncing listener ignores repeated taps in quick succession before forwarding to
        // the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickHowToSetting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind is rejected; clearing the listener drops the last reference to the
        // holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        howToSettingLink.setOnClickListener(null);
        howToSettingLink = null;
    }
}
