/*
 * Binds a banner row with three clickable views whose clicks go to three ExpressViewModel methods.
 * Only listener attachment is bound. executeBindings acts solely on the 0x2 full-rebind bit, so
 * the 0x1 bit from setViewModel leads to a pass that changes no view. The view model is read at
 * click time, so a newly set one takes effect without reattaching anything, and a click with no
 * view model does nothing.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.express.ExpressViewModel;

/**
 * Acts as handler for all three ClickListener objects and tells them apart by the source id each
 * was created with.
 */
public class ItemReservationSiteBannerBindingImpl extends ItemReservationSiteBannerBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // 0x1: view model, 0x2: initial bind
    private long dirtyFlags = -1L;

    private final LinearLayout headerLayout;

    private final LinearLayout reservationBannerLayout;

    private final TextView reservationSiteLink;

    private final TextView memberRegistrationLink;

    private final View.OnClickListener reservationSiteClickListener;

    private final View.OnClickListener memberRegistrationClickListener;

    private final View.OnClickListener reservationBannerClickListener;

    public ItemReservationSiteBannerBindingImpl(DataBindingComponent component, View root) {
        // Collects four tagged views at indices 0 to 3, in the order the private constructor reads
        // them.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // This runs on the first pass after construction and after any invalidateAll, because both
        // leave 0x2 set.
        if ((dirtyFlags & 0x2L) != 0) {
            this.reservationBannerLayout.setOnClickListener(this.reservationBannerClickListener);
            this.reservationSiteLink.setOnClickListener(this.reservationSiteClickListener);
            this.memberRegistrationLink.setOnClickListener(this.memberRegistrationClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR drops any pending 0x1 bit, which has no effect here since
            // 0x1 alone drives no view update.
            this.dirtyFlags = 0x2 ;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ExpressViewModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClicked(int flag, android.view.View view) {
        // The ids come from the constructor: 1 is the banner layout, 2 the reservation site link
        // and 3 the member registration link. Any other id falls through with no effect.
        switch(flag) {
            case 1: {

                final ExpressViewModel viewModel = this.viewModel;

                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.onClickReservationSiteBanner();
                }
                break;
            }
            case 2: {

                final ExpressViewModel viewModel = this.viewModel;

                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.onClickAboutReservationSiteLink();
                }
                break;
            }
            case 3: {

                final ExpressViewModel viewModel = this.viewModel;

                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.onClickAboutMemberRegistrationLink();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(ExpressViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private ItemReservationSiteBannerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
        );
        // The header layout only has its tag cleared; no listener or value is bound to it.
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.reservationBannerLayout = (LinearLayout) bindings[1];
        this.reservationBannerLayout.setTag(null);
        this.reservationSiteLink = (TextView) bindings[2];
        this.reservationSiteLink.setTag(null);
        this.memberRegistrationLink = (TextView) bindings[3];
        this.memberRegistrationLink.setTag(null);
        setRootTag(root);
        // These source ids must match the cases in onClicked; swapping two of them would route a
        // click to the other view model method.
        this.reservationSiteClickListener = new ClickListener(this, 2);
        this.memberRegistrationClickListener = new ClickListener(this, 3);
        this.reservationBannerClickListener = new ClickListener(this, 1);
        // Replaces the initial all-ones flags with 0x2 and schedules the pass that attaches the
        // three listeners.
        invalidateAll();
    }
}
