/*
 * Binds one destination guide list card: a title, a line name, a line icon, a status text and
 * three train rows. Each row is an included layout with its own binding. Setting a view model
 * marks a dirty bit and requests a rebind. executeBindings then reads every value from the view
 * model, hands the three train item view models to the child bindings and runs the children's
 * pending bindings in the same pass. A single boolean shows the status text and the detail layout
 * that holds the rows alternately. Invalidation and pending-work checks are forwarded to all three
 * child bindings.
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

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.destinationguide.list.DestinationGuideListItemViewModel;
import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideItemViewModel;
import jp.co.pridatia.portal.util.binding.ImageViewUtils;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class ItemDestinationGuideListBindingImpl extends DestinationGuideListItemBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Eleven slots in all. The three row_destination_guide includes sit inside slot 4, the
        // detail layout, and take slots 6, 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(
                4,
                new String[]{"row_destination_guide", "row_destination_guide", "row_destination_guide"},
                new int[]{6, 7, 8},
                new int[]{R.layout.row_destination_guide, R.layout.row_destination_guide, R.layout.row_destination_guide});
        // These views have ids but no binding expressions: the station info area at slot 9 and the
        // platform text at slot 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.station_info_area, 9);
        sViewsWithIds.put(R.id.platform_text, 10);
    }
    
    /**
     * The root layout from slot 0; only its tag is touched here.
     */
    private final LinearLayout wrapperLayout;
    
    /**
     * Bits 1, 2 and 4 mark changes in the first, second and third row bindings. Bit 8 marks a new
     * view model and bit 16 a full invalidate.
     */
    private long dirtyFlags = -1L;
    
    public ItemDestinationGuideListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root,
                        11,
                        sIncludes,
                        sViewsWithIds));
    }
    
    private ItemDestinationGuideListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count is 3, one local field per included row binding, which is why
        // onFieldChange handles ids 0 to 2. The argument order must match the base constructor's
        // parameters.
        super(bindingComponent, root, 3,
                (android.widget.TextView) bindings[3],
                (jp.co.pridatia.portal.databinding.DestinationGuideItemBase) bindings[6],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[10],
                (jp.co.pridatia.portal.databinding.DestinationGuideItemBase) bindings[7],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[5],
                (jp.co.pridatia.portal.databinding.DestinationGuideItemBase) bindings[8],
                (android.widget.LinearLayout) bindings[4]);
        
        this.titleText.setTag(null);
        
        // Marks the row binding as contained in this one. The same is done for each of the three
        // rows.
        setContainedBinding(this.firstSectionBinding);
        
        this.departureText.setTag(null);
        
        this.wrapperLayout = (LinearLayout) bindings[0];
        this.wrapperLayout.setTag(null);
        
        setContainedBinding(this.secondSectionBinding);
        
        this.iconView.setTag(null);
        
        this.durationText.setTag(null);
        
        setContainedBinding(this.thirdSectionBinding);
        
        this.detailLayout.setTag(null);
        
        setRootTag(root);
        
        // The first pass needs bit 16 and invalidated children, and invalidateAll does both.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, so only the full bit remains. 16 is 0x10, which the 0x18 mask in
            // executeBindings accepts.
            this.dirtyFlags = 16L;
        }
        
        // The children are invalidated too, so a full rebind also redraws all three train rows and
        // not just this card's own views.
        this.firstSectionBinding.invalidateAll();
        this.secondSectionBinding.invalidateAll();
        this.thirdSectionBinding.invalidateAll();
        
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        
        // Pending work in any row counts as pending here, because executeBindings always runs the
        // rows' bindings.
        if (this.firstSectionBinding.hasPendingBindings()) {
            return true;
        }
        if (this.secondSectionBinding.hasPendingBindings()) {
            return true;
        }
        if (this.thirdSectionBinding.hasPendingBindings()) {
            return true;
        }
        
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0, 1 and 2 are the three row bindings counted by the constructor's field
        // count of 3. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeFirstTrain((jp.co.pridatia.portal.databinding.DestinationGuideItemBase) object, fieldId);
            case 1:
                return onChangeSecondTrain((jp.co.pridatia.portal.databinding.DestinationGuideItemBase) object, fieldId);
            case 2:
                return onChangeThirdTrain((jp.co.pridatia.portal.databinding.DestinationGuideItemBase) object, fieldId);
            default:
                return false;
        }
    }
    
    private boolean onChangeFirstTrain(DestinationGuideItemBase mOld, int fieldId) {
        // Only fieldId 0, a change of the whole row, sets a bit. Any other field id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            
            return true;
        }
        
        return false;
    }
    
    private boolean onChangeSecondTrain(DestinationGuideItemBase mOld, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            
            return true;
        }
        
        return false;
    }
    
    private boolean onChangeThirdTrain(DestinationGuideItemBase mOld, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            
            return true;
        }
        
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view model variable belongs to this layout, so any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((DestinationGuideListItemViewModel) variable);
        } else {
            variableSet = false;
        }
        
        return variableSet;
    }
    
    @Override
    public void setViewModel(DestinationGuideListItemViewModel variable) {
        this.viewModel = variable;
        
        synchronized (this) {
            // Bit 8, together with the full bit 16, makes up the 0x18 mask that refreshes every
            // view.
            dirtyFlags |= 8L;
        }
        
        notifyPropertyChanged(BR.viewModel);
        
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a change arriving mid-pass is kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        String destinationGuideListItemViewModelStatus = null;
        String destinationGuideListItemViewModelDirectionName = null;
        DestinationGuideItemViewModel destinationGuideListItemViewModelThirdTrainViewModel = null;
        DestinationGuideItemViewModel destinationGuideListItemViewModelSecondTrainViewModel = null;
        boolean destinationGuideListItemViewModelIsShowStatus = false;
        boolean destinationGuideListItemViewModelIsHideStatus = false;
        DestinationGuideItemViewModel destinationGuideListItemViewModelFirstTrainViewModel = null;
        DestinationGuideListItemViewModel viewModel = this.viewModel;
        Integer destinationGuideListItemViewModelLineImage = null;
        String destinationGuideListItemViewModelLineName = null;
        
        // The row change bits 1, 2 and 4 fall outside 0x18. For example, flags 0x2 & 0x18 is zero,
        // so a change inside the second row skips this block and only the children's bindings run.
        // Flags 0x8 & 0x18 is 0x8, so a new view model refreshes everything.
        if ((dirtyFlags & 0x18L) != 0) {
            // With no view model, the strings, the row view models and lineImage stay null and
            // isShowStatus stays false, so the detail layout's flag becomes true.
            if (viewModel != null) {
                destinationGuideListItemViewModelStatus = viewModel.getStatus();
                destinationGuideListItemViewModelDirectionName = viewModel.getDirectionName();
                destinationGuideListItemViewModelLineName = viewModel.getLineName();
                destinationGuideListItemViewModelThirdTrainViewModel = viewModel.getThirdTrainViewModel();
                destinationGuideListItemViewModelSecondTrainViewModel = viewModel.getSecondTrainViewModel();
                destinationGuideListItemViewModelIsShowStatus = viewModel.isShowStatus();
                destinationGuideListItemViewModelFirstTrainViewModel = viewModel.getFirstTrainViewModel();
                destinationGuideListItemViewModelLineImage = viewModel.getLineImage();
            }
            // the detail layout is shown only while the status is hidden
            destinationGuideListItemViewModelIsHideStatus = !destinationGuideListItemViewModelIsShowStatus;
            
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, destinationGuideListItemViewModelDirectionName);
            // Each row binding gets its item view model here, before the executeBindingsOn calls
            // below, so the rows render the new models in this same pass.
            this.firstSectionBinding.setViewModel(destinationGuideListItemViewModelFirstTrainViewModel);
            TextViewBindingAdapter.setText(this.departureText, destinationGuideListItemViewModelLineName);
            this.secondSectionBinding.setViewModel(destinationGuideListItemViewModelSecondTrainViewModel);
            // lineImage is an Integer resource id and stays null when no view model is bound.
            ImageViewUtils.setImageResourceId(this.iconView, destinationGuideListItemViewModelLineImage);
            TextViewBindingAdapter.setText(this.durationText, destinationGuideListItemViewModelStatus);
            // durationText takes isShowStatus and detailLayout takes its inverse, so the two
            // always receive opposite values.
            ViewKt.setVisibleIf(this.durationText, destinationGuideListItemViewModelIsShowStatus);
            this.thirdSectionBinding.setViewModel(destinationGuideListItemViewModelThirdTrainViewModel);
            ViewKt.setVisibleIf(this.detailLayout, destinationGuideListItemViewModelIsHideStatus);
            
        }
        // Runs on every pass regardless of the bits, so changes made only inside a row are still
        // applied.
        ViewDataBinding.executeBindingsOn(this.firstSectionBinding);
        ViewDataBinding.executeBindingsOn(this.secondSectionBinding);
        ViewDataBinding.executeBindingsOn(this.thirdSectionBinding);
        
    }
    
}
