/*
 * Binds a bottom-sheet menu item to a single ImageView, the layout root, by setting its image from
 * the item's icon resource. setMenuItem and invalidateAll set dirty bits and request a rebind.
 * executeBindings applies the icon whenever bit 0x1 or 0x4 is set.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.ui.screen.top.BottomSheetMenuItem;
import jp.co.pridatia.portal.util.binding.ImageViewUtils;

public class ItemBottomSheetMenuBindingImpl extends BottomSheetMenuItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // 0x1: menu item, 0x4: initial bind
    private long dirtyFlags = -1L;

    private final ImageView iconImage;

    public ItemBottomSheetMenuBindingImpl(DataBindingComponent component, View root) {
        // The layout maps one view, so bindings[0] is the root ImageView.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BottomSheetMenuItem menuItem = this.menuItem;

        // A null menu item leaves the resource id at 0, and 0 is still passed to
        // setImageResourceId.
        int menuItemIconRes = 0;

        if ((dirtyFlags & 0x5L) != 0L) {
            if (menuItem != null) {
                menuItemIconRes = menuItem.getIconRes();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewUtils.setImageResourceId(this.iconImage, menuItemIconRes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x4, which lies inside the 0x5 mask, forcing the icon to be
            // reapplied.
            this.dirtyFlags = 0x4 ;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Two variables are accepted, menuItem and selected; any other id returns false.
        if (BR.menuItem == variableId) {
            setMenuItem((BottomSheetMenuItem) value);
        }
        else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings does
     * not read it.
     */
    @Override
    public void setSelected(java.lang.Boolean Selected) {
        this.selected = Selected;
    }
    @Override
    public void setMenuItem(BottomSheetMenuItem MenuItem) {
        this.menuItem = MenuItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.menuItem);
        super.requestRebind();
    }

    private ItemBottomSheetMenuBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // No observable slots are reserved, matching onFieldChange, which always returns false.
        super(component, root, 0
        );
        this.iconImage = (ImageView) bindings[0];
        this.iconImage.setTag(null);
        setRootTag(root);
        // dirtyFlags was initialised to -1 before this body; invalidateAll narrows it to 0x4 for
        // the first bind.
        invalidateAll();
    }
}
