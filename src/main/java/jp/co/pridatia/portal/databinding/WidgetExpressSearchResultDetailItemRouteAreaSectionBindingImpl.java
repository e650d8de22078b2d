/*
 * Binds one route section row by asking the view model for per-section values: icons, texts and
 * visibilities, all picked by position. setPosition, setViewModel and invalidateAll set bits 0x1,
 * 0x2 and 0x4 in mDirtyFlags and request a rebind. executeBindings takes a snapshot of the mask,
 * reads every value once when any bit is set, and applies them to the views. The caution link
 * click listener is attached only on a full refresh. The binding also serves as the click handler:
 * onClicked forwards caution link clicks to the current view model.
 */
package jp.co.pridatia.portal.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel;
import jp.co.pridatia.portal.util.binding.FlexboxUtils;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class WidgetExpressSearchResultDetailItemRouteAreaSectionBindingImpl extends WidgetExpressSearchResultDetailItemRouteAreaSectionBinding implements ClickListener.ClickHandler {

        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        /**
         * Three views with ids but no expressions take binding slots 14 to 16. The super call
         * hands them on as badgeFrame (14), detailLayout (15) and rootLayout (16).
         */
        private static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.routeLine, 14);
            sViewsWithIds.put(R.id.expressInfoArea, 15);
            sViewsWithIds.put(R.id.expressConditionArea, 16);
        }
        // views
        private final ConstraintLayout mboundView0;
        private final TextView mboundView13;
        private final TextView mboundView3;
        private final TextView mboundView4;
        private final TextView mboundView5;
        private final TextView mboundView6;
        // listeners
        private final View.OnClickListener mCallback1;

        public WidgetExpressSearchResultDetailItemRouteAreaSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
        }
        private WidgetExpressSearchResultDetailItemRouteAreaSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Order follows the base constructor's parameters. For example, the base field
            // rootLayout receives slot 16, while the actual root ConstraintLayout is mboundView0
            // from slot 0.
            super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (FlexboxLayout) bindings[10]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[16]
                , (LinearLayout) bindings[15]
                , (TextView) bindings[1]
                , (FrameLayout) bindings[14]
                , (FlexboxLayout) bindings[8]
                , (TextView) bindings[7]
                , (FlexboxLayout) bindings[12]
                , (TextView) bindings[11]
                );
            // Tags are cleared only on views located by tag; slots 14 to 16 were found by id and
            // are left alone.
            this.cautionLinkText.setTag(null);
            this.equipmentIconLayout.setTag(null);
            this.equipmentLabel.setTag(null);
            this.expressNameText.setTag(null);
            this.mboundView0 = (ConstraintLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.mboundView13 = (TextView) bindings[13];
            this.mboundView13.setTag(null);
            this.mboundView3 = (TextView) bindings[3];
            this.mboundView3.setTag(null);
            this.mboundView4 = (TextView) bindings[4];
            this.mboundView4.setTag(null);
            this.mboundView5 = (TextView) bindings[5];
            this.mboundView5.setTag(null);
            this.mboundView6 = (TextView) bindings[6];
            this.mboundView6.setTag(null);
            this.seatIconLayout.setTag(null);
            this.seatLabel.setTag(null);
            this.serviceIconLayout.setTag(null);
            this.serviceLabel.setTag(null);
            setRootTag(root);
            // listeners
            mCallback1 = new ClickListener(this, 1);
            // Called last so the listener exists before the first binding pass tries to attach it.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // The only place 0x4 is set after construction, and it is what lets
                    // executeBindings attach the click listener.
                    mDirtyFlags = 0x4L;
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
            // BR.position and BR.viewModel must match the ids passed to notifyPropertyChanged in
            // setPosition and setViewModel.
            if (BR.position == variableId) {
                setPosition((Integer) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((ExpressSearchResultDetailItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        @Override
        public void setPosition(Integer position) {
            // Stored before the flag is set, so a pass triggered by this call reads the new
            // position.
            this.position = position;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.position);
            super.requestRebind();
        }
        @Override
        public void setViewModel(ExpressSearchResultDetailItemViewModel ViewModel) {
            this.viewModel = ViewModel;
            synchronized(this) {
                // Uses a different bit from setPosition; both bits fall inside the 0x7 mask, so
                // either change re-reads all values.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observable fields are tracked, so every id reaches the default branch and reports
            // no change.
            switch (localFieldId) {
                default:
                    return false;
            }
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // Local copies keep the view model and position consistent for the whole pass.
            Integer position = this.position;
            ExpressSearchResultDetailItemViewModel viewModel = this.viewModel;
            // Read field values into locals
            int viewModelSectionExpressCautionLinkVisibility = 0;
            List<Drawable> viewModelSectionExpressEquipmentIcon = null;
            List<Drawable> viewModelSectionExpressServiceIcon = null;
            List<Drawable> viewModelSectionExpressSeatIcon = null;
            String viewModelSectionDelayRemark = null;
            int viewModelSectionTrainLocationTextVisibility = 0;
            boolean viewModelVisibleExpressServiceIcon = false;
            String viewModelSectionExpressFacilitiesText = null;
            boolean viewModelVisibleExpressEquipmentIcon = false;
            String viewModelSectionDelayType = null;
            int viewModelSectionDelayRemarkVisibility = 0;
            String viewModelSectionExpressName = null;
            int viewModelSectionExpressNameVisibility = 0;
            String viewModelSectionDelayInfo = null;
            int viewModelSectionDelayTypeVisibility = 0;
            boolean viewModelVisibleExpressSeatIcon = false;
            String viewModelSectionTrainLocationText = null;


            // Mask 0x7 covers all three bits. For example, setPosition(2) leaves flags at 0x1,
            // which is nonzero under the mask, so all seventeen values are read again for section
            // 2.
            if ((dirtyFlags & 0x7L) != 0) {
                // safeUnbox turns a null position into 0, so an unset position reads section 0.
                int positionValue = safeUnbox(position);
                // The getters run only with a view model present; otherwise every local keeps its
                // default.
                if (viewModel != null) {
                    viewModelSectionExpressEquipmentIcon = viewModel.getSectionExpressEquipmentIcon(positionValue);
                    viewModelSectionExpressServiceIcon = viewModel.getSectionExpressServiceIcon(positionValue);
                    viewModelSectionDelayRemark = viewModel.getSectionDelayRemark(positionValue);
                    viewModelSectionTrainLocationTextVisibility = viewModel.getSectionTrainLocationTextVisibility(positionValue);
                    viewModelVisibleExpressServiceIcon = viewModel.isVisibleExpressServiceIcon(positionValue);
                    viewModelSectionExpressFacilitiesText = viewModel.getSectionExpressFacilitiesText(positionValue);
                    viewModelVisibleExpressEquipmentIcon = viewModel.isVisibleExpressEquipmentIcon(positionValue);
                    viewModelSectionDelayType = viewModel.getSectionDelayType(positionValue);
                    viewModelSectionExpressCautionLinkVisibility = viewModel.getSectionExpressCautionLinkVisibility(positionValue);
                    viewModelSectionDelayRemarkVisibility = viewModel.getSectionDelayRemarkVisibility(positionValue);
                    viewModelSectionExpressName = viewModel.getSectionExpressName(positionValue);
                    viewModelSectionExpressNameVisibility = viewModel.getSectionExpressNameVisibility(positionValue);
                    viewModelSectionExpressSeatIcon = viewModel.getSectionExpressSeatIcon(positionValue);
                    viewModelSectionDelayInfo = viewModel.getSectionDelayInfo(positionValue);
                    viewModelSectionDelayTypeVisibility = viewModel.getSectionDelayTypeVisibility(positionValue);
                    viewModelVisibleExpressSeatIcon = viewModel.isVisibleExpressSeatIcon(positionValue);
                    viewModelSectionTrainLocationText = viewModel.getSectionTrainLocationText(positionValue);
                }
            }
            // Runs only on a full refresh, so changing position or the view model never
            // re-attaches the listener.
            if ((dirtyFlags & 0x4L) != 0) {
                this.cautionLinkText.setOnClickListener(mCallback1);
            }
            // Same mask as the read step, so values read above are always applied in the same
            // pass.
            if ((dirtyFlags & 0x7L) != 0) {
                this.cautionLinkText.setVisibility(viewModelSectionExpressCautionLinkVisibility);
                // Each icon layout gets its icon list, and then its layout and its label are shown
                // or hidden by one shared boolean.
                FlexboxUtils.setIcons(this.equipmentIconLayout, viewModelSectionExpressEquipmentIcon);
                ViewKt.setVisibleIf(this.equipmentIconLayout, viewModelVisibleExpressEquipmentIcon);
                ViewKt.setVisibleIf(this.equipmentLabel, viewModelVisibleExpressEquipmentIcon);
                TextViewBindingAdapter.setText(this.expressNameText, viewModelSectionExpressName);
                this.expressNameText.setVisibility(viewModelSectionExpressNameVisibility);
                // Facilities text is set without a matching visibility call, unlike the delay
                // type, delay remark and train location texts.
                TextViewBindingAdapter.setText(this.mboundView13, viewModelSectionExpressFacilitiesText);
                TextViewBindingAdapter.setText(this.mboundView3, viewModelSectionDelayType);
                this.mboundView3.setVisibility(viewModelSectionDelayTypeVisibility);
                TextViewBindingAdapter.setText(this.mboundView4, viewModelSectionDelayRemark);
                this.mboundView4.setVisibility(viewModelSectionDelayRemarkVisibility);
                TextViewBindingAdapter.setText(this.mboundView5, viewModelSectionTrainLocationText);
                this.mboundView5.setVisibility(viewModelSectionTrainLocationTextVisibility);
                // Delay info text likewise gets no visibility binding of its own.
                TextViewBindingAdapter.setText(this.mboundView6, viewModelSectionDelayInfo);
                FlexboxUtils.setIcons(this.seatIconLayout, viewModelSectionExpressSeatIcon);
                ViewKt.setVisibleIf(this.seatIconLayout, viewModelVisibleExpressSeatIcon);
                ViewKt.setVisibleIf(this.seatLabel, viewModelVisibleExpressSeatIcon);
                FlexboxUtils.setIcons(this.serviceIconLayout, viewModelSectionExpressServiceIcon);
                ViewKt.setVisibleIf(this.serviceIconLayout, viewModelVisibleExpressServiceIcon);
                ViewKt.setVisibleIf(this.serviceLabel, viewModelVisibleExpressServiceIcon);
            }
        }
        @Override
        public final void onClicked(int sourceId , View callbackArg_0) {
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            ExpressSearchResultDetailItemViewModel viewModel = this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model the click does nothing.
            if (viewModelJavaLangObjectNull) {
                viewModel.onClickExpressCautionLink();
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): position
            flag 1 (0x2L): viewModel
            flag 2 (0x4L): null
        flag mapping end*/
    }
