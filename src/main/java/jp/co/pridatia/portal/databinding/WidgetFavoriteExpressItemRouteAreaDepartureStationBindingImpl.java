/*
 * Binds a departure row, a LinearLayout and two TextViews, to a FavoriteExpressItemViewModel.
 * setViewModel and invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings
 * then swaps the bits out under the lock. If either bit is set, it copies the departure time text
 * and station name into the two TextViews.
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
import jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel;

public class WidgetFavoriteExpressItemRouteAreaDepartureStationBindingImpl extends WidgetFavoriteExpressItemRouteAreaDepartureStationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // bit 0: view model changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public WidgetFavoriteExpressItemRouteAreaDepartureStationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped from the root; with no includes and no id-only views, both lookup
        // tables are null.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WidgetFavoriteExpressItemRouteAreaDepartureStationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been taken from the bindings array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);
        // Sets the full-rebind bit so that the first pass fills both TextViews.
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
            // Replaces the flags rather than ORing them; bit 1 alone is enough for executeBindings
            // to refresh everything.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FavoriteExpressItemViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FavoriteExpressItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // OR keeps a pending full-rebind bit in place.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        java.lang.String departureAreaDepartureTimeText = null;
        java.lang.String departureAreaDepartureStationName = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a setter that runs mid-pass set new bits, which cause
            // another pass.
            mDirtyFlags = 0L;
        }
        FavoriteExpressItemViewModel viewModel = this.viewModel;


        // Mask 3 covers both flags, so a view-model change and a full rebind take the same path.
        long dataDirtyFlags = dirtyFlags & 3L;
        if (dataDirtyFlags != 0L) {
            // A null view model leaves both strings null, and null is written to both TextViews.
            if (viewModel != null) {
                // read viewModel.departureAreaDepartureTimeText
                departureAreaDepartureTimeText = viewModel.getDepartureAreaDepartureTimeText();
                // read viewModel.departureAreaDepartureStationName
                departureAreaDepartureStationName = viewModel.getDepartureAreaDepartureStationName();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, departureAreaDepartureTimeText);
            TextViewBindingAdapter.setText(this.mboundView2, departureAreaDepartureStationName);
        }
    }
}
