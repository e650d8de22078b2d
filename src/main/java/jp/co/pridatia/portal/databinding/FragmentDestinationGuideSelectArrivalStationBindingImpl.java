/*
 * Binds a train-information screen's views to the observable fields of a
 * DestinationGuideSelectArrivalStationViewModel and sends three clicks back to it. Each observable
 * the view model exposes has its own slot and its own bit in mDirtyFlags; bit 0x800 means the view
 * model itself was replaced, and bit 0x1000 means everything must be redrawn. Field change
 * callbacks and setViewModel only set bits and request a rebind. executeBindings then takes and
 * clears the bits under the lock, re-reads and re-registers each affected field, and writes the
 * new values to the matching views. Clicks reach onClicked through ClickListener objects whose
 * source ids pick the view model method to call.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.destinationguide.detail.reserve.DestinationGuideSelectArrivalStationViewModel;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class FragmentDestinationGuideSelectArrivalStationBindingImpl extends jp.co.pridatia.portal.databinding.FragmentDestinationGuideSelectArrivalStationBinding implements ClickListener.ClickHandler {

    // included layouts
    private static final ViewDataBinding.IncludedLayouts INCLUDES_NULL = null;
    // values
    private static final SparseIntArray sViewsWithIds;

    static {
        // The six views listed here are looked up by id and keep binding slots 10 to 15, but no
        // expression is bound to them; slots 0 to 9 hold the views the layout tags for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.pridatia.portal.R.id.train_info_area, 10);
        sViewsWithIds.put(jp.co.pridatia.portal.R.id.stationNumContainer, 11);
        sViewsWithIds.put(jp.co.pridatia.portal.R.id.explain, 12);
        sViewsWithIds.put(jp.co.pridatia.portal.R.id.search_area, 13);
        sViewsWithIds.put(jp.co.pridatia.portal.R.id.departure, 14);
        sViewsWithIds.put(jp.co.pridatia.portal.R.id.arrival, 15);
    }

    // views
    private final FrameLayout frameContainer;
    // listeners
    private final View.OnClickListener selectStationListener;
    private final View.OnClickListener inquiryListener;
    private final View.OnClickListener attentionListener;
    /**
     * Starts with every bit set so that a rebind requested before the constructor finishes still
     * counts as pending; the constructor then narrows it to 0x1000 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout linearContainer;

    public FragmentDestinationGuideSelectArrivalStationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the number of view slots, 0 to 15, that mapBindings fills from the root before the
        // private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES_NULL, sViewsWithIds));
    }

    private FragmentDestinationGuideSelectArrivalStationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed to the base class is the number of observable slots, 0 to 10, that
        // onFieldChange and updateRegistration use.
        super(bindingComponent, root, 11, (TextView) bindings[15], (TextView) bindings[8], (ImageView) bindings[6], (TextView) bindings[5], (TextView) bindings[14], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[12], (ConstraintLayout) bindings[13], (Button) bindings[9], (LinearLayout) bindings[11], (ConstraintLayout) bindings[10], (TextView) bindings[4], (TextView) bindings[2]);
        // Clearing the tags used to locate the views while mapping stops them from being mistaken
        // for binding tags later.
        this.kanaText.setTag(null);
        this.arrowImage.setTag(null);
        this.lineText.setTag(null);
        this.fareText.setTag(null);
        this.stationText.setTag(null);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.linearContainer = (LinearLayout) bindings[1];
        this.linearContainer.setTag(null);
        this.selectButton.setTag(null);
        this.countText.setTag(null);
        this.trainTypeView.setTag(null);
        setRootTag(root);
        // listeners
        this.selectStationListener = new ClickListener(this, 2);
        // The ids given to the ClickListener objects are the sourceId values that onClicked
        // switches on: 2 for selecting a station, 3 for inquiry, 1 for attention.
        this.inquiryListener = new ClickListener(this, 3);
        this.attentionListener = new ClickListener(this, 1);
        // Marks only the 0x1000 bit, but every read and write block in executeBindings tests a
        // mask that includes 0x1000, so the first pass sets every view and the three click
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, meaning at least one field change, view model swap or
            // full invalidation has not yet been applied to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x1000 alone already makes every block in executeBindings
            // run, so earlier bits add nothing.
            mDirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((DestinationGuideSelectArrivalStationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DestinationGuideSelectArrivalStationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x800 appears in every field mask (0x1801, 0x1802 and so on), so swapping the view
            // model makes each field be fetched again from the new object and re-registered.
            mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration, and each slot maps to
        // one bit: slot n sets bit 1 << n, e.g. slot 6 (train type color) sets 64.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTrainName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelCars((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelHasCars((ObservableField<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelAlreadyReadAttention((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelTrainTypeText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelDestination((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelTrainTypeColor((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeViewModelHasTrainName((ObservableField<Boolean>) object, fieldId);
            case 8:
                return onChangeViewModelArrivalStation((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelAttentionVisible((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeViewModelDepartureStation((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTrainName(ObservableField<String> viewModelTrainName, int fieldId) {
        // Only a change reported as BR._all marks the field dirty; any other property id is
        // ignored and false is returned, so no rebind follows.
        if (fieldId == jp.co.pridatia.portal.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCars(ObservableField<String> viewModelCars, int fieldId) {
        if (fieldId == jp.co.pridatia.portal.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasCars(ObservableField<Boolean> viewModelHasCars, int fieldId) {
        if (fieldId == jp.co.pridatia.portal.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAlreadyReadAttention(ObservableBoolean viewModelAlreadyReadAttention, int fieldId) {
        if (fieldId == jp.co.pridatia.portal.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTrainTypeText(ObservableField<String> viewModelTrainTypeText, int fieldId) {
        if (fieldId == jp.co.pridatia.portal.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDestination(ObservableField<String> viewModelDestination, int fieldId) {
        if (fieldId == jp.co.pridatia.portal.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTrainTypeColor(ObservableField<Integer> viewModelTrainTypeColor, int fieldId) {
        if (fieldId == jp.co.pridatia.portal.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasTrainName(ObservableField<Boolean> viewModelHasTrainName, int fieldId) {
        if (fieldId == jp.co.pridatia.portal.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelArrivalStation(ObservableField<String> viewModelArrivalStation, int fieldId) {
        if (fieldId == jp.co.pridatia.portal.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAttentionVisible(ObservableBoolean viewModelAttentionVisible, int fieldId) {
        if (fieldId == jp.co.pridatia.portal.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 sets 1024 (0x400), the bit that mask 0x1c00 picks up for the departure station text.
     */
    private boolean onChangeViewModelDepartureStation(ObservableField<String> viewModelDepartureStation, int fieldId) {
        if (fieldId == jp.co.pridatia.portal.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags inside the lock means a change that arrives while views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTrainName = null;
        jp.co.pridatia.portal.ui.screen.destinationguide.detail.reserve.DestinationGuideSelectArrivalStationViewModel viewModel = this.viewModel;
        java.lang.String viewModelCars = null;
        java.lang.Boolean viewModelHasCars = null;
        android.graphics.drawable.Drawable viewModelAttentionDrawableGetContextGetDrawableViewModelAlreadyReadAttentionGetJavaLangObjectR2DrawableIconAttentionReadViewModelAttentionDrawableGetContextGetDrawableViewModelAlreadyReadAttentionGetJavaLangObjectR2DrawableIconAttentionUnread = null;
        boolean viewModelAlreadyReadAttention = false;
        java.lang.Boolean viewModelHasTrainName = null;
        java.lang.Integer viewModelTrainTypeColor = null;
        java.lang.String viewModelDestination = null;
        java.lang.String viewModelTrainTypeText = null;
        boolean viewModelAttentionVisible = false;
        java.lang.String viewModelDepartureStation = null;
        java.lang.String viewModelArrivalStation = null;

        // Each mask joins one field's bit with 0x800 and 0x1000; for example 0x1801 runs this
        // block when the train name changed (bit 1), the view model was replaced, or everything
        // was invalidated.
        if ((dirtyFlags & 0x1801L) != 0) {
                ObservableField<String> trainNameField = null;

                if (viewModel != null) {
                    // read viewModel.trainName
                    trainNameField = viewModel.getTrainName();
                }
                // Runs even when the view model is null, so the slot is re-pointed at the current
                // field (or at nothing) and an old view model's field stops driving this binding.
                updateRegistration(0, trainNameField);
                if (trainNameField != null) {
                    viewModelTrainName = trainNameField.get();
                }
        }
        if ((dirtyFlags & 0x1802L) != 0) {
                ObservableField<String> carsField = null;

                if (viewModel != null) {
                    // read viewModel.cars
                    carsField = viewModel.getCars();
                }
                updateRegistration(1, carsField);
                if (carsField != null) {
                    viewModelCars = carsField.get();
                }
        }
        if ((dirtyFlags & 0x1804L) != 0) {
                ObservableField<Boolean> hasCarsField = null;

                if (viewModel != null) {
                    // read viewModel.hasCars
                    hasCarsField = viewModel.getHasCars();
                }
                updateRegistration(2, hasCarsField);
                if (hasCarsField != null) {
                    viewModelHasCars = hasCarsField.get();
                }
        }
        // With a null view model or field, viewModelAlreadyReadAttention stays false and the
        // unread icon is chosen below.
        if ((dirtyFlags & 0x1808L) != 0) {
                ObservableBoolean alreadyReadAttentionField = null;

                if (viewModel != null) {
                    // read viewModel.alreadyReadAttention
                    alreadyReadAttentionField = viewModel.isAlreadyReadAttention();
                }
                updateRegistration(3, alreadyReadAttentionField);
                if (alreadyReadAttentionField != null) {
                    viewModelAlreadyReadAttention = alreadyReadAttentionField.get();
                }
            if((dirtyFlags & 0x1808L) != 0) {
                if(viewModelAlreadyReadAttention) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read viewModel.alreadyReadAttention ? @drawable/icon_attention_read : @drawable/icon_attention_unread
                viewModelAttentionDrawableGetContextGetDrawableViewModelAlreadyReadAttentionGetJavaLangObjectR2DrawableIconAttentionReadViewModelAttentionDrawableGetContextGetDrawableViewModelAlreadyReadAttentionGetJavaLangObjectR2DrawableIconAttentionUnread = viewModelAlreadyReadAttention ? androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowImage.getContext(), jp.co.pridatia.portal.R.drawable.icon_attention_read) : androidx.appcompat.content.res.AppCompatResources.getDrawable(arrowImage.getContext(), jp.co.pridatia.portal.R.drawable.icon_attention_unread);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
                ObservableField<String> trainTypeTextField = null;

                if (viewModel != null) {
                    // read viewModel.trainTypeText
                    trainTypeTextField = viewModel.getTrainTypeText();
                }
                updateRegistration(4, trainTypeTextField);
                if (trainTypeTextField != null) {
                    viewModelTrainTypeText = trainTypeTextField.get();
                }
        }
        if ((dirtyFlags & 0x1820L) != 0) {
                ObservableField<String> destinationField = null;

                if (viewModel != null) {
                    // read viewModel.destination
                    destinationField = viewModel.getDestination();
                }
                updateRegistration(5, destinationField);
                if (destinationField != null) {
                    viewModelDestination = destinationField.get();
                }
        }
        if ((dirtyFlags & 0x1840L) != 0) {
                ObservableField<Integer> trainTypeColorField = null;

                if (viewModel != null) {
                    // read viewModel.trainTypeColor
                    trainTypeColorField = viewModel.getTrainTypeColor();
                }
                updateRegistration(6, trainTypeColorField);
                if (trainTypeColorField != null) {
                    viewModelTrainTypeColor = trainTypeColorField.get();
                }
        }
        if ((dirtyFlags & 0x1880L) != 0) {
                ObservableField<Boolean> hasTrainNameField = null;

                if (viewModel != null) {
                    // read viewModel.hasTrainName
                    hasTrainNameField = viewModel.getHasTrainName();
                }
                updateRegistration(7, hasTrainNameField);
                if (hasTrainNameField != null) {
                    viewModelHasTrainName = hasTrainNameField.get();
                }
        }
        // Mask 0x1a00 is bit 512 (slot 9, attention visibility) plus 0x800 and 0x1000.
        if ((dirtyFlags & 0x1a00L) != 0) {
                ObservableBoolean attentionVisibleField = null;

                if (viewModel != null) {
                    // read viewModel.attentionVisible
                    attentionVisibleField = viewModel.isAttentionVisible();
                }
                updateRegistration(9, attentionVisibleField);
                if (attentionVisibleField != null) {
                    viewModelAttentionVisible = attentionVisibleField.get();
                }
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
                ObservableField<String> departureStationField = null;

                if (viewModel != null) {
                    // read viewModel.departureStation
                    departureStationField = viewModel.getDepartureStation();
                }
                updateRegistration(10, departureStationField);
                if (departureStationField != null) {
                    viewModelDepartureStation = departureStationField.get();
                }
        }
        // Slot 8 sets bit 256, so its mask is 0x1900; this block is placed after slot 10's block,
        // but the order has no effect because each block reads its own field.
        if ((dirtyFlags & 0x1900L) != 0) {
                ObservableField<String> arrivalStationField = null;

                if (viewModel != null) {
                    // read viewModel.arrivalStation
                    arrivalStationField = viewModel.getArrivalStation();
                }
                updateRegistration(8, arrivalStationField);
                if (arrivalStationField != null) {
                    viewModelArrivalStation = arrivalStationField.get();
                }
        }
        // Listeners are attached only on a full invalidation because they hold no per-view-model
        // state; onClicked reads this.viewModel when the click happens.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.kanaText.setOnClickListener(this.selectStationListener);
            this.arrowImage.setOnClickListener(this.attentionListener);
            this.selectButton.setOnClickListener(this.inquiryListener);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // kanaText shows the arrival station value, which stays null when there is no view
            // model or field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.kanaText, viewModelArrivalStation);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            ViewKt.setVisibleIf(this.arrowImage, viewModelAttentionVisible);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrowImage, viewModelAttentionDrawableGetContextGetDrawableViewModelAlreadyReadAttentionGetJavaLangObjectR2DrawableIconAttentionReadViewModelAttentionDrawableGetContextGetDrawableViewModelAlreadyReadAttentionGetJavaLangObjectR2DrawableIconAttentionUnread);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lineText, viewModelCars);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            // A null Boolean is passed through unchanged when the view model or its hasCars field
            // is missing.
            ViewKt.setVisibleIf(this.lineText, viewModelHasCars);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fareText, viewModelDepartureStation);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationText, viewModelDestination);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelTrainName);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            ViewKt.setVisibleIf(this.countText, viewModelHasTrainName);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trainTypeView, viewModelTrainTypeText);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // safeUnbox turns a null color into 0 before it reaches setBackgroundColorValue.
            ViewKt.setBackgroundColorValue(this.trainTypeView, ViewDataBinding.safeUnbox(viewModelTrainTypeColor));
        }
    }
    // callback impls
    @Override
    public final void onClicked(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        jp.co.pridatia.portal.ui.screen.destinationguide.detail.reserve.DestinationGuideSelectArrivalStationViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read when the click happens, so a click before setViewModel, or after
        // it is set to null, does nothing.
        switch(sourceId) {
            // Source 2 comes from kanaText.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickSelectStationButton();
                }
                break;
            }
            // Source 3 comes from selectButton.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickInquiry();
                }
                break;
            }
            // Source 1 comes from arrowImage, the view whose icon and visibility follow the
            // attention fields.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickAttention();
                }
                break;
            }
        }
    }
}
