/*
 * Fills the four view fields of an item-row holder from its layout and sets them back to null on
 * unbind.
 */
package jp.co.pridatia.portal.ui.screen.setting.train;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.pridatia.portal.R;

public class AllRouteRegisterListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AllRouteRegisterListAdapter.ViewHolder target;

    public AllRouteRegisterListAdapter$ViewHolder_ViewBinding(AllRouteRegisterListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or is not of the requested class, so a layout
        // mismatch fails when the holder is created rather than on first use.
        target.routeIcon = Utils.findRequiredViewAsType(source, R.id.all_route_list_route_icon, "field 'routeIcon'", ImageView.class);
        target.routeName = Utils.findRequiredViewAsType(source, R.id.all_route_list_route_name, "field 'routeName'", TextView.class);
        target.sectionName = Utils.findRequiredViewAsType(source, R.id.all_route_list_section_name, "field 'sectionName'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.all_route_list_checkbox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads into a local first so the field can be cleared before the holder's fields; a
        // second call throws because the field is already null.
        AllRouteRegisterListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.routeIcon = null;
        target.routeName = null;
        target.sectionName = null;
        target.checkBox = null;
    }
}
