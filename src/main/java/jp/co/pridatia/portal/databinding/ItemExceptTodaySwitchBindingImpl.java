/*
 * Binds the except-today switch to an ExpressViewModel in both directions: executeBindings sets
 * the switch from the model's LiveData<Boolean>, and a CompoundCheckListener forwards toggles to
 * onChangedExceptTodaySwitch. The LiveData occupies local slot 0 with dirty bit 0x1, a new view
 * model sets 0x2 and invalidateAll sets 0x4. Any of these refreshes the checked state, but only
 * 0x4 attaches the listener. There is no inverse binding, so the model learns of changes only
 * through that listener.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.CompoundCheckListener;
import jp.co.pridatia.portal.ui.screen.express.ExpressViewModel;

public class ItemExceptTodaySwitchBindingImpl extends ItemExceptTodaySwitchBinding implements CompoundCheckListener.CompoundCheckHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout switchArea;
    @NonNull
    private final Switch exceptTodaySwitch;
    @NonNull
    private final CompoundButton.OnCheckedChangeListener exceptTodayCheckedListener;

    public ItemExceptTodaySwitchBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: slot 0 is the LinearLayout root and slot 1 is the switch.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemExceptTodaySwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: the LiveData read in executeBindings.
        super(bindingComponent, root, 1
            );
        this.switchArea = (LinearLayout) bindings[0];
        this.switchArea.setTag(null);
        this.exceptTodaySwitch = (Switch) bindings[1];
        this.exceptTodaySwitch.setTag(null);
        setRootTag(root);
        // The id 1 comes back as sourceId; onCompoundChecked ignores it because this is the only
        // callback.
        exceptTodayCheckedListener = new CompoundCheckListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeExceptTodaySwitchChecked((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExceptTodaySwitchChecked(LiveData<Boolean> exceptTodaySwitchChecked, int fieldId) {
        // fieldId 0 is what the LiveData observer reports when the value changes; it sets bit 0x1
        // and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ExpressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExpressViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelExceptTodaySwitchCheckedAndroidArchLifecycleLiveDataViewModelExceptTodaySwitchCheckedValue = false;
        LiveData<Boolean> viewModelExceptTodaySwitchChecked = null;
        Boolean viewModelExceptTodaySwitchCheckedAndroidArchLifecycleLiveDataViewModelExceptTodaySwitchCheckedGetValue = null;
        ExpressViewModel viewModel = mViewModel;

        // 0x7 is all three bits, so any of them re-reads the LiveData.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.exceptTodaySwitchChecked
                    viewModelExceptTodaySwitchChecked = viewModel.isExceptTodaySwitchChecked();
                }
                // Observes the current LiveData in slot 0, replacing any earlier one; updates
                // arrive only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, viewModelExceptTodaySwitchChecked);

                if (viewModelExceptTodaySwitchChecked != null) {
                    // read viewModel.exceptTodaySwitchChecked.getValue()
                    viewModelExceptTodaySwitchCheckedAndroidArchLifecycleLiveDataViewModelExceptTodaySwitchCheckedGetValue = viewModelExceptTodaySwitchChecked.getValue();
                }

                // read ViewDataBinding.safeUnbox(viewModel.exceptTodaySwitchChecked.getValue())
                viewModelExceptTodaySwitchCheckedAndroidArchLifecycleLiveDataViewModelExceptTodaySwitchCheckedValue = ViewDataBinding.safeUnbox(viewModelExceptTodaySwitchCheckedAndroidArchLifecycleLiveDataViewModelExceptTodaySwitchCheckedGetValue);
        }
        // For example, with no view model every read stays null and safeUnbox yields false, so the
        // switch is set unchecked.
        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter calls setChecked only when the state differs, so an unchanged value
            // fires no listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.exceptTodaySwitch, viewModelExceptTodaySwitchCheckedAndroidArchLifecycleLiveDataViewModelExceptTodaySwitchCheckedValue);
        }
        // On the first pass, the setChecked above runs before the listener is attached, so the
        // initial state is not reported back. On later passes, a LiveData change that flips the
        // switch does reach onChangedExceptTodaySwitch.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.exceptTodaySwitch, exceptTodayCheckedListener, null);
        }
    }
    @Override
    public final void onCompoundChecked(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        // mViewModel is read once when the switch is toggled, and with no model the toggle is
        // ignored; callbackArg_1 is the new checked state.
        ExpressViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onChangedExceptTodaySwitch(callbackArg_1);
        }
    }
    /**
     * The initializer runs after the base constructor, and the constructor's invalidateAll then
     * sets the flags to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
