/*
 * Abstract binding for the bottom sheet menu item layout. The static inflate methods build it from
 * R.layout.item_bottom_sheet_menu through ViewDataBinding, and a concrete subclass implements the
 * setters that fill the menu item and selected fields read back by the getters.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.top.BottomSheetMenuItem;

public abstract class BottomSheetMenuItemBinding extends ViewDataBinding {

    protected BottomSheetMenuItem menuItem;

    /**
     * Boxed, so it can hold null as well as true or false.
     */
    protected Boolean selected;

    protected BottomSheetMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static BottomSheetMenuItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component from DataBindingUtil, so callers need not supply
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetMenuItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        // The cast succeeds only if the binding built for this layout is a subclass of this type;
        // otherwise it throws ClassCastException.
        return (BottomSheetMenuItemBinding)ViewDataBinding.inflateInternal(inflater,
                R.layout.item_bottom_sheet_menu, root, attachToRoot, bindingComponent);
    }

    public abstract void setSelected(Boolean selected);

    public Boolean getSelected() {
        return selected;
    }

    public abstract void setMenuItem(BottomSheetMenuItem menuItem);

    public BottomSheetMenuItem getMenuItem() {
        return menuItem;
    }

}
