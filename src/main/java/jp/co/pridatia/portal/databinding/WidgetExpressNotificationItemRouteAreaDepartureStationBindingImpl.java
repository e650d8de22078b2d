/*
 * Shows the departure time and departure station name of an express-notification item in two text
 * views under a linear layout. Each setViewModel call and each invalidateAll call ORs or sets a
 * dirty bit and requests a rebind. executeBindings later consumes the bits under the object lock
 * and rewrites both texts from the current model. There is no event handling or field observation,
 * so the texts change only through these two entry points.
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
import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel;

public class WidgetExpressNotificationItemRouteAreaDepartureStationBindingImpl extends ExpressNotificationDepartureStationBinding {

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

    /**
     * Maps the three tagged views, with the root at slot 0 and the two texts at 1 and 2; there are
     * no id-only views.
     */
    public WidgetExpressNotificationItemRouteAreaDepartureStationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WidgetExpressNotificationItemRouteAreaDepartureStationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

        setRootTag(root);
        // Sets the flags to 2, so the first pass writes the texts even before a view model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has consumed every set bit.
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
        if (BR.viewModel == variableId) {
            setViewModel((ExpressNotificationItemViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExpressNotificationItemViewModel ViewModel) {
        // Stores the model in the base class's viewModel field, which executeBindings reads on the
        // next pass.
        this.viewModel = ViewModel;
        synchronized (this) {
            // ORed, so bit 1 stays set if a full rebind is pending.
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
            // Taking and clearing the bits under the lock keeps changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ExpressNotificationItemViewModel viewModel = this.viewModel;


        // Either bit 0 or bit 1 means the texts need refreshing. After setViewModel(null), for
        // example, both strings stay null and both texts are cleared.
        long dataDirtyFlags = dirtyFlags & 3L;
        if (dataDirtyFlags != 0L) {
            if (viewModel != null) {
                // read viewModel.departureAreaDepartureTimeText
                departureAreaDepartureTimeText = viewModel.getDepartureAreaDepartureTimeText();
                // read viewModel.departureAreaDepartureStationName
                departureAreaDepartureStationName = viewModel.getDepartureAreaDepartureStationName();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            // mboundView1 receives the departure time and mboundView2 the station name.
            TextViewBindingAdapter.setText(this.mboundView1, departureAreaDepartureTimeText);
            TextViewBindingAdapter.setText(this.mboundView2, departureAreaDepartureStationName);
        }
    }
}
