/*
 * Assigns BaseActivity's drawer layout and drawer menu list by looking up their IDs in a view
 * tree, and unbind clears them again. The one-argument constructor searches the activity's whole
 * decor view. findRequiredViewAsType fails when an ID is missing or the view has the wrong type.
 */
package jp.co.pridatia.portal.ui.screen;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.pridatia.portal.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.layout_drawer, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mDrawerMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.drawer_menu, "field 'mDrawerMenuRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        // Unbinding works only once: target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawerLayout = null;
        target.mDrawerMenuRecyclerView = null;
    }
}
