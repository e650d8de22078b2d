/*
 * Binds the express search-condition settings layout. The view model supplies the header text
 * resource for conditionTitleText, and the adapter goes on conditionRecyclerView. Nothing is
 * observed, so rebinds come only from setAdapter, setViewModel and invalidateAll. These set bits
 * 0x1, 0x2 and 0x4 and request a rebind. executeBindings then clears the bits and applies the
 * steps they select.
 */
package jp.co.pridatia.portal.databinding;

import jp.co.pridatia.portal.BR;

import android.view.View;

public class FragmentExpressSearchConditionSettingBindingImpl extends jp.co.pridatia.portal.databinding.ExpressSearchConditionSettingBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Stays all ones until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentExpressSearchConditionSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentExpressSearchConditionSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, which is why onFieldChange matches no id.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.conditionTitleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.conditionRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification returns false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelHeaderTextResId = 0;
        jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchConditionSettingAdapter adapter = mAdapter;
        jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchConditionSettingViewModel viewModel = mViewModel;

        // 0x6 is 0x4|0x2, so the header id is read only after setViewModel or on full
        // invalidation. With no view model, the id stays 0.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.headerTextResId
                    viewModelHeaderTextResId = viewModel.getHeaderTextResId();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // setText with an int looks the value up as a string resource, so it has to be a
            // resource id.
            this.conditionTitleText.setText(viewModelHeaderTextResId);
        }
        // 0x5 is 0x4|0x1, so the adapter is re-set only after setAdapter or on full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {

            this.conditionRecyclerView.setAdapter(adapter);
        }
        // Only bit 0x4 selects this step, so the divider is added on full invalidation and not on
        // adapter or view model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            jp.co.pridatia.portal.util.binding.RecyclerViewUtils.addDivider(this.conditionRecyclerView, true);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 is enough, since it is in all three masks that executeBindings tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public void setAdapter(jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchConditionSettingAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchConditionSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than adapter or viewModel returns false and changes nothing.
        if (BR.adapter == variableId) {
            setAdapter((jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchConditionSettingAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchConditionSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
