/*
 * Binds one arrival row: two text views show the view model's arrival time text and arrival
 * station name. Setting the view model or calling invalidateAll sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes a snapshot of the mask, clears it, reads both
 * strings once and pushes them to the views. Bit 0x1 marks a view model change and 0x2 a full
 * refresh, and both lead to the same work.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel;

public class WidgetExpressSearchResultDetailItemRouteAreaArrivalStationBindingImpl extends WidgetExpressSearchResultDetailItemRouteAreaArrivalStationBinding {

    /**
     * Null: this layout has no included layouts, so mapBindings finds every bound view by its
     * layout tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is bound only by its id, so the binding array is filled entirely from
     * tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView arrivalTimeText;
    @NonNull
    private final TextView arrivalStationText;

    /**
     * Every bit starts set, but the constructor's invalidateAll overwrites this with 0x2 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public WidgetExpressSearchResultDetailItemRouteAreaArrivalStationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the binding array: index 0 is the root layout, 1 the time text and
        // 2 the station text, in the order the casts below expect.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WidgetExpressSearchResultDetailItemRouteAreaArrivalStationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate each view, once that view is
        // stored in a field.
        this.rootLayout.setTag(null);
        this.arrivalTimeText = (TextView) bindings[1];
        this.arrivalTimeText.setTag(null);
        this.arrivalStationText = (TextView) bindings[2];
        this.arrivalStationText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are filled even if no view model is ever set.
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
            // Assigns rather than ORs: 0x2 alone already makes executeBindings refresh every
            // binding.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear happen under one lock, so a setter that runs after this sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpressSearchResultDetailItemViewModel viewModel = mViewModel;
        java.lang.String viewModelArrivalAreaArrivalTimeText = null;
        java.lang.String viewModelArrivalAreaArrivalStationName = null;

        // 0x3 covers both bits; for example, after only setViewModel the flags are 0x1, 0x1 & 0x3
        // is nonzero, and both strings are read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model both locals stay null, and null is what reaches the two
                // text views.
                if (viewModel != null) {
                    // read viewModel.getArrivalAreaArrivalTimeText()
                    viewModelArrivalAreaArrivalTimeText = viewModel.getArrivalAreaArrivalTimeText();
                    // read viewModel.getArrivalAreaArrivalStationName()
                    viewModelArrivalAreaArrivalStationName = viewModel.getArrivalAreaArrivalStationName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.arrivalTimeText, viewModelArrivalAreaArrivalTimeText);
            TextViewBindingAdapter.setText(this.arrivalStationText, viewModelArrivalAreaArrivalStationName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ExpressSearchResultDetailItemViewModel) variable);
        }
        else {
            // Any id other than BR.viewModel is reported as not handled, so the caller knows this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExpressSearchResultDetailItemViewModel ViewModel) {
        // Only the flag update is synchronized; the field itself is written outside the lock.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear about the new view model first, and the view update
        // follows on the scheduled pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
