/*
 * Fills the detour detail screen from its view model: the title, the required time (formatted by
 * TextViewKt.setDurationText) and the transfer count are copied into three TextViews, and the
 * adapter is set on the detail RecyclerView. The view model's values come from plain getters
 * rather than observables. They are read again only when setViewModel or invalidateAll marks the
 * mask, so a change inside the same view model is not shown until then. Setters OR a bit into
 * mDirtyFlags and request a rebind, and executeBindings consumes and clears the mask.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.detouring.detail.DetouringDetailAdapter;
import jp.co.pridatia.portal.ui.screen.detouring.detail.DetouringDetailViewModel;
import jp.co.pridatia.portal.util.binding.TextViewKt;

public class FragmentDetouringDetailBindingImpl extends DetouringDetailBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds;
        static {
            // Slots 5 to 7 are located by these ids. Slot 0 is the root, and slots 1 to 4 (the
            // title, two texts and the recycler) come from layout tags.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.detail_border, 5);
            sViewsWithIds.put(R.id.detail_summary, 6);
            sViewsWithIds.put(R.id.detail_annotation, 7);
        }
        // views
        private final ConstraintLayout mboundView0;
        private final TextView mboundView2;
        private final TextView mboundView3;
        private final RecyclerView mdetailRecycler;

        public FragmentDetouringDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
            // Eight slots in total: indexes 0 to 7 as described above.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
        }
        private FragmentDetouringDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Zero observable slots, which is why onFieldChange always returns false.
            super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (View) bindings[5]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[1]
                );
            this.titleText.setTag(null);
            this.mboundView0 = (ConstraintLayout) bindings[0];
            this.mboundView0.setTag(null);
            this.mboundView2 = (TextView) bindings[2];
            this.mboundView2.setTag(null);
            this.mboundView3 = (TextView) bindings[3];
            this.mboundView3.setTag(null);
            this.mdetailRecycler = (RecyclerView) bindings[4];
            this.mdetailRecycler.setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x4 is the full-rebind bit; both masks tested in executeBindings include it.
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
            if (BR.adapter == variableId) {
                setAdapter((DetouringDetailAdapter) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((DetouringDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        @Override
        public void setAdapter(DetouringDetailAdapter Adapter) {
            this.adapter = Adapter;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.adapter);
            super.requestRebind();
        }
        @Override
        public void setViewModel(DetouringDetailViewModel ViewModel) {
            this.viewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.viewModel);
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
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // Read field values into locals
            int viewModelRequiredTime = 0;
            DetouringDetailAdapter adapter = this.adapter;
            DetouringDetailViewModel viewModel = this.viewModel;
            String viewModelTransferCount = null;
            String viewModelTitleName = null;


            // 0x6 means the view model changed or a full rebind is due. An adapter-only change
            // (0x1) reads nothing.
            if ((dirtyFlags & 0x6L) != 0) {
                if(viewModel != null){
                    // read viewModel.requiredTime
                    viewModelRequiredTime = viewModel.getRequiredTime();
                    // read viewModel.transferCount
                    viewModelTransferCount = viewModel.getTransferCount();
                    // read viewModel.titleName
                    viewModelTitleName = viewModel.getTitleName();
                }
            }
            // For example, setViewModel with a required time of 45 sets 0x2. 0x2 & 0x6 is nonzero,
            // so 45 goes to setDurationText and the two strings go to their views. 0x2 & 0x5 is 0,
            // so the adapter is left alone.
            if ((dirtyFlags & 0x6L) != 0) {
                TextViewBindingAdapter.setText(this.titleText, viewModelTitleName);
                TextViewKt.setDurationText(this.mboundView2, viewModelRequiredTime);
                TextViewBindingAdapter.setText(this.mboundView3, viewModelTransferCount);
            }
            // 0x5 is the adapter bit plus the full bit, so a new view model alone does not reset
            // the recycler's adapter.
            if ((dirtyFlags & 0x5L) != 0) {
                this.mdetailRecycler.setAdapter(adapter);
            }
        }
        // dirty flag
        private  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): adapter
            flag 1 (0x2L): viewModel
        flag mapping end*/
    }
