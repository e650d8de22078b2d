/*
 * Binds one departure row, putting the view model's departure time text and departure station name
 * into two text views. The viewModel field used here is not declared in this class and comes from
 * ExpressSearchResultDetailItemBase. setViewModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind, and executeBindings takes a snapshot of the bits, clears them, then reads and
 * applies both strings. The bit layout is the one listed in the mapping note at the end of the
 * class.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel;

public class WidgetExpressSearchResultDetailItemRouteAreaDepartureStationBindingImpl extends ExpressSearchResultDetailItemBase  {

    /**
     * Both null: no included layouts and no views bound only by id, so all three views are found
     * through their layout tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView departureTimeText;
    private final android.widget.TextView departureStationText;

    public WidgetExpressSearchResultDetailItemRouteAreaDepartureStationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three binding slots: root layout at 0, departure time text at 1, departure station text
        // at 2, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetExpressSearchResultDetailItemRouteAreaDepartureStationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is watched, so onFieldChange never reports a
        // change.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.departureTimeText = (android.widget.TextView) bindings[1];
        this.departureTimeText.setTag(null);
        this.departureStationText = (android.widget.TextView) bindings[2];
        this.departureStationText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer for mDirtyFlags, so the first pass sees 0x2 rather than
        // every bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full refresh bit; it replaces any pending bits because a full refresh
                // covers them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x2 left by the constructor, counts as pending until
            // executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 18 is the variable id of the view model
        if (BR.viewModel == variableId) {
            setViewModel((ExpressSearchResultDetailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ExpressSearchResultDetailItemViewModel ViewModel) {
        // Written without the lock; the flag bit set next is what tells executeBindings to read
        // the new value.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules the pass; the text views change when executeBindings runs, not inside
        // this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock; bits set after this point belong to the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDepartureAreaDepartureStationName = null;
        java.lang.String viewModelDepartureAreaDepartureTimeText = null;
        // A local copy keeps the whole pass on one view model, even if setViewModel runs
        // meanwhile.
        jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel viewModel = this.viewModel;

        // Mask 0x3 takes in both the view model bit and the full refresh bit, so either one
        // re-reads the two strings.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model both strings stay null, and null is passed to the text
                // setters.
                if (viewModel != null) {
                    // read viewModel.departureAreaDepartureTimeText
                    viewModelDepartureAreaDepartureTimeText = viewModel.getDepartureAreaDepartureTimeText();
                    // read viewModel.departureAreaDepartureStationName
                    viewModelDepartureAreaDepartureStationName = viewModel.getDepartureAreaDepartureStationName();
                }
        }
        // Tested a second time so that reading values and writing views stay separate steps under
        // the same condition.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureTimeText, viewModelDepartureAreaDepartureTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureStationText, viewModelDepartureAreaDepartureStationName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
