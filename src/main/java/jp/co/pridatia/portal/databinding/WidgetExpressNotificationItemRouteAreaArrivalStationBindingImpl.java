/*
 * Fills a two-text station block with the arrival time and arrival station name from an
 * express-notification item view model. setViewModel and invalidateAll set dirty bits and request
 * a rebind. executeBindings takes and clears the bits under the lock and, if either bit is set,
 * reads both strings and writes them into the text views. There are no listeners and no observable
 * fields, so only these two calls cause a refresh.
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

public class WidgetExpressNotificationItemRouteAreaArrivalStationBindingImpl extends ExpressNotificationArrivalStationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views: mapBindings fills only the three tagged slots, with the root at
     * 0 and the two texts at 1 and 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the full-rebind bit
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has not yet applied a change.
            if (mDirtyFlags != 0L) return true;
            return false;
        }
    }

    @SuppressWarnings("deprecation") public WidgetExpressNotificationItemRouteAreaArrivalStationBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WidgetExpressNotificationItemRouteAreaArrivalStationBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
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
        // No observable fields are registered, since the local field count is 0, so nothing is
        // handled and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed so a pending full rebind survives. Setting the same model again still requests
            // a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by a concurrent setter stay for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelArrivalAreaArrivalTimeText = null;
        java.lang.String itemViewModelArrivalAreaArrivalStationName = null;
        jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel ViewModel = mViewModel;

        // Mask 0x3 covers both a new view model and a full rebind. With a null model both strings
        // stay null, which leaves both texts empty.
        if ((dirtyFlags & 0x3L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.arrivalAreaArrivalTimeText
                    itemViewModelArrivalAreaArrivalTimeText = ViewModel.getArrivalAreaArrivalTimeText();
                    // read ViewModel.arrivalAreaArrivalStationName
                    itemViewModelArrivalAreaArrivalStationName = ViewModel.getArrivalAreaArrivalStationName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Slot 1 shows the arrival time and slot 2 the station name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemViewModelArrivalAreaArrivalTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemViewModelArrivalAreaArrivalStationName);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
