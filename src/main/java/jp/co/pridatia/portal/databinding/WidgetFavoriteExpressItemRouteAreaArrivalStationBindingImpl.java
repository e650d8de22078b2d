/*
 * Binds an arrival row, a LinearLayout holding two TextViews, to a FavoriteExpressItemViewModel.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock. It then reads the arrival time text and
 * station name from the view model and writes them into the two TextViews. The flag word is the
 * only state that the setters and the binding pass share.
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

public class WidgetFavoriteExpressItemRouteAreaArrivalStationBindingImpl extends WidgetFavoriteExpressItemRouteAreaArrivalStationBinding  {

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
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full rebind; the initial -1 is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
            return false;
        }
    }

    @SuppressWarnings("deprecation") public WidgetFavoriteExpressItemRouteAreaArrivalStationBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three bound views into an array; there are no includes and no
        // id-only views, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WidgetFavoriteExpressItemRouteAreaArrivalStationBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Zero local fields: nothing observable is registered, so onFieldChange never has work to
        // do.
        super(bindingComponent, root, 0);
        mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @SuppressWarnings("unchecked") @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR also drops the 0x1 bit, but 0x2 alone still passes the 0x3
            // test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel) variable);
        } else {
            // Any id other than BR.viewModel is rejected, so the caller can tell that the variable
            // does not belong to this binding.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending full-rebind bit in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during binding sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelArrivalAreaArrivalTimeText = null;
        java.lang.String itemViewModelArrivalAreaArrivalStationName = null;
        jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model both strings stay null, and null is passed to both
                // TextViews.
                if (ViewModel != null) {
                    // read ViewModel.arrivalAreaArrivalTimeText
                    itemViewModelArrivalAreaArrivalTimeText = ViewModel.getArrivalAreaArrivalTimeText();
                    // read ViewModel.arrivalAreaArrivalStationName
                    itemViewModelArrivalAreaArrivalStationName = ViewModel.getArrivalAreaArrivalStationName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemViewModelArrivalAreaArrivalTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemViewModelArrivalAreaArrivalStationName);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
