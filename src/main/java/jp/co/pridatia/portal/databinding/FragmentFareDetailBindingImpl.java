/*
 * Binds a RecyclerView of fare details to a FareDetailAdapter. setAdapter marks bit 1 and requests
 * a rebind, and executeBindings installs the adapter. Only on a full rebind (bit 2, set by
 * invalidateAll, which the constructor calls) does it also add a divider.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.ui.screen.transfer.detail.FareDetailAdapter;
import jp.co.pridatia.portal.util.binding.RecyclerViewUtils;

public class FragmentFareDetailBindingImpl extends jp.co.pridatia.portal.databinding.FareDetailBinding {

    /**
     * With no included layouts and no id-only views, mapBindings finds the two views by their
     * binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final FrameLayout frameContainer;
    private final RecyclerView fareList;
    /**
     * Bits: 1 is the adapter and 2 a full rebind. The -1 start value is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentFareDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the FrameLayout root and index 1 is the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentFareDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so nothing is observed and onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.fareList = (RecyclerView) bindings[1];
        this.fareList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 2 matches both masks in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than adapter returns false.
        if (BR.adapter == variableId) {
            setAdapter((FareDetailAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(FareDetailAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.pridatia.portal.ui.screen.transfer.detail.FareDetailAdapter adapter = this.adapter;
        // Mask 3 means either an adapter change or a full rebind installs the adapter.
        if ((dirtyFlags & 0x3L) != 0) {

            this.fareList.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only a full rebind adds the divider, so a later setAdapter call swaps the adapter
            // without adding another divider.
            RecyclerViewUtils.addDivider(this.fareList, true);
        }
    }
}
