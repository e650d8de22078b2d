/*
 * Binds the departure, via and destination fields of a TransferTopViewModel to a route-entry
 * widget and sends its six clicks back to the view model. setViewModel and invalidateAll set dirty
 * bits. executeBindings clears those bits under the lock, re-reads and re-registers only the
 * LiveData whose bits are set, and pushes the values into the text views and visibility. After a
 * bind, each change to a registered LiveData comes back through onFieldChange to one of the
 * onChange methods, which sets that LiveData's bit so the next pass refreshes only its views.
 * Clicks go through ClickListener objects to onClicked, which picks the view-model call by number.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.transfer.top.TransferTopViewModel;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class WidgetDepartureDestinationFrameBindingImpl extends WidgetDepartureDestinationFrameBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // 0x1: departure, 0x2: destination, 0x4: via, 0x8: showVia, 0x10: view model, 0x20: initial bind
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    private final TextView departureText;

    private final LinearLayout viaContainer;

    private final TextView viaText;

    private final ImageView deleteViaButton;

    private final View viaDivider;

    private final TextView destinationText;

    private final ImageView addViaButton;

    /**
     * The six click listeners are final and built once in the constructor; executeBindings
     * attaches them only on a full invalidate.
     */
    private final View.OnClickListener deleteViaClickListener;

    private final View.OnClickListener destinationClickListener;

    private final View.OnClickListener departureClickListener;

    private final View.OnClickListener viaClickListener;

    private final View.OnClickListener switchClickListener;

    private final View.OnClickListener addViaClickListener;

    static {
        // Slot 9 is the divider, which the superclass receives as separator.
        sViewsWithIds.put(R.id.divider, 9);
    }

    public WidgetDepartureDestinationFrameBindingImpl(DataBindingComponent component, View root) {
        // mapBindings returns 10 slots, 0 to 9, which the private constructor at the end of the
        // class unpacks by index.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Called through onFieldChange when the departure LiveData registered as id 0 changes. fieldId
     * 0 is the whole-value change: it sets bit 0x1 and returns true so a rebind is requested. Any
     * other id returns false.
     */
    private boolean onChangeDepartureName(LiveData<String> value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for the destination LiveData, registered as id 1, setting bit 0x2.
     */
    private boolean onChangeDestinationName(LiveData<String> value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Registered as id 3 but sets 0x8, which follows the showVia bit rather than the registration
     * order.
     */
    private boolean onChangeShowVia(LiveData<Boolean> value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Registered as id 2; sets 0x4 for the via name.
     */
    private boolean onChangeViaName(LiveData<String> value, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a change that arrives mid-pass
        // sets new bits for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TransferTopViewModel viewModel = this.viewModel;

        LiveData<String> viewModelDepartureName = null;
        Boolean viewModelShowVia = null;
        String viewModelViaNameValue = null;
        String viewModelDestinationNameValue = null;
        String viewModelDepartureNameValue = null;
        LiveData<String> viewModelDestinationName = null;
        LiveData<Boolean> viewModelShowVia1 = null;
        LiveData<String> viewModelViaName = null;

        boolean viewModelShowViaIsDefault = false;
        // 0x3f covers every bit; if none is set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0L) {
            // Each block tests its own LiveData bit together with 0x10 and 0x20. A new view model
            // or a full invalidate therefore refreshes all four values, while a single LiveData
            // change refreshes only its own. Example: a via name change sets 0x4, so only the 0x34
            // block runs.
            if ((dirtyFlags & 0x31L) != 0L) {
                if (viewModel != null) {
                    viewModelDepartureName = viewModel.getDepartureName();
                }
                // Registering under id 0 routes later changes of this LiveData to
                // onChangeDepartureName through onFieldChange.
                updateLiveDataRegistration(0, viewModelDepartureName);

                if (viewModelDepartureName != null) {
                    viewModelDepartureNameValue = viewModelDepartureName.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                if (viewModel != null) {
                    viewModelDestinationName = viewModel.getDestinationName();
                }
                updateLiveDataRegistration(1, viewModelDestinationName);

                if (viewModelDestinationName != null) {
                    viewModelDestinationNameValue = viewModelDestinationName.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                if (viewModel != null) {
                    viewModelViaName = viewModel.getViaName();
                }
                updateLiveDataRegistration(2, viewModelViaName);

                if (viewModelViaName != null) {
                    viewModelViaNameValue = viewModelViaName.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                if (viewModel != null) {
                    viewModelShowVia1 = viewModel.getShowVia();
                }
                updateLiveDataRegistration(3, viewModelShowVia1);

                if (viewModelShowVia1 != null) {
                    viewModelShowVia = viewModelShowVia1.getValue();
                }

                // safeUnbox treats null as false, so the add-via button gets the opposite of
                // showVia, and gets true when there is no value. Example: showVia true hands true
                // to the via container and divider and false to the add button.
                viewModelShowViaIsDefault = !ViewDataBinding.safeUnbox(viewModelShowVia);
            }
        }

        // Listeners are attached only on a full invalidate (0x20) because the listener objects
        // never change. A new view model needs no reattach, since onClicked reads this.viewModel
        // at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.departureText.setOnClickListener(this.departureClickListener);
            this.viaText.setOnClickListener(this.viaClickListener);
            this.deleteViaButton.setOnClickListener(this.deleteViaClickListener);
            this.destinationText.setOnClickListener(this.destinationClickListener);
            this.addViaButton.setOnClickListener(this.addViaClickListener);
            this.arrowIcon.setOnClickListener(this.switchClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.departureText, viewModelDepartureNameValue);
        }
        // The via container and divider follow showVia, and the add-via button follows its
        // opposite.
        if ((dirtyFlags & 0x38L) != 0) {
            ViewKt.setVisibleIf(this.viaContainer, viewModelShowVia);
            ViewKt.setVisibleIf(this.viaDivider, viewModelShowVia);
            ViewKt.setVisibleIf(this.addViaButton, viewModelShowViaIsDefault);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.viaText, viewModelViaNameValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.destinationText, viewModelDestinationNameValue);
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
            // Sets only 0x20, replacing the starting value. Every mask in executeBindings includes
            // 0x20, so this one bit rebuilds all views and re-registers all four LiveData.
            this.dirtyFlags = 0x20 ;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Any other variable id returns false so the caller knows this binding did not take it.
        if (BR.viewModel == variableId) {
            setViewModel((TransferTopViewModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDepartureName((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeDestinationName((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViaName((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeShowVia((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClicked(int flag, android.view.View view) {
        switch(flag) {
            case 1: {

                final TransferTopViewModel viewModel = this.viewModel;

                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.onClickSwitchButton();
                }
                break;
            }
            case 2: {

                final TransferTopViewModel viewModel = this.viewModel;

                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.onClickDeparture();
                }
                break;
            }
            case 3: {

                final TransferTopViewModel viewModel = this.viewModel;

                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.onClickVia();
                }
                break;
            }
            case 4: {

                final TransferTopViewModel viewModel = this.viewModel;

                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.onClickDeleteViaButton();
                }
                break;
            }
            case 5: {

                final TransferTopViewModel viewModel = this.viewModel;

                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.onClickDestination();
                }
                break;
            }
            case 6: {

                final TransferTopViewModel viewModel = this.viewModel;

                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.onClickAddViaButton();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(TransferTopViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read every LiveData from the new view model and move
            // all four registrations to it.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private WidgetDepartureDestinationFrameBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The local field count of 4 matches the four LiveData registration ids 0 to 3; slot 9
        // becomes separator and slot 1 becomes arrowIcon.
        super(component, root, 4
                , (View) bindings[9], (android.widget.ImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.departureText = (TextView) bindings[2];
        this.departureText.setTag(null);
        this.viaContainer = (LinearLayout) bindings[3];
        this.viaContainer.setTag(null);
        this.viaText = (TextView) bindings[4];
        this.viaText.setTag(null);
        this.deleteViaButton = (ImageView) bindings[5];
        this.deleteViaButton.setTag(null);
        this.viaDivider = (View) bindings[6];
        this.viaDivider.setTag(null);
        this.destinationText = (TextView) bindings[7];
        this.destinationText.setTag(null);
        this.addViaButton = (ImageView) bindings[8];
        this.addViaButton.setTag(null);
        this.arrowIcon.setTag(null);
        setRootTag(root);
        // These numbers are the flags that onClicked switches on: 1 switch, 2 departure, 3 via, 4
        // delete via, 5 destination, 6 add via.
        this.addViaClickListener = new ClickListener(this, 6);
        this.deleteViaClickListener = new ClickListener(this, 4);
        this.destinationClickListener = new ClickListener(this, 5);
        this.departureClickListener = new ClickListener(this, 2);
        this.viaClickListener = new ClickListener(this, 3);
        this.switchClickListener = new ClickListener(this, 1);
        // The listeners are assigned before this call so the first bind has them to attach.
        invalidateAll();
    }
}
