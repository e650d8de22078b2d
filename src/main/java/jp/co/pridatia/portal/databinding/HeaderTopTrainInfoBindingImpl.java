/*
 * Binds a TopHeaderData to the top train-info header: the root's background colour, the visibility
 * of two text views and the update-time text. It registers no observables, so a rebind comes only
 * from setData or invalidateAll, each of which sets a dirty bit and requests one. executeBindings
 * then reads all four values together under a single mask.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;

public class HeaderTopTrainInfoBindingImpl extends TopHeaderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Marks the English status-link view, which has an id but no binding expression, so
     * mapBindings places it at index 4 of the five-slot array.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_train_status_link_english, 4);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView3;

    public HeaderTopTrainInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeaderTopTrainInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 4 is the id-only link view and indices 1 and 2 are the train-state and update-time
        // texts; zero observable slots are reserved.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.topTrainStateText.setTag(null);
        this.trainTimeText.setTag(null);
        setRootTag(root);
        // mDirtyFlags is initialised before this body runs, so the 0x2 set by invalidateAll
        // replaces the all-ones initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate bit and lies inside the 0x3 mask tested by
                // executeBindings.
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
        // Only BR.data is accepted. Any other id returns false.
        if (BR.data == variableId) {
            setData((jp.co.pridatia.portal.ui.screen.top.TopHeaderData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(jp.co.pridatia.portal.ui.screen.top.TopHeaderData Data) {
        // The data is stored before bit 0x1 is set, so the requested pass reads the new object.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * No observables are registered, so no field change ever needs handling.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.pridatia.portal.ui.screen.top.TopHeaderData data = mData;
        boolean dataHasTrainInfo = false;
        boolean dataContainsMyStation = false;
        int dataBackgroundColor = 0;
        java.lang.String dataUpdateTimeString = null;

        // When data is null the defaults stand: both visibility flags false, colour resource 0 and
        // null update text are applied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.hasTrainInfo
                    dataHasTrainInfo = data.getHasTrainInfo();
                    // read data.containsMyStation
                    dataContainsMyStation = data.getContainsMyStation();
                    // read data.updateTimeString
                    dataUpdateTimeString = data.getUpdateTimeString();
                    // read data.backgroundColor
                    dataBackgroundColor = data.getBackgroundColor();
                }
        }
        // Both dirty bits share this mask, so any change re-applies all four view properties
        // together.
        if ((dirtyFlags & 0x3L) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setBackgroundColorRes(this.mboundView0, dataBackgroundColor);
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.mboundView3, dataContainsMyStation);
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.topTrainStateText, dataHasTrainInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trainTimeText, dataUpdateTimeString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
