/*
 * Binds the destination guide card that the widget view model drives: station, line, direction and
 * status texts plus three train rows, each an included layout with its own binding. setViewModel
 * and invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings takes the bits,
 * reads all values from the view model in one block, passes each row its item view model and then
 * runs the rows' bindings. One showStatus flag chooses between the status text and the container
 * holding the rows. Row bindings are invalidated and checked for pending work together with this
 * one.
 */
package jp.co.pridatia.portal.databinding;

import jp.co.pridatia.portal.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ItemDestinationGuideRefactorBindingImpl extends jp.co.pridatia.portal.databinding.ItemDestinationGuideRefactorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: the root at 0 and the bound views at 1 to 5. The three
        // row_destination_guide includes sit inside the container at slot 4 and take slots 6, 7
        // and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(4, new String[] {"row_destination_guide", "row_destination_guide", "row_destination_guide"}, new int[] {6, 7, 8}, new int[] {jp.co.pridatia.portal.R.layout.row_destination_guide, jp.co.pridatia.portal.R.layout.row_destination_guide, jp.co.pridatia.portal.R.layout.row_destination_guide});
        // Id-only views take slots 9, 10 and 11. They are handed to the base constructor but have
        // no binding expressions, so their tags are never cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.pridatia.portal.R.id.station_info_area, 9);
        sViewsWithIds.put(jp.co.pridatia.portal.R.id.stationNumContainer, 10);
        sViewsWithIds.put(jp.co.pridatia.portal.R.id.platform_text, 11);
    }
    /**
     * The root LinearLayout from slot 0.
     */
    private final LinearLayout mboundView0;

    public ItemDestinationGuideRefactorBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDestinationGuideRefactorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count of 3 covers the three row bindings. Slots go to the base constructor in
        // its parameter order, so slot 11 becomes arrivalText, slot 9 becomes guideLayout and slot
        // 10 becomes detailLayout.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (jp.co.pridatia.portal.databinding.DestinationGuideItemBase) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (jp.co.pridatia.portal.databinding.DestinationGuideItemBase) bindings[7]
            , (ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (jp.co.pridatia.portal.databinding.DestinationGuideItemBase) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.directionNameText.setTag(null);
        // Marks the first row binding as contained in this one. The second and third rows follow
        // below.
        setContainedBinding(this.rowFirstTrain);
        this.lineNameText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.rowSecondTrain);
        this.stationNameText.setTag(null);
        this.statusText.setTag(null);
        setContainedBinding(this.rowThirdTrain);
        this.trainRowContainer.setTag(null);
        setRootTag(root);
        // Queues the first full pass, which writes every text and passes every row its view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full bit 0x10 and discards any others. The value passes the
                // 0x18 mask in executeBindings.
                mDirtyFlags = 0x10L;
        }
        // The rows are invalidated along with this binding, so a full pass redraws them too.
        this.rowFirstTrain.invalidateAll();
        this.rowSecondTrain.invalidateAll();
        this.rowThirdTrain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A row with pending work makes this binding report pending, because every pass ends by
        // running the rows.
        if (this.rowFirstTrain.hasPendingBindings()) {
            return true;
        }
        if (this.rowSecondTrain.hasPendingBindings()) {
            return true;
        }
        if (this.rowThirdTrain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model variable is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is the view model bit. Together with 0x10 it makes up the 0x18 mask.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 2 match the three rows counted in the constructor. Any other id falls
        // through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeRowFirstTrain((jp.co.pridatia.portal.databinding.DestinationGuideItemBase) object, fieldId);
            case 1 :
                return onChangeRowSecondTrain((jp.co.pridatia.portal.databinding.DestinationGuideItemBase) object, fieldId);
            case 2 :
                return onChangeRowThirdTrain((jp.co.pridatia.portal.databinding.DestinationGuideItemBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowFirstTrain(jp.co.pridatia.portal.databinding.DestinationGuideItemBase RowFirstTrain, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    // The row bits 0x1, 0x2 and 0x4 lie outside 0x18, so they only cause the rows'
                    // own bindings to run.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowSecondTrain(jp.co.pridatia.portal.databinding.DestinationGuideItemBase RowSecondTrain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowThirdTrain(jp.co.pridatia.portal.databinding.DestinationGuideItemBase RowThirdTrain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears under the lock, so a setter racing with this pass leaves its bit
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideViewModel viewModel = mViewModel;
        java.lang.String ViewModelLineName = null;
        jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideItemViewModel ViewModelFirstTrainViewModel = null;
        java.lang.String ViewModelStatus = null;
        boolean ViewModelShowStatus = false;
        java.lang.String ViewModelStationName = null;
        boolean ViewModelShowStatusInverse = false;
        jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideItemViewModel ViewModelSecondTrainViewModel = null;
        java.lang.String ViewModelStationNameFormatted = null;
        jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideItemViewModel ViewModelThirdTrainViewModel = null;
        java.lang.String ViewModelDirectionName = null;

        // Example: after setViewModel the bits are 0x8, and 0x8 & 0x18 is nonzero, so every view
        // refreshes. After a change in the second row alone the bits are 0x2, and 0x2 & 0x18 is
        // zero, so this block is skipped.
        if ((dirtyFlags & 0x18L) != 0) {


            // With no view model, every string and row view model stays null and showStatus stays
            // false, so its inverse is true. The station name is still formatted, with a null
            // argument.
            if (viewModel != null) {
                // read viewModel.firstTrainViewModel
                ViewModelFirstTrainViewModel = viewModel.getFirstTrainViewModel();
                // read viewModel.stationName
                ViewModelStationName = viewModel.getStationName();
                // read viewModel.status
                ViewModelStatus = viewModel.getStatus();
                // read viewModel.directionName
                ViewModelDirectionName = viewModel.getDirectionName();
                // read viewModel.lineName
                ViewModelLineName = viewModel.getLineName();
                // read viewModel.thirdTrainViewModel
                ViewModelThirdTrainViewModel = viewModel.getThirdTrainViewModel();
                // read viewModel.secondTrainViewModel
                ViewModelSecondTrainViewModel = viewModel.getSecondTrainViewModel();
                // read viewModel.showStatus
                ViewModelShowStatus = viewModel.isShowStatus();
            }


            // format viewModel.stationName with the unit_station_name string
            ViewModelStationNameFormatted = String.format(this.stationNameText.getResources().getString(jp.co.pridatia.portal.R.string.unit_station_name), ViewModelStationName);
            // read !viewModel.showStatus
            ViewModelShowStatusInverse = !ViewModelShowStatus;
        }
        // Uses the same mask as the block above, so values are written only in a pass that has
        // just read them.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.directionNameText, ViewModelDirectionName);
            // Each row gets its item view model before executeBindingsOn runs below, so the rows
            // show the new model within this pass.
            this.rowFirstTrain.setViewModel(ViewModelFirstTrainViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lineNameText, ViewModelLineName);
            this.rowSecondTrain.setViewModel(ViewModelSecondTrainViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationNameText, ViewModelStationNameFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, ViewModelStatus);
            // statusText takes showStatus and trainRowContainer takes its inverse, so the two
            // always receive opposite values.
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.statusText, ViewModelShowStatus);
            this.rowThirdTrain.setViewModel(ViewModelThirdTrainViewModel);
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.trainRowContainer, ViewModelShowStatusInverse);
        }
        // Runs on every pass regardless of the bits, so changes made only inside a row still reach
        // the screen.
        executeBindingsOn(this.rowFirstTrain);
        executeBindingsOn(this.rowSecondTrain);
        executeBindingsOn(this.rowThirdTrain);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): RowFirstTrain
        flag 1 (0x2L): RowSecondTrain
        flag 2 (0x4L): RowThirdTrain
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
