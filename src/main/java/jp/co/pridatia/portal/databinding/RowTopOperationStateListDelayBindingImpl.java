/*
 * Binds one TopDelayInfoData item to a row that shows a line name, a section name, a condition
 * icon and message, an optional cause block and a background colour. setData stores the item and
 * sets one dirty bit, and invalidateAll sets the other. executeBindings clears both bits under the
 * lock and, if either was set, pushes every field of the item into its view in one pass. The row
 * observes no fields, so its views change only when setData or invalidateAll is called.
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
import jp.co.pridatia.portal.ui.screen.top.TopDelayInfoData;
import jp.co.pridatia.portal.util.binding.ImageViewUtils;
import jp.co.pridatia.portal.util.binding.TextViewKt;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class RowTopOperationStateListDelayBindingImpl extends TopDelayInfoBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        /**
         * Index 7 is the arrow icon, which has an id but no binding expression; this map puts it
         * at that slot so the superclass still receives it.
         */
        private static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.operation_state_list_arrow_icon, 7);
        }
        // views
        private final ConstraintLayout mboundView0;

        public RowTopOperationStateListDelayBindingImpl(DataBindingComponent bindingComponent, View root) {
            // mapBindings fills 8 slots: 0 is the root ConstraintLayout, 1 to 6 are the bound
            // views and 7 is the arrow icon placed by sViewsWithIds.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
        }
        private RowTopOperationStateListDelayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[7]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                );
            // Clears the tags that mapBindings used to find each view; the root gets its own tag
            // through setRootTag.
            this.causeText.setTag(null);
            this.sectionNameText.setTag(null);
            this.causeLayout.setTag(null);
            this.mboundView0 = (ConstraintLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.conditionMessageText.setTag(null);
            this.conditionIcon.setTag(null);
            this.lineNameText.setTag(null);
            setRootTag(root);
            // Marks the row for a first bind. If setData is never called, data stays null and
            // every view then receives null, false or 0.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Overwrites rather than ORs, which replaces the all-ones starting value; 0x2
                    // alone still passes the 0x3 test in executeBindings.
                    mDirtyFlags = 0x2L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object variable)  {
            boolean variableSet = true;
            // BR.data must match the id passed to notifyPropertyChanged in setData. Any other id
            // returns false, so the caller knows this binding did not take the variable.
            if (BR.data == variableId) {
                setData((TopDelayInfoData) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        @Override
        public void setData(TopDelayInfoData Data) {
            this.data = Data;
            // The lock stops this OR from being lost between executeBindings reading the flags and
            // zeroing them. Example: setData right after construction leaves 0x2 | 0x1 = 0x3, and
            // a single pass handles both bits.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.data);
            super.requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                default:
                    return false;
            }
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            // Reads and clears in one locked step, so a setData that arrives during the pass sets
            // a fresh bit and triggers another rebind instead of being wiped.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // Read field values into locals
            int dataLineName = 0;
            boolean dataShowCause = false;
            TopDelayInfoData data = this.data;
            String dataSectionName = null;
            Integer dataConditionMessage = null;
            int dataBackgroundColor = 0;
            Integer dataConditionMessageColor = null;
            Integer dataIconRes = null;
            String dataCause = null;


            if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.lineName
                    dataLineName = data.getLineName();
                    // read data.showCause
                    dataShowCause = data.getShowCause();
                    // read data.conditionMessage
                    dataConditionMessage = data.getConditionMessage();
                    // read data.backgroundColor
                    dataBackgroundColor = data.getBackgroundColor();
                    // read data.iconRes
                    dataIconRes = data.getIconRes();
                    // read data.cause
                    dataCause = data.getCause();
                    // read data.conditionMessageColor
                    dataConditionMessageColor = data.getConditionMessageColor();
                    // read data.sectionName
                    dataSectionName = data.getSectionName();
                }
            }
            // Both flag bits lead to the same full update, so each pass rewrites every view
            // together.
            if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.causeText, dataCause);
                TextViewBindingAdapter.setText(this.sectionNameText, dataSectionName);
                ViewKt.setVisibleIf(this.causeLayout, dataShowCause);
                ViewKt.setBackgroundColorRes(this.mboundView0, dataBackgroundColor);
                TextViewKt.setTextResIfNonZero(this.conditionMessageText, dataConditionMessage);
                TextViewKt.setTextColorResId(this.conditionMessageText, dataConditionMessageColor);
                ImageViewUtils.setImageResourceId(this.conditionIcon, dataIconRes);
                // setText with an int treats the value as a string resource id, unlike the String
                // setters above.
                this.lineNameText.setText(dataLineName);
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): data
            flag 1 (0x2L): null
        flag mapping end*/
    }
