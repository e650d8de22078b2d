/*
 * Binds a DirectNodeData item to a row: two plain views get the previous and next link colors as
 * backgrounds, and stationText shows the station name inserted into the common_transfer_direct
 * string. setData or invalidateAll sets a dirty bit and requests a rebind. The framework then
 * calls executeBindings, which takes and clears the bits under a lock and writes all three views
 * in one pass.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.transfer.detail.DirectNodeData;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class ItemTransferDirectNodeBindingImpl extends ItemTransferDirectNodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only noTransfer is looked up by id, into slot 4 of the five-slot array that mapBindings
        // fills; the other slots hold views the layout marks for binding.
        sViewsWithIds.put(R.id.noTransfer, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final View mboundView2;
    // bit 0: data changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public ItemTransferDirectNodeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemTransferDirectNodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 3 become base-class fields, and the 0 declares no observable fields, which
        // is why onFieldChange can simply return false.
        super(bindingComponent, root, 0,
                (TextView) bindings[4],
                (TextView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The layout tag on each mapped view is cleared once the view has been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.stationText.setTag(null);

        setRootTag(root);
        // Replaces the initial -1 flags with the full-rebind bit and schedules the first pass, so
        // the views are filled even if setData is never called.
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Variable id BR.data is data. Any other id returns false, so callers can tell the variable
        // is not in this layout. A value of the wrong type throws ClassCastException.
        if (BR.data == variableId) {
            setData((DirectNodeData) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable DirectNodeData Data) {
        this.data = Data;
        synchronized (this) {
            // The bit is set before requestRebind so that the scheduled pass finds work to do.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setData arriving during this pass sets a fresh bit
            // and causes another pass instead of being lost.
            mDirtyFlags = 0L;
        }
        int viewDataPreLinkColor = 0;
        int viewDataNextLinkColor = 0;
        java.lang.String viewDataStationName = null;
        java.lang.String stringFormatCommonTransferDirectViewDataStationNameString = null;
        DirectNodeData viewData = this.data;

        // Either bit does the same full update: after setData the flags are 1 and 1 & 3 = 1; after
        // invalidateAll they are 2 and 2 & 3 = 2.
        long dataDirtyFlags = dirtyFlags & 3L;
        if (dataDirtyFlags != 0L) {


            // With null data both colors stay 0 and the name stays null, and the null name is
            // still passed to String.format.
            if (viewData != null) {
                // read viewData.stationName
                viewDataStationName = viewData.getStationName();
                // read viewData.nextLinkColor
                viewDataNextLinkColor = viewData.getNextLinkColor();
                // read viewData.preLinkColor
                viewDataPreLinkColor = viewData.getPreLinkColor();
            }


            // read String.format(@string/common_transfer_direct, viewData.stationName)
            stringFormatCommonTransferDirectViewDataStationNameString = String.format(this.stationText.getResources().getString(R.string.common_transfer_direct), viewDataStationName);
        }
        if ((dirtyFlags & 3L) != 0) {

            ViewKt.setBackgroundColorValue(this.mboundView1, viewDataPreLinkColor);
            ViewKt.setBackgroundColorValue(this.mboundView2, viewDataNextLinkColor);
            TextViewBindingAdapter.setText(this.stationText, stringFormatCommonTransferDirectViewDataStationNameString);
        }
    }
}
