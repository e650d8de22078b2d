/*
 * Binds an ItemSelectViewModel to a dialog made of a title view, a radio group and a count view,
 * and sends their events back to the model. Three of the model's values are registered as local
 * fields: the isSelected LiveData (field 0, bit 1), the textColor LiveData (field 1, bit 2) and
 * the positiveButtonText ObservableInt (field 2, bit 4). Setting the model sets bit 8 and
 * invalidateAll sets bit 16. executeBindings reads only the values whose bits are set and pushes
 * them to the count view, while radio checks go to setSelectedId and clicks go through onClicked
 * to cancel or confirmSelection.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.callback.RadioGroupCheckListener;
import jp.co.pridatia.portal.ui.dialog.itemselect.ItemSelectViewModel;
import jp.co.pridatia.portal.util.binding.TextViewKt;

public class DialogSelectItemBindingImpl extends DialogSelectItemBinding implements RadioGroupCheckListener.RadioCheckHandler, ClickListener.ClickHandler {
    private final RadioGroup.OnCheckedChangeListener checkedListener;
    private final View.OnClickListener decrementListener;
    private final View.OnClickListener incrementListener;
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public DialogSelectItemBindingImpl(DataBindingComponent eVar, View view) {
        // Four slots: the root layout and the three views passed to the base class; no id table is
        // needed.
        this(eVar, view, ViewDataBinding.mapBindings(eVar, view, 4, includedLayouts, viewIdMap));
    }

    /**
     * Field id 0 is the whole-value change a LiveData reports; any other id is ignored.
     */
    private boolean onEnabledChanged(LiveData<Boolean> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onIndexChanged(ObservableInt observableInt, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelIdChanged(LiveData<Integer> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        Integer textColor;
        int i;
        boolean z;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemSelectViewModel itemSelectViewModel = this.itemSelectViewModel;
        // 31 is the union of all five bits; when none of them is set, no value is read and no view
        // is touched.
        if ((j & 31) != 0) {
            // Mask 25 is 16|8|1: the enabled value is re-read on a full invalidate, on a new model
            // or when isSelected changes, and re-registering moves the listener to the current
            // model's LiveData. With a null model, safeUnbox of null makes z false.
            if ((j & 25) != 0) {
                LiveData<Boolean> selectionState = itemSelectViewModel != null ? itemSelectViewModel.isSelected() : null;
                updateLiveDataRegistration(0, selectionState);
                z = ViewDataBinding.safeUnbox(selectionState != null ? selectionState.getValue() : null);
            } else {
                z = false;
            }
            // Mask 26 is 16|8|2, so a textColor change alone re-reads only this branch; the value
            // may be null and is passed on to TextViewKt.setTextColorResId as it is.
            if ((j & 26) != 0) {
                LiveData<Integer> textColorData = itemSelectViewModel != null ? itemSelectViewModel.getTextColor() : null;
                updateLiveDataRegistration(1, textColorData);
                textColor = textColorData != null ? textColorData.getValue() : null;
            } else {
                textColor = null;
            }
            // Mask 28 is 16|8|4; a missing model or observable yields 0.
            if ((j & 28) != 0) {
                ObservableInt positiveButtonText = itemSelectViewModel != null ? itemSelectViewModel.getPositiveButtonText() : null;
                updateRegistration(2, positiveButtonText);
                i = positiveButtonText != null ? positiveButtonText.get() : 0;
            } else {
                i = 0;
            }
        } else {
            textColor = null;
            z = false;
            i = 0;
        }
        // Bit 16 is set only by invalidateAll, so the title listener and the radio listener are
        // attached on the first pass and after later full invalidations, not on each model change.
        if ((j & 16) != 0) {
            this.titleView.setOnClickListener(this.decrementListener);
            RadioGroupBindingAdapter.setListeners(this.choiceGroup, this.checkedListener, null);
        }
        if ((j & 28) != 0) {
            // The int goes to TextView.setText(int), which treats it as a string resource id.
            this.countView.setText(i);
        }
        if ((j & 26) != 0) {
            TextViewKt.setTextColorResId(this.countView, textColor);
        }
        if ((j & 25) != 0) {
            // ViewBindingAdapter.setOnClick attaches incrementListener and makes the count view
            // clickable only when z is true.
            ViewBindingAdapter.setOnClick(this.countView, this.incrementListener, z);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone satisfies every mask in executeBindings, so the next pass re-reads all
            // three values and attaches the listeners.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Local field ids follow the registration calls in executeBindings: 0 is isSelected, 1 is
        // textColor and 2 is positiveButtonText.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return false;
                }
                return onIndexChanged((ObservableInt) obj, i2);
            }
            return onLabelIdChanged((LiveData) obj, i2);
        }
        return onEnabledChanged((LiveData) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (BR.itemSelectViewModel == i) {
            setItemSelectViewModel((ItemSelectViewModel) obj);
            return true;
        }
        return false;
    }

    @Override
    public final void onClicked(int i, View view) {
        boolean z = true;
        if (i != 2) {
            if (i == 3) {
                ItemSelectViewModel itemSelectViewModel = this.itemSelectViewModel;
                if (itemSelectViewModel == null) {
                    z = false;
                }
                if (z) {
                    itemSelectViewModel.confirmSelection();
                    return;
                }
                return;
            }
            return;
        }
        ItemSelectViewModel itemSelectViewModel2 = this.itemSelectViewModel;
        if (itemSelectViewModel2 == null) {
            z = false;
        }
        if (z) {
            itemSelectViewModel2.cancel();
        }
    }

    @Override
    public void setItemSelectViewModel(ItemSelectViewModel itemSelectViewModel) {
        this.itemSelectViewModel = itemSelectViewModel;
        synchronized (this) {
            // Bit 8 is part of masks 25, 26 and 28, so a new model re-reads and re-registers all
            // three values on the next pass.
            this.dirtyFlags |= 8;
        }
        // BR.itemSelectViewModel is the variable id that setVariable accepts.
        notifyPropertyChanged(BR.itemSelectViewModel);
        super.requestRebind();
    }

    @Override
    public final void onRadioChecked(int i, RadioGroup radioGroup, int i2) {
        // Forwards i2 to setSelectedId when a model is set; the source id i is not examined.
        ItemSelectViewModel itemSelectViewModel = this.itemSelectViewModel;
        boolean z = itemSelectViewModel != null;
        if (z) {
            itemSelectViewModel.setSelectedId(i2);
        }
    }

    private DialogSelectItemBindingImpl(DataBindingComponent eVar, View view, Object[] objArr) {
        // 3 is the count of local fields, matching registration ids 0 to 2.
        super(eVar, view, 3, (TextView) objArr[2], (RadioGroup) objArr[1], (TextView) objArr[3]);
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        this.choiceGroup.setTag(null);
        this.countView.setTag(null);
        setRootTag(view);
        // The listeners are built before invalidateAll, so they exist when the first pass attaches
        // them.
        this.checkedListener = new RadioGroupCheckListener(this, 1);
        this.decrementListener = new ClickListener(this, 2);
        this.incrementListener = new ClickListener(this, 3);
        invalidateAll();
    }
}
