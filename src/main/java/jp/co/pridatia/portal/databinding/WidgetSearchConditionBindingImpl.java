/*
 * Binds a search-condition row: four integer LiveData values from the view model feed the title
 * text, the subtitle text, and the value text and its left drawable, and a tap on the container
 * goes to the click listener. The setters and the LiveData change callbacks set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings takes and clears those
 * bits in one step, re-reads only the sources whose bits are set, moves each observer to the
 * current LiveData, then pushes the values to the views. Bit 0x40 is set only by invalidateAll; it
 * wires the click listener and forces every source to refresh.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionClickListener;
import jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionViewModel;
import jp.co.pridatia.portal.util.binding.TextViewKt;

public class WidgetSearchConditionBindingImpl extends SearchConditionBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 and 5 of the bindings array hold switch_button and divider; slots 0 to 3 are the
     * views the constructor casts directly.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_button, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private final android.widget.TextView titleText;
    private final android.widget.TextView subtitleText;
    private final android.widget.TextView valueText;
    private final android.view.View.OnClickListener clickListenerHolder;

    public WidgetSearchConditionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array, covering slots 0 through 5 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WidgetSearchConditionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData observer slots, matching localFieldId 0 to 3 in
        // onFieldChange; slot 5 (divider) and slot 4 (switch button) go to the superclass fields.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[3];
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerHolder = new ClickListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches the click listener and
        // reads all four values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only 0x40; every mask tested in executeBindings
                // (0x61, 0x62, 0x64, 0x68, 0x6f) contains 0x40, so this one bit refreshes all
                // views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.clickListener and BR.viewModel must stay equal to the ids sent by
        // notifyPropertyChanged in the setters. Returning false for any other id lets the caller
        // know the variable does not belong to this layout.
        if (BR.clickListener == variableId) {
            setClickListener((SearchConditionClickListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SearchConditionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(SearchConditionClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // No mask in executeBindings includes 0x10, so a new listener changes no view;
            // onClicked reads the field at tap time instead.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SearchConditionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is part of all four per-source masks, so a new view model re-reads every
            // LiveData and re-targets all four observers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other id returns
        // false.
        switch (localFieldId) {
        case 0 :
            return onUseExpressStringChanged((LiveData<java.lang.Integer>) object, fieldId);
        case 1 :
            return onSortTypeStringChanged((LiveData<java.lang.Integer>) object, fieldId);
        case 2 :
            return onWalkSpeedImageChanged((LiveData<java.lang.Integer>) object, fieldId);
        case 3 :
            return onWalkSpeedStringChanged((LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onUseExpressStringChanged(LiveData<Integer> LiveData, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; returning true reports that this
        // binding is affected.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSortTypeStringChanged(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onWalkSpeedImageChanged(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onWalkSpeedStringChanged(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together under the lock means a bit set while the views are updated
        // survives for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.getUseExpressString()
        LiveData<Integer> viewModelUseExpressString = null;
        // viewModel
        SearchConditionViewModel viewModel = this.viewModel;
        // viewModel.getWalkSpeedImage()
        LiveData<Integer> viewModelWalkSpeedImage = null;
        // viewModel.getSortTypeString()
        LiveData<Integer> viewModelSortTypeString = null;
        // viewModel.getSortTypeString().getValue()
        Integer viewModelSortTypeStringValue = null;
        // viewModel.getWalkSpeedString().getValue()
        Integer viewModelWalkSpeedStringValue = null;
        // viewModel.getUseExpressString().getValue()
        Integer viewModelUseExpressStringValue = null;
        // viewModel.getWalkSpeedString()
        LiveData<Integer> viewModelWalkSpeedString = null;
        // viewModel.getWalkSpeedImage().getValue()
        Integer viewModelWalkSpeedImageValue = null;

        // 0x6f covers bits 0 to 3 plus the view model and invalidate bits; 0x10 alone (listener
        // change) skips all reads.
        if ((dirtyFlags & 0x6fL) != 0) {

            // Example: sortTypeString emits, setting 0x2 only; 0x61 fails, 0x62 matches, so only
            // the subtitle is re-read and rebound.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelUseExpressString = viewModel.getUseExpressString();
                }
                // Moves the slot 0 observer to the current LiveData, passing null when there is no
                // view model, so a replaced view model's LiveData is no longer observed.
                updateLiveDataRegistration(0, viewModelUseExpressString);
                if (viewModelUseExpressString != null) {
                    // The value stays null when the view model or its LiveData is null, and that
                    // null is what the view update receives.
                    viewModelUseExpressStringValue = viewModelUseExpressString.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    viewModelSortTypeString = viewModel.getSortTypeString();
                }
                updateLiveDataRegistration(1, viewModelSortTypeString);
                if (viewModelSortTypeString != null) {
                    viewModelSortTypeStringValue = viewModelSortTypeString.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    viewModelWalkSpeedImage = viewModel.getWalkSpeedImage();
                }
                updateLiveDataRegistration(2, viewModelWalkSpeedImage);
                if (viewModelWalkSpeedImage != null) {
                    viewModelWalkSpeedImageValue = viewModelWalkSpeedImage.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    viewModelWalkSpeedString = viewModel.getWalkSpeedString();
                }
                updateLiveDataRegistration(3, viewModelWalkSpeedString);
                if (viewModelWalkSpeedString != null) {
                    viewModelWalkSpeedStringValue = viewModelWalkSpeedString.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener is attached only on invalidate passes; later setClickListener calls
            // swap what it calls, not the attached listener.
            this.container.setOnClickListener(clickListenerHolder);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewKt.setTextResIfNonZero(this.titleText, viewModelUseExpressStringValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewKt.setTextResIfNonZero(this.subtitleText, viewModelSortTypeStringValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // valueText takes its drawable from slot 2 and its text from slot 3 under separate
            // bits, so a new image does not re-set the text.
            TextViewKt.setDrawableLeft(this.valueText, viewModelWalkSpeedImageValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewKt.setTextResIfNonZero(this.valueText, viewModelWalkSpeedStringValue);
        }
    }
    // callback impls
    @Override
    public final void onClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        SearchConditionClickListener clickListener = this.clickListener;


        // The field is copied into a local first, so a concurrent setClickListener(null) between
        // the check and the call cannot cause a null dereference.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {



            clickListener.onClickSearchCondition();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.useExpressString
        flag 1 (0x2L): viewModel.sortTypeString
        flag 2 (0x4L): viewModel.walkSpeedImage
        flag 3 (0x8L): viewModel.walkSpeedString
        flag 4 (0x10L): clickListener
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
