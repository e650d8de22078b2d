/*
 * Fills a terminal-station row from a TerminalNodeData. setTerminalNodeData stores the data, sets
 * dirty bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings copies
 * and clears the bits under the object lock, reads the data's getters once, and writes the time
 * suffix, station number name, station name, time, color and numbering visibility into the bound
 * views. No observable fields are registered, so only these two bits drive updates.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.ui.screen.transfer.detail.TerminalNodeData;

public class ItemTransferTerminalBindingImpl extends TransferTerminalItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView stationNameText;

    public ItemTransferTerminalBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 6 slots, indices 0..5. With no ids table, every view is found through its
        // layout tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemTransferTerminalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views from slots 2, 4, 3 and 1, in that order. The root at
        // slot 0 and the text at slot 5 are kept as fields of this class.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stationNameText = (TextView) bindings[5];
        this.stationNameText.setTag(null);
        this.container.setTag(null);
        this.timeText.setTag(null);
        this.platformText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A plain assignment is enough, because bit 0x2 alone passes the 0x3 guard in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while either bit is set, including right after construction.
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was told there are 0 observables, so no field change ever reaches a real
        // handler here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.terminalNodeData == variableId) {
            // The cast throws ClassCastException for any other type. A null is accepted, and the
            // next pass then writes default values.
            setTerminalNodeData((TerminalNodeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTerminalNodeData(@Nullable TerminalNodeData terminalNodeData) {
        this.mTerminalNodeData = terminalNodeData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.terminalNodeData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means that a setter call during the pass
        // schedules a new pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int terminalNodeDataTimeSuffix = 0;
        Date terminalNodeDataTime = null;
        Integer terminalNodeDataStationColor = null;
        String terminalNodeDataStationNumberName = null;
        boolean terminalNodeDataHasNumbering = false;
        int terminalNodeDataStationColorInt = 0;
        String terminalNodeDataStationName = null;
        TerminalNodeData terminalNodeData = mTerminalNodeData;

        if ((dirtyFlags & 0x3L) != 0) {

                // When the data is null, the locals stay at 0, null and false.
                if (terminalNodeData != null) {
                    // read terminalNodeData.stationNumberName
                    terminalNodeDataStationNumberName = terminalNodeData.getStationNumberName();
                    // read terminalNodeData.stationName
                    terminalNodeDataStationName = terminalNodeData.getStationName();
                    // read terminalNodeData.stationColor
                    terminalNodeDataStationColor = terminalNodeData.getStationColor();
                    // read terminalNodeData.time
                    terminalNodeDataTime = terminalNodeData.getTime();
                    // read terminalNodeData.hasNumbering
                    terminalNodeDataHasNumbering = terminalNodeData.getHasNumbering();
                    // read terminalNodeData.timeSuffix
                    terminalNodeDataTimeSuffix = terminalNodeData.getTimeSuffix();
                }

                    // read ViewDataBinding.safeUnbox(terminalNodeData.stationColor)
                    terminalNodeDataStationColorInt = ViewDataBinding.safeUnbox(terminalNodeDataStationColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The time suffix goes to the int overload of setText, which treats the value as a
            // string resource id.
            this.nameText.setText(terminalNodeDataTimeSuffix);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationNameText, terminalNodeDataStationNumberName);
            // safeUnbox above turned a null color into 0.
            jp.co.pridatia.portal.util.binding.ViewKt.setBackgroundColorValue(this.container, terminalNodeDataStationColorInt);
            // The frame's color and visibility are set together; hasNumbering false hides it.
            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.container, terminalNodeDataHasNumbering);
            // The station name is shown in timeText, and the time goes to platformText through
            // setTimeText, with the field names as they stand.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, terminalNodeDataStationName);
            jp.co.pridatia.portal.util.binding.TextViewKt.setTimeText(this.platformText, terminalNodeDataTime);
        }
    }
    /**
     * This initializer runs after the superclass constructor and before the constructor body,
     * whose invalidateAll then replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
