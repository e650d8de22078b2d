/*
 * Binds one ObservableBoolean, enabledState, to the visibility of two views: the inner layout at
 * binding slot 2 and the time picker. setEnabledState registers the observable as local field 0,
 * so its later changes reach onFieldChange, which sets dirty bit 1; invalidateAll sets bit 2.
 * executeBindings takes and clears both bits under the lock, reads the boolean (false when no
 * observable is set) and applies it to both views. The other views go to the base class through
 * the id table and get no binding here.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class DialogDateTimePickerBindingImpl extends TimeSettingBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the mapBindings array; slots 0 to 2 are the root layout,
     * the time picker and the inner layout, which the private constructor casts itself.
     */
    private static final SparseIntArray viewIdMap;
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout2;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.basisGroup, 3);
        sparseIntArray.put(R.id.specifyDeparture, 4);
        sparseIntArray.put(R.id.specifyArrival, 5);
        sparseIntArray.put(R.id.specifyFirst, 6);
        sparseIntArray.put(R.id.specifyLast, 7);
        sparseIntArray.put(R.id.datePicker, 8);
        sparseIntArray.put(R.id.leftButton, 9);
        sparseIntArray.put(R.id.datePickerViewPager, 10);
        sparseIntArray.put(R.id.rightButton, 11);
        sparseIntArray.put(R.id.minusButton, 12);
        sparseIntArray.put(R.id.currentTimeButton, 13);
        sparseIntArray.put(R.id.plusButton, 14);
    }

    public DialogDateTimePickerBindingImpl(DataBindingComponent eVar, View view) {
        // 15 is the slot count: three bound views plus the twelve ids in the table.
        this(eVar, view, ViewDataBinding.mapBindings(eVar, view, 15, includedLayouts, viewIdMap));
    }

    private boolean onVisibleChanged(ObservableBoolean observableBoolean, int i) {
        // Only a whole-value change, reported with field id 0, marks the binding dirty; any other
        // id returns false and causes no rebind.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableBoolean observableBoolean = this.enabledState;
        // Example: with enabledState set and holding true, the pass after its change sees j == 1,
        // so isClear becomes true and both views are shown; with no observable set, isClear stays
        // false.
        boolean isClear = (j & 3) != 0 && observableBoolean != null ? observableBoolean.get() : false;
        if ((j & 3) != 0) {
            ViewKt.setVisibleIf(this.contentLayout2, isClear);
            ViewKt.setVisibleIf(this.timePicker, isClear);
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
            // Bit 2 alone satisfies mask 3, so the next pass re-applies the visibility whatever
            // the observable's state.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onVisibleChanged((ObservableBoolean) obj, i2);
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (BR.enabledState == i) {
            setEnabledState((ObservableBoolean) obj);
            return true;
        }
        return false;
    }

    @Override
    public void setEnabledState(ObservableBoolean observableBoolean) {
        // Moves the change listener from any earlier observable to this one, or drops it when
        // null, so only the current observable can reach onFieldChange.
        updateRegistration(0, observableBoolean);
        this.enabledState = observableBoolean;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // BR.enabledState is the same variable id that setVariable accepts.
        notifyPropertyChanged(BR.enabledState);
        super.requestRebind();
    }

    private DialogDateTimePickerBindingImpl(DataBindingComponent eVar, View view, Object[] objArr) {
        super(eVar, view, 1, (RadioGroup) objArr[3], (TextView) objArr[13], (LinearLayout) objArr[8], (ViewPager) objArr[10], (ImageView) objArr[9], (TextView) objArr[12], (TextView) objArr[14], (ImageView) objArr[11], (RadioButton) objArr[5], (RadioButton) objArr[4], (RadioButton) objArr[6], (RadioButton) objArr[7], (TimePicker) objArr[1]);
        // This all-ones value is overwritten by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) objArr[2];
        this.contentLayout2 = linearLayout2;
        linearLayout2.setTag(null);
        this.timePicker.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
