/*
 * Binds the vacant-seat inquiry view model to its views: four text views, a number picker bound in
 * both directions, a loading layout and an action button. Setters and observer callbacks only OR
 * bits into dirtyFlags and request a rebind. executeBindings later copies and clears those bits
 * under the lock, then updates only the views whose mask matches. The picker's ObservableField is
 * observed under local slot 0 and the loading-state LiveData under slot 1. Both click listeners
 * route back through onClicked to whatever view model is current at click time.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.NumberPickerBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.seatinquiry.VacantSeatInquiryViewModel;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;

public class FragmentVacantSeatInquiryBindingImpl
        extends VacantSeatInquiryBase
        implements ClickListener.ClickHandler {

    /**
     * Both lookup tables are null, so mapBindings maps no include layouts and no id-only views for
     * this layout.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * Listener for the action button; its id 2 selects the inquiry branch in onClicked.
     */
    private final View.OnClickListener inquiryClickListener;
    /**
     * Listener for the loading layout's reload action; its id 1 selects the load branch in
     * onClicked.
     */
    private final View.OnClickListener loadClickListener;
    private final TextView actionButton;
    private final TextView departureTimeView;
    private final TextView displayDiagramTypeView;
    private final LinearLayout container;
    private final LoadingLayout loadingLayout;
    private final TextView sectionNameView;
    private final ScrollView scrollView;
    private final TextView transitCountView;
    // Bit set of bindings that still have to be evaluated
    private long dirtyFlags;

    /**
     * Maps the layout's nine bound views into an array, indices 0 to 8, and hands it to the
     * private constructor.
     */
    public FragmentVacantSeatInquiryBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, FragmentVacantSeatInquiryBindingImpl.includes, FragmentVacantSeatInquiryBindingImpl.viewsWithIds));
    }

    private FragmentVacantSeatInquiryBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Two local observable slots are reserved, 0 for the picker value field and 1 for the
        // loading-state LiveData; array[6] is the number picker held by the base class.
        super(bindingComponent, view, 2, (NumberPicker) array[6]);
        // Starts with every bit set; invalidateAll at the end of this constructor replaces it with
        // the 0x8 bit alone.
        this.dirtyFlags = -1L;
        // Each mapped view's tag is cleared to null once its reference is held in a field.
        this.numberPicker.setTag((Object)null);
        (this.scrollView = (ScrollView) array[0]).setTag((Object)null);
        (this.container = (LinearLayout) array[1]).setTag((Object)null);
        (this.sectionNameView = (TextView) array[2]).setTag((Object)null);
        (this.displayDiagramTypeView = (TextView) array[3]).setTag((Object)null);
        (this.departureTimeView = (TextView) array[4]).setTag((Object)null);
        (this.transitCountView = (TextView) array[5]).setTag((Object)null);
        (this.loadingLayout = (LoadingLayout) array[7]).setTag((Object)null);
        (this.actionButton = (TextView) array[8]).setTag((Object)null);
        this.setRootTag(view);
        this.inquiryClickListener = new ClickListener(this, 2);
        this.loadClickListener = new ClickListener(this, 1);
        // Requests the first bind; 0x8 lies inside every mask in executeBindings, so that pass
        // sets the texts, picker value, loading state and all listeners.
        this.invalidateAll();
    }

    /**
     * Reached through onFieldChange slot 1; only fieldId 0 marks bit 0x2 so the next pass re-reads
     * the loading state, and any other id leaves the flags untouched and returns false.
     */
    private boolean onChangeLoadingState(final LiveData<LoadingLayout.LoadingState> liveData, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 counterpart: a change to the picker value field sets bit 0x1, which lies only in mask
     * 0xD and so updates just the number picker.
     */
    private boolean onChangePickerValue(final ObservableField<Integer> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so bits set by changes arriving during
        // this pass are kept for the following pass rather than lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final VacantSeatInquiryViewModel viewModel = this.viewModel;
        int pickerValueInt = 0;
        String departureTimeString;
        String displayDiagramType;
        LoadingLayout.LoadingState loadingStateValue;
        String transitCountString;
        String sectionName;
        // Bits are 0x1 picker value changed, 0x2 loading state changed, 0x4 view model replaced
        // and 0x8 full invalidate; texts are read on 0xC, the picker on 0xD and the loading state
        // on 0xE.
        if ((dirtyFlags & 0xFL) != 0x0L) {
            // Texts are re-read only when the view model was replaced or everything was
            // invalidated; with a null view model all four become null and are applied as null
            // text.
            if ((dirtyFlags & 0xCL) != 0x0L && viewModel != null) {
                departureTimeString = viewModel.getDepartureTimeString();
                displayDiagramType = viewModel.getDisplayDiagramType();
                transitCountString = viewModel.getTransitCountString();
                sectionName = viewModel.getSectionName();
            } else {
                departureTimeString = null;
                displayDiagramType = null;
                transitCountString = null;
                sectionName = null;
            }
            if ((dirtyFlags & 0xDL) != 0x0L) {
                ObservableField<Integer> pickerValue;
                if (viewModel != null) {
                    pickerValue = viewModel.getPickerValue();
                } else {
                    pickerValue = null;
                }
                // Registers the current field under slot 0 so its changes reach
                // onChangePickerValue.
                this.updateRegistration(0, pickerValue);
                Integer value = null;
                if (pickerValue != null) {
                    value = pickerValue.get();
                }
                // A missing field or a null value unboxes to 0; for example, with no view model
                // the picker is set to 0.
                pickerValueInt = ViewDataBinding.safeUnbox(value);
            }
            if ((dirtyFlags & 0xEL) != 0x0L) {
                LiveData<LoadingLayout.LoadingState> loadingState;
                if (viewModel != null) {
                    loadingState = viewModel.getLoadingState();
                } else {
                    loadingState = null;
                }
                // The LiveData uses the LiveData registration under slot 1, which matches the cast
                // in onFieldChange case 1.
                this.updateLiveDataRegistration(1, loadingState);
                if (loadingState != null) {
                    loadingStateValue = loadingState.getValue();
                } else {
                    loadingStateValue = null;
                }
            } else {
                loadingStateValue = null;
            }
        } else {
            loadingStateValue = null;
            departureTimeString = null;
            displayDiagramType = null;
            transitCountString = null;
            sectionName = null;
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            NumberPickerBindingAdapter.setValue(this.numberPicker, pickerValueInt);
        }
        // Listeners are attached only on a full invalidate (0x8), not when the view model changes;
        // each one reads the viewModel field at the moment it fires.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            // The null argument installs no plain value-change listener; only pickerValueListener
            // writes picker changes back.
            NumberPickerBindingAdapter.setListeners(this.numberPicker, null, this.pickerValueListener);
            LoadingLayout.LoadingLayoutExtensions.setOnReloadClickListener(this.loadingLayout, this.loadClickListener);
            this.actionButton.setOnClickListener(this.inquiryClickListener);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            TextViewBindingAdapter.setText(this.sectionNameView, sectionName);
            TextViewBindingAdapter.setText(this.displayDiagramTypeView, displayDiagramType);
            TextViewBindingAdapter.setText(this.departureTimeView, departureTimeString);
            TextViewBindingAdapter.setText(this.transitCountView, transitCountString);
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            LoadingLayout.LoadingLayoutExtensions.setLoadingState(this.loadingLayout, loadingStateValue);
        }
    }

    /**
     * Reports pending work while any dirty bit has not yet been consumed by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Replaces all bits with 0x8 alone, which every mask in executeBindings includes, forcing a
     * complete rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    /**
     * Dispatches observer callbacks by local slot: 1 is the loading state and 0 the picker value;
     * any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeLoadingState((LiveData<LoadingLayout.LoadingState>)object, fieldId);
            }
            case 0: {
                return this.onChangePickerValue((ObservableField<Integer>)object, fieldId);
            }
        }
    }

    /**
     * Accepts only BR.viewModel; any other variable id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(final int variableId, final Object viewModel) {
        if (BR.viewModel != variableId) {
            return false;
        }
        this.setViewModel((VacantSeatInquiryViewModel)viewModel);
        return true;
    }

    /**
     * Id 1 comes from the reload listener and calls load, and id 2 comes from the action button
     * and calls onClickInquiry; with a null view model either click does nothing.
     */
    @Override
    public final void onClicked(final int sourceId, final View view) {
        if (sourceId == 1) {
            final VacantSeatInquiryViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.load();
            }
        }
        else if (sourceId == 2) {
            final VacantSeatInquiryViewModel viewModel2 = this.viewModel;
            if (viewModel2 != null) {
                viewModel2.onClickInquiry();
            }
        }
    }

    /**
     * Stores the view model before setting 0x4, so the next pass re-reads texts, picker value and
     * loading state from it and moves both observer registrations to its fields.
     */
    @Override
    public void setViewModel(final VacantSeatInquiryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    static {
        includes = null;
        viewsWithIds = null;
    }

    // Writes the number picker's value back into the view model (two-way binding)
    private InverseBindingListener pickerValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores the picker's current value in the view model's field; that set reaches
            // onChangePickerValue, so the value returns through the 0xD branch. Nothing is written
            // when the view model or its field is null.
            final int value = numberPicker.getValue();
            VacantSeatInquiryViewModel vacantSeatInquiryViewModel = viewModel;
            boolean z = false;
            if (vacantSeatInquiryViewModel != null) {
                z = true;
            }
            if (z) {
                final ObservableField<Integer> pickerValue = vacantSeatInquiryViewModel.getPickerValue();
                boolean z2 = false;
                if (pickerValue != null) {
                    z2 = true;
                }
                if (z2) {
                    pickerValue.set(value);
                }
            }
        }
    };
}
