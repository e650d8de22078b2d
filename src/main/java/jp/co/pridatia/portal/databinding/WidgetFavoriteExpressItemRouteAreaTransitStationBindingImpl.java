/*
 * Binds a transit row, a LinearLayout and three TextViews, to a FavoriteExpressItemViewModel plus
 * two integers. index selects the preceding section, whose arrival time and station name fill the
 * first and third TextViews. position selects the following section, whose departure time fills
 * the second. Each setter sets its own bit in mDirtyFlags and requests a rebind, and
 * executeBindings refreshes only the views whose inputs changed.
 */
package jp.co.pridatia.portal.databinding;

import jp.co.pridatia.portal.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WidgetFavoriteExpressItemRouteAreaTransitStationBindingImpl extends FavoriteExpressLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    /**
     * Bits: 0x1 view model, 0x2 index, 0x4 position, 0x8 full rebind. The constructor starts the
     * word at -1 before invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags;

    public WidgetFavoriteExpressItemRouteAreaTransitStationBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped from the root; there are no includes and no id-only views, so both
        // lookup tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private WidgetFavoriteExpressItemRouteAreaTransitStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is registered, so onFieldChange has no cases.
        super(bindingComponent, root, 0
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // invalidate all pending bindings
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
            // 0x8 lies in both masks 0xb and 0xd, so a full rebind refreshes all three TextViews.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter that runs during the
            // pass sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel viewModel = mViewModel;
        java.lang.Integer index = mIndex;
        java.lang.Integer position = mPosition;
        java.lang.String viewModelGetPostSectionDepartureTimePosition = null;
        java.lang.String viewModelGetPreSectionArrivalTimeIndex = null;
        java.lang.String viewModelGetPreSectionArrivalStationNameIndex = null;


        // Mask 0xb covers view model, index and full rebind, the inputs of the arrival values.
        if ((dirtyFlags & 0xbL) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(index)
                    int safeIndex = androidx.databinding.ViewDataBinding.safeUnbox(index);
                    // safeUnbox makes a null index read as 0. With a null view model both strings
                    // stay null, and null is written to the TextViews.
                    if (viewModel != null) {
                        // read viewModel.getPreSectionArrivalTime(androidx.databinding.ViewDataBinding.safeUnbox(index))
                        viewModelGetPreSectionArrivalTimeIndex = viewModel.getPreSectionArrivalTime(safeIndex);
                        // read viewModel.getPreSectionArrivalStationName(androidx.databinding.ViewDataBinding.safeUnbox(index))
                        viewModelGetPreSectionArrivalStationNameIndex = viewModel.getPreSectionArrivalStationName(safeIndex);
                    }
        }
        // Mask 0xd covers view model, position and full rebind. Example: if only setIndex ran, the
        // flags are 0x2, so 0xb matches and 0xd does not; the arrival views update and the
        // departure time keeps its old text.
        if ((dirtyFlags & 0xdL) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(position)
                    int safePosition = androidx.databinding.ViewDataBinding.safeUnbox(position);
                    // A null position likewise reads as section 0.
                    if (viewModel != null) {
                        // read viewModel.getPostSectionDepartureTime(androidx.databinding.ViewDataBinding.safeUnbox(position))
                        viewModelGetPostSectionDepartureTimePosition = viewModel.getPostSectionDepartureTime(safePosition);
                    }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The arrival time goes to the first TextView and the station name to the third; the
            // second belongs to the position branch.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelGetPreSectionArrivalTimeIndex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelGetPreSectionArrivalStationNameIndex);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGetPostSectionDepartureTimePosition);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel, BR.index and BR.position are accepted. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel) variable);
        }
        else if (BR.index == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x4 affects only the 0xd branch, the departure time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setIndex(@Nullable java.lang.Integer Index) {
        this.mIndex = Index;
        synchronized(this) {
            // Bit 0x2 affects only the 0xb branch, the arrival time and station.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 lies in both masks, so a new view model refreshes all three TextViews.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): index
        flag 2 (0x4L): position
        flag 3 (0x8L): null
    flag mapping end*/
}
