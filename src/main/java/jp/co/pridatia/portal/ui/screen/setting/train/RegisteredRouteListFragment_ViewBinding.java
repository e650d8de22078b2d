/*
 * Connects RegisteredRouteListFragment to its layout. It looks up the recycler view field and
 * wires the how-to-setting link and the register button to the fragment's click methods through
 * debouncing listeners; unbind reverses this and may be called only once.
 */
package jp.co.pridatia.portal.ui.screen.setting.train;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.pridatia.portal.R;

public class RegisteredRouteListFragment_ViewBinding implements Unbinder {
    private RegisteredRouteListFragment target;

    private View settingMethod;
    private View routeRegisterButton;

    public RegisteredRouteListFragment_ViewBinding(final RegisteredRouteListFragment target, View source) {
        this.target = target;
        View view;
        // Throws if the view is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.registered_route_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Each clickable view is kept in a field so that unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.registered_route_list_setting_method, "method 'onClickHowToSetting'");
        settingMethod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickHowToSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.route_register_button, "method 'onClickRouteRegisterButton'");
        routeRegisterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRouteRegisterButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisteredRouteListFragment target = this.target;
        // Listeners are removed and references set to null, so the binding holds neither the
        // fragment nor its views; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        settingMethod.setOnClickListener(null);
        settingMethod = null;
        routeRegisterButton.setOnClickListener(null);
        routeRegisterButton = null;
    }
}
