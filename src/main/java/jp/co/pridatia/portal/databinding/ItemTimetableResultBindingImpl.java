/*
 * Binds one timetable result row to a TimetableResultItemViewModel. It covers time, type text with
 * its color and visibility, a view shown for first, express name, direction, platform name,
 * feature text, a seat inquiry button, and the row's focus-driven selected state. Thirteen
 * observables each get a local id n from 0 to 12 and dirty bit 1 << n, as listed in the flag
 * mapping at the end; the view model itself uses 0x2000 and a full invalidation uses 0x4000.
 * Setters and change handlers only set bits and request a rebind. executeBindings then re-reads
 * the dirty observables, moves their registrations and writes the affected views, and two click
 * listeners route row and button taps to the view model.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.timetable.result.adapter.TimetableResultItemViewModel;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class ItemTimetableResultBindingImpl extends TimetableResultItemBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root row. It receives the item click listener and the selected state driven by focus.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView7 show time, type, the first flag, express name, direction,
     * platform name and feature text, in that order, as executeBindings writes them.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    /**
     * Button whose visibility follows seatInquiryVisible; its clicks go to onClickSeatInquiry.
     */
    @NonNull
    private final Button mboundView8;
    /**
     * Listener built with source id 2 and attached to the button on a full rebind.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Listener built with source id 1 and attached to the root row on a full rebind.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bits 0x1 to 0x1000 follow the flag mapping below, with 0x2000 for the view model and 0x4000
     * for a full rebind. The initial -1L is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one added after the last pass, means a pass is still owed.
            if (mDirtyFlags != 0L) return true;
            return false;
        }
    }

    @SuppressWarnings("deprecation") public ItemTimetableResultBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                                                           @NonNull View root) {
        // 9 is the size of the bindings array: the root at index 0 and the eight tagged child
        // views at 1 to 8. sViewsWithIds is null, so no view is looked up by resource id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemTimetableResultBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                           @NonNull View root, @NonNull Object[] bindings) {
        // Only the count of local field ids goes to the superclass; every view is held in this
        // class's own fields.
        super(bindingComponent, root, 13);
        mboundView0 = (LinearLayout) bindings[0];
        // Each setTag(null) drops the binding tag that mapBindings matched to locate the view.
        this.mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Source ids 2 and 1 are the values onClicked switches on. Renumbering one
        // means changing that switch too.
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        // Runs last, after both listeners exist, because the resulting 0x4000 pass attaches them.
        invalidateAll();
    }

    @SuppressWarnings("unchecked") @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type executeBindings registered under the same id. For example, a
        // change in expressName arrives as id 12 and sets bit 0x1000.
        switch (localFieldId) {
            case 0:
                return onChangeItemViewModelTime(
                        (ObservableField<String>) object, fieldId);
            case 1:
                return onChangeItemViewModelPlatformNameVisibility(
                        (ObservableBoolean) object, fieldId);
            case 2:
                return onChangeItemViewModelPlatformName(
                        (ObservableField<String>) object, fieldId);
            case 3:
                return onChangeItemViewModelFirst(
                        (ObservableBoolean) object, fieldId);
            case 4:
                return onChangeItemViewModelSeatInquiryVisible(
                        (ObservableBoolean) object, fieldId);
            case 5:
                return onChangeItemViewModelFeatureVisible(
                        (ObservableBoolean) object, fieldId);
            case 6:
                return onChangeItemViewModelTypeColor(
                        (ObservableInt) object, fieldId);
            case 7:
                return onChangeItemViewModelFeatureText(
                        (ObservableField<String>) object, fieldId);
            case 8:
                return onChangeItemViewModelDirection(
                        (ObservableField<String>) object, fieldId);
            case 9:
                return onChangeItemViewModelFocus(
                        (ObservableBoolean) object, fieldId);
            case 10:
                return onChangeItemViewModelTypeVisibility(
                        (ObservableBoolean) object, fieldId);
            case 11:
                return onChangeItemViewModelType(
                        (ObservableField<String>) object, fieldId);
            case 12:
                return onChangeItemViewModelExpressName(
                        (ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemViewModelTime(@NonNull ObservableField<String> itemViewModelTime,
                                              int fieldId) {
        // Only fieldId 0, the whole-value change an observable reports, sets the bit and returns
        // true so a rebind is requested; other ids return false. Every handler below repeats this,
        // with local id n setting bit 1 << n.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelPlatformNameVisibility(
            @NonNull ObservableBoolean itemViewModelPlatformNameVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelPlatformName(
            @NonNull ObservableField<String> itemViewModelPlatformName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelFirst(@NonNull ObservableBoolean itemViewModelFirst,
                                               int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelSeatInquiryVisible(
            @NonNull ObservableBoolean itemViewModelSeatInquiryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelFeatureVisible(
            @NonNull ObservableBoolean itemViewModelFeatureVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelTypeColor(
            @NonNull ObservableInt itemViewModelTypeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelFeatureText(
            @NonNull ObservableField<String> itemViewModelFeatureText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelDirection(
            @NonNull ObservableField<String> itemViewModelDirection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelFocus(@NonNull ObservableBoolean itemViewModelFocus,
                                               int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelTypeVisibility(
            @NonNull ObservableBoolean itemViewModelTypeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelType(
            @NonNull ObservableField<String> itemViewModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelExpressName(
            @NonNull ObservableField<String> itemViewModelExpressName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x1000 is 1 << 12, the highest field bit. Together with 0x2000 and 0x4000 it
                // forms the 0x7000 mask for the express name.
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4000 alone, dropping pending field bits. 0x4000 is in every mask, so every
            // value is re-read, and it is the only bit that re-attaches the two click listeners.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false without touching the binding. An object of the wrong
        // type for viewModel fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((TimetableResultItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TimetableResultItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2000 re-reads every observable but does not pass the 0x4000 listener check. The
            // listeners stay attached and read mViewModel at click time, so they need no
            // re-attaching.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change that arrives during the pass
        // sets new bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults that reach the views when the view model or an observable is missing: null
        // text, false flags and color 0.
        java.lang.String itemViewModelTimeGet = null;
        int itemViewModelTypeColorGet = 0;
        java.lang.String itemViewModelFeatureText1 = null;
        java.lang.String itemViewModelDirection = null;
        boolean itemViewModelTypeVisibilityGet = false;
        java.lang.String itemViewModelType = null;
        java.lang.String itemViewModelExpressName = null;
        boolean itemViewModelPlatformNameVisibilityGet = false;
        boolean itemViewModelFirstGet = false;
        boolean itemViewModelFeatureVisibleGet = false;
        java.lang.String itemViewModelPlatformName = null;
        boolean itemViewModelSeatInquiryVisibleGet = false;
        boolean itemViewModelFocusGet = false;
        // Read once into a local, so every block below works against the same view model even if
        // setViewModel runs meanwhile.
        jp.co.pridatia.portal.ui.screen.timetable.result.adapter.TimetableResultItemViewModel ViewModel = mViewModel;

        // 0x7fff covers bits 0 to 14, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x7fffL) != 0) {

                // Mask 0x6001 is time's bit 0x1 plus 0x2000 and 0x4000. For example, flags of
                // 0x200 after a focus change pass only the 0x6200 block, while flags of 0x2000
                // pass all thirteen blocks.
                if ((dirtyFlags & 0x6001L) != 0) {
                    ObservableField<java.lang.String> viewModelTime = null;
                    if (ViewModel != null) {
                        // read ViewModel.time
                        viewModelTime = ViewModel.getTime();
                    }
                    // Moves registration slot 0 to the current observable, or clears it when null.
                    // A field of a replaced view model then no longer marks this row dirty.
                    updateRegistration(0, viewModelTime);
                    if (viewModelTime != null) {
                        itemViewModelTimeGet = viewModelTime.get();
                    }
                }

                // platformNameVisibility feeds only the visibility of mboundView6; its text comes
                // separately from platformName.
                if ((dirtyFlags & 0x6002L) != 0) {
                    ObservableBoolean viewModelPlatformNameVisibility = null;
                    if (ViewModel != null) {
                        // read ViewModel.platformNameVisibility
                        viewModelPlatformNameVisibility = ViewModel.isPlatformNameVisibility();
                    }
                    updateRegistration(1, viewModelPlatformNameVisibility);
                    if (viewModelPlatformNameVisibility != null) {
                        itemViewModelPlatformNameVisibilityGet = viewModelPlatformNameVisibility.get();
                    }
                }

                if ((dirtyFlags & 0x6004L) != 0) {
                    ObservableField<java.lang.String> viewModelPlatformName = null;
                    if (ViewModel != null) {
                        // read ViewModel.platformName
                        viewModelPlatformName = ViewModel.getPlatformName();
                    }
                    updateRegistration(2, viewModelPlatformName);
                    if (viewModelPlatformName != null) {
                        itemViewModelPlatformName = viewModelPlatformName.get();
                    }
                }

                // first feeds only the visibility of mboundView3, which has no bound text.
                if ((dirtyFlags & 0x6008L) != 0) {
                    ObservableBoolean viewModelFirst = null;
                    if (ViewModel != null) {
                        // read ViewModel.first
                        viewModelFirst = ViewModel.isFirst();
                    }
                    updateRegistration(3, viewModelFirst);
                    if (viewModelFirst != null) {
                        itemViewModelFirstGet = viewModelFirst.get();
                    }
                }

                if ((dirtyFlags & 0x6010L) != 0) {
                    ObservableBoolean viewModelSeatInquiryVisible = null;
                    if (ViewModel != null) {
                        // read ViewModel.seatInquiryVisible
                        viewModelSeatInquiryVisible = ViewModel.isSeatInquiryVisible();
                    }
                    updateRegistration(4, viewModelSeatInquiryVisible);
                    if (viewModelSeatInquiryVisible != null) {
                        itemViewModelSeatInquiryVisibleGet = viewModelSeatInquiryVisible.get();
                    }
                }

                if ((dirtyFlags & 0x6020L) != 0) {
                    ObservableBoolean viewModelFeatureVisible = null;
                    if (ViewModel != null) {
                        // read ViewModel.featureVisible
                        viewModelFeatureVisible = ViewModel.isFeatureVisible();
                    }
                    updateRegistration(5, viewModelFeatureVisible);
                    if (viewModelFeatureVisible != null) {
                        itemViewModelFeatureVisibleGet = viewModelFeatureVisible.get();
                    }
                }

                // A missing typeColor leaves 0, and setTextColor then receives color 0, which is
                // fully transparent.
                if ((dirtyFlags & 0x6040L) != 0) {
                    ObservableInt viewModelTypeColor = null;
                    if (ViewModel != null) {
                        // read ViewModel.typeColor
                        viewModelTypeColor = ViewModel.getTypeColor();
                    }
                    updateRegistration(6, viewModelTypeColor);
                    if (viewModelTypeColor != null) {
                        itemViewModelTypeColorGet = viewModelTypeColor.get();
                    }
                }

                if ((dirtyFlags & 0x6080L) != 0) {
                    ObservableField<java.lang.String> viewModelFeatureText = null;
                    if (ViewModel != null) {
                        // read ViewModel.featureText
                        viewModelFeatureText = ViewModel.getFeatureText();
                    }
                    updateRegistration(7, viewModelFeatureText);
                    if (viewModelFeatureText != null) {
                        itemViewModelFeatureText1 = viewModelFeatureText.get();
                    }
                }

                if ((dirtyFlags & 0x6100L) != 0) {
                    ObservableField<java.lang.String> viewModelDirection = null;
                    if (ViewModel != null) {
                        // read ViewModel.direction
                        viewModelDirection = ViewModel.getDirection();
                    }
                    updateRegistration(8, viewModelDirection);
                    if (viewModelDirection != null) {
                        itemViewModelDirection = viewModelDirection.get();
                    }
                }

                // focus drives the selected state of the root row, not of any child view.
                if ((dirtyFlags & 0x6200L) != 0) {
                    ObservableBoolean viewModelFocus = null;
                    if (ViewModel != null) {
                        // read ViewModel.focus
                        viewModelFocus = ViewModel.isFocus();
                    }
                    updateRegistration(9, viewModelFocus);
                    if (viewModelFocus != null) {
                        itemViewModelFocusGet = viewModelFocus.get();
                    }
                }

                if ((dirtyFlags & 0x6400L) != 0) {
                    ObservableBoolean viewModelTypeVisibility = null;
                    if (ViewModel != null) {
                        // read ViewModel.typeVisibility
                        viewModelTypeVisibility = ViewModel.isTypeVisibility();
                    }
                    updateRegistration(10, viewModelTypeVisibility);
                    if (viewModelTypeVisibility != null) {
                        itemViewModelTypeVisibilityGet = viewModelTypeVisibility.get();
                    }
                }

                if ((dirtyFlags & 0x6800L) != 0) {
                    ObservableField<java.lang.String> viewModelType = null;
                    if (ViewModel != null) {
                        // read ViewModel.type
                        viewModelType = ViewModel.getType();
                    }
                    updateRegistration(11, viewModelType);
                    if (viewModelType != null) {
                        itemViewModelType = viewModelType.get();
                    }
                }

                // 0x7000 is expressName's 0x1000 plus 0x2000 and 0x4000.
                if ((dirtyFlags & 0x7000L) != 0) {
                    ObservableField<java.lang.String> viewModelExpressName = null;
                    if (ViewModel != null) {
                        // read ViewModel.expressName
                        viewModelExpressName = ViewModel.getExpressName();
                    }
                    updateRegistration(12, viewModelExpressName);
                    if (viewModelExpressName != null) {
                        itemViewModelExpressName = viewModelExpressName.get();
                    }
                }
        }
        // Listeners are attached only on a full rebind. The constructor's invalidateAll makes the
        // first pass attach both.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView8.setOnClickListener(mCallback2);
        }
        // Write phase: each view changes only when its own bit or a shared bit is set, using the
        // values read above.
        if ((dirtyFlags & 0x6200L) != 0) {
            ViewKt.setSelectedState(this.mboundView0, itemViewModelFocusGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemViewModelTimeGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            // mboundView2 takes text, color and visibility from three observables with bits 0x800,
            // 0x40 and 0x400, so each property can update alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemViewModelType);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.mboundView2.setTextColor(itemViewModelTypeColorGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            ViewKt.setVisibleIf(this.mboundView2, itemViewModelTypeVisibilityGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            ViewKt.setVisibleIf(this.mboundView3, itemViewModelFirstGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemViewModelExpressName);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemViewModelDirection);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            // Platform name text (bit 0x4) and its visibility (bit 0x2) are written independently,
            // as are feature text (0x80) and feature visibility (0x20) below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemViewModelPlatformName);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            ViewKt.setVisibleIf(this.mboundView6, itemViewModelPlatformNameVisibilityGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, itemViewModelFeatureText1);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            ViewKt.setVisibleIf(this.mboundView7, itemViewModelFeatureVisibleGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            ViewKt.setVisibleIf(this.mboundView8, itemViewModelSeatInquiryVisibleGet);
        }
    }

    // callback impls: source 1 is the item row, source 2 the seat inquiry button
    @Override
    public final void onClicked(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each ClickListener was built with in the constructor. An id other
        // than 1 or 2 does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                jp.co.pridatia.portal.ui.screen.timetable.result.adapter.TimetableResultItemViewModel ViewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // mViewModel was copied to a local first, so the null check and the call use the
                // same object. A null view model drops the row tap.
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewModel.onClickItem();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.pridatia.portal.ui.screen.timetable.result.adapter.TimetableResultItemViewModel ViewModel = mViewModel;

                // Same guard for the seat inquiry button: with no view model the tap is ignored.
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    ViewModel.onClickSeatInquiry();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): time
        flag 1 (0x2L): platformNameVisibility
        flag 2 (0x4L): platformName
        flag 3 (0x8L): first
        flag 4 (0x10L): seatInquiryVisible
        flag 5 (0x20L): featureVisible
        flag 6 (0x40L): typeColor
        flag 7 (0x80L): featureText
        flag 8 (0x100L): direction
        flag 9 (0x200L): focus
        flag 10 (0x400L): typeVisibility
        flag 11 (0x800L): type
        flag 12 (0x1000L): expressName
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
    flag mapping end*/
}
