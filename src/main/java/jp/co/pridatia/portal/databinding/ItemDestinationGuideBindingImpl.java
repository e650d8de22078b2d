/*
 * Binds a destination-guide view model to a station item: station, line and direction texts, three
 * nested train-row bindings and a loading layout. Dirty bits are 0x1 third row, 0x2 second row,
 * 0x4 loading state, 0x8 first row, 0x10 view model and 0x20 full invalidate. executeBindings
 * applies texts and row view models on 0x30 and the loading state on 0x34. It then runs any
 * pending bindings of the three rows on every pass, so each row renders through its own binding.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideItemViewModel;
import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideViewModel;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;

public class ItemDestinationGuideBindingImpl extends ItemDestinationGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LoadingLayout mboundView6;
    private long mDirtyFlags;

    static {
        // There are thirteen view slots; the linear layout at index 5 includes
        // row_destination_guide three times, at indices 7, 8 and 9, which become the first, second
        // and third train rows.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(5, new String[]{"row_destination_guide", "row_destination_guide", "row_destination_guide"}, new int[]{7, 8, 9}, new int[]{R.layout.row_destination_guide, R.layout.row_destination_guide, R.layout.row_destination_guide});
        // These views have ids but no expressions: index 10 is the route layout, 11 the arrow icon
        // and 12 the departure label.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.station_info_area, 10);
        viewsWithIds.put(R.id.icon, 11);
        viewsWithIds.put(R.id.platform_text, 12);
    }

    public ItemDestinationGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 3 callback; it marks 0x8, which no mask in executeBindings tests, so it only keeps this
     * binding pending until a pass flushes the rows.
     */
    private boolean onChangeFirstTrain(@Nullable DestinationGuideItemBase binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 callback for the second row, marking 0x2 in the same way.
     */
    private boolean onChangeSecondTrain(@Nullable DestinationGuideItemBase binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 callback for the third row, marking 0x1.
     */
    private boolean onChangeThirdTrain(@Nullable DestinationGuideItemBase binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 callback; it marks 0x4, which lies only in the 0x34 mask and so refreshes just the
     * loading layout.
     */
    private boolean onChangeViewModelLoadingState(ObservableField<LoadingLayout.LoadingState> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so bits set during this pass carry over to
        // the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DestinationGuideViewModel destinationGuideViewModel = this.mViewModel;
        String directionName;
        String lineName;
        String stationName;
        DestinationGuideItemViewModel firstTrainViewModel;
        DestinationGuideItemViewModel secondTrainViewModel;
        DestinationGuideItemViewModel thirdTrainViewModel;
        LoadingLayout.LoadingState loadingState;
        // 0x10: view model set, 0x20: invalidateAll, 0x04: loading state changed
        if ((dirtyFlags & 52) != 0) {
            // Texts and row view models are read only when the view model changed or everything
            // was invalidated; for example, a pass with only 0x4 set computes them as null, but
            // the 0x30 branch below skips applying them.
            if ((dirtyFlags & 48) == 0 || destinationGuideViewModel == null) {
                directionName = null;
                lineName = null;
                thirdTrainViewModel = null;
                secondTrainViewModel = null;
                firstTrainViewModel = null;
                stationName = null;
            } else {
                directionName = destinationGuideViewModel.getDirectionName();
                lineName = destinationGuideViewModel.getLineName();
                thirdTrainViewModel = destinationGuideViewModel.getThirdTrainViewModel();
                secondTrainViewModel = destinationGuideViewModel.getSecondTrainViewModel();
                firstTrainViewModel = destinationGuideViewModel.getFirstTrainViewModel();
                stationName = destinationGuideViewModel.getStationName();
            }
            // The loading-state field is read whenever 0x34 matches and is re-registered under
            // slot 2, so its changes reach onChangeViewModelLoadingState.
            ObservableField<LoadingLayout.LoadingState> observableField = destinationGuideViewModel != null ? destinationGuideViewModel.getLoadingState() : null;
            updateRegistration(2, observableField);
            loadingState = observableField != null ? observableField.get() : null;
        } else {
            loadingState = null;
            lineName = null;
            directionName = null;
            thirdTrainViewModel = null;
            secondTrainViewModel = null;
            firstTrainViewModel = null;
            stationName = null;
        }
        // With a null view model the three texts are cleared and each row receives a null item
        // view model.
        if ((dirtyFlags & 48) != 0) {
            TextViewBindingAdapter.setText(this.directionText, directionName);
            this.firstTrain.setViewModel(firstTrainViewModel);
            TextViewBindingAdapter.setText(this.lineNameText, lineName);
            this.secondTrain.setViewModel(secondTrainViewModel);
            TextViewBindingAdapter.setText(this.stationNameText, stationName);
            this.thirdTrain.setViewModel(thirdTrainViewModel);
        }
        if ((dirtyFlags & 52) != 0) {
            LoadingLayout.LoadingLayoutExtensions.setLoadingState(this.mboundView6, loadingState);
        }
        // Runs each row's pending bindings on every pass, so rows given a view model just above
        // render in this same pass.
        ViewDataBinding.executeBindingsOn(this.firstTrain);
        ViewDataBinding.executeBindingsOn(this.secondTrain);
        ViewDataBinding.executeBindingsOn(this.thirdTrain);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any nested row also counts, because executeBindings flushes the rows.
        if (this.firstTrain.hasPendingBindings() ||
                this.secondTrain.hasPendingBindings() ||
                this.thirdTrain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in both masks, so the next pass applies every text, row and the loading
            // state; each row is also invalidated so it fully rebinds when flushed.
            this.mDirtyFlags = 32L;
        }
        this.firstTrain.invalidateAll();
        this.secondTrain.invalidateAll();
        this.thirdTrain.invalidateAll();
        requestRebind();
    }

    /**
     * Local slots map as 0 third row, 1 second row, 2 loading state and 3 first row.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThirdTrain((DestinationGuideItemBase) object, fieldId);
            case 1:
                return onChangeSecondTrain((DestinationGuideItemBase) object, fieldId);
            case 2:
                return onChangeViewModelLoadingState((ObservableField) object, fieldId);
            case 3:
                return onChangeFirstTrain((DestinationGuideItemBase) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((DestinationGuideViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable DestinationGuideViewModel destinationGuideViewModel) {
        // Bit 0x10 makes the next pass take the texts, rows and loading state from the new model.
        this.mViewModel = destinationGuideViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private ItemDestinationGuideBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Four observable slots are reserved; arguments follow the base constructor's parameter
        // order rather than index order, so bindings[4] is the direction text and bindings[2] the
        // station name.
        super(bindingComponent, view, 4, (TextView) bindings[4], (DestinationGuideItemBase) bindings[7], (ImageView) bindings[11], (TextView) bindings[3], (TextView) bindings[12], (DestinationGuideItemBase) bindings[8], (ConstraintLayout) bindings[10], (TextView) bindings[2], (DestinationGuideItemBase) bindings[9], (LinearLayout) bindings[5]);
        this.mDirtyFlags = -1L;
        this.directionText.setTag(null);
        // Registers the first row as a contained binding of this one; the second and third rows
        // are registered below in the same way.
        setContainedBinding(this.firstTrain);
        this.lineNameText.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.mboundView1 = linearLayout;
        linearLayout.setTag(null);
        LoadingLayout loadingLayout = (LoadingLayout) bindings[6];
        this.mboundView6 = loadingLayout;
        loadingLayout.setTag(null);
        setContainedBinding(this.secondTrain);
        this.stationNameText.setTag(null);
        setContainedBinding(this.thirdTrain);
        this.contentLayout.setTag(null);
        setRootTag(view);
        // The flags were set to -1 above; invalidateAll replaces them with 0x20 and invalidates
        // all three rows, which the super call has already assigned.
        invalidateAll();
    }
}
