/*
 * Fills a walk row from a WalkData object. setWalkData stores the object, sets bit 0x1 under the
 * lock and requests a rebind. The constructor calls invalidateAll, which sets bit 0x2, so the
 * first pass runs even if no data has been set. executeBindings later reads and clears the flags,
 * takes one snapshot of walkData, and pushes distance and time to their text views through the
 * TextViewKt formatters. Nothing inside WalkData is observed, so the row updates only when
 * setWalkData or invalidateAll is called again.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.transfer.detail.WalkData;
import jp.co.pridatia.portal.util.binding.TextViewKt;

/**
 * Fills one walk row from WalkData: distance and necessary time.
 */
public class ItemTransferWalkBindingImpl extends ItemTransferWalkBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new SparseIntArray();
        // The walk view has an id only, at index 3; the array therefore has 4 slots.
        sViewsWithIds.put(R.id.walk, 3);
    }
    /**
     * Dirty bits: 0x1 is walkData, 0x2 is full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final TextView necessaryTimeText;

    public ItemTransferWalkBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The argument order must match the superclass constructor. Slot 1 is the distance text and
     * slot 3 is the view found by R.id.walk.
     */
    private ItemTransferWalkBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings
                ) {
        // 0 local fields means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // mapBindings used the layout tags to place views in slots, and those tags are cleared now
        // that the views are held.
        this.distanceText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.necessaryTimeText = (TextView) bindings[2];
        this.necessaryTimeText.setTag(null);
        setRootTag(root);
        // Without this call, a row that never gets setWalkData would stay unfilled instead of
        // showing 0 for both values.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs. Both bits fall inside mask 0x3, so a pending
                // 0x1 still gets applied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.walkData must match notifyPropertyChanged in setWalkData.
        if (BR.walkData == variableId) {
            setWalkData((WalkData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWalkData(WalkData walkData) {
        this.walkData = walkData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.walkData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock means a setWalkData call during a pass sets 0x1 again and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so distance and time come from the same object.
        WalkData walkData = this.walkData;

        int distanceIntGet = 0;
        int necessaryTimeIntGet = 0;

        // 0x3 means a new walkData or a full rebind. A null walkData sends 0 to both formatters.
        if ((dirtyFlags & 0x3L) != 0) {



                if (walkData != null) {
                    // read walkData.distance
                    distanceIntGet = walkData.getDistance();
                    // read walkData.necessaryTime
                    necessaryTimeIntGet = walkData.getNecessaryTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewKt.setDistanceText(this.distanceText, distanceIntGet);
            TextViewKt.setDurationText(this.necessaryTimeText, necessaryTimeIntGet);
        }
    }
}
