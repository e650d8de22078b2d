/*
 * Binds the express search result screen's views to an ExpressSearchResultViewModel and a result
 * adapter. The setters and the LiveData change callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes those bits and uses them to decide which views to refresh.
 * Three LiveData values from the view model (the two button-enabled flags and the loading state)
 * are observed through registration slots 0 to 2, so their changes come back through
 * onFieldChange. Clicks on the two text views and on the loading layout's reload action go through
 * ClickListener instances to onClicked, which passes them to the current view model when one is
 * set.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.express.search.result.ExpressSearchResultAdapter;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;

/**
 * Implements ClickHandler so the three ClickListener callbacks can report their id (1, 2 or 3)
 * back to this binding.
 */
public class FragmentExpressSearchResultBindingImpl extends ExpressSearchResultBinding implements ClickListener.ClickHandler {

    /**
     * Both static tables are null, so mapBindings finds every view by its binding tag alone, with
     * no included layouts and no id-only views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root and the loading layout are held only here, because the base constructor receives
     * just the views at binding indices 1 to 4.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LoadingLayout mboundView5;
    /**
     * The callbacks are built once in the constructor and attached only during a full rebind (bit
     * 0x20); their ids select the branch in onClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Bit set of pending work, laid out in the flag mapping at the end of the class. It is read
     * and written under the instance lock because setters and LiveData callbacks set bits while
     * executeBindings takes and clears them.
     */
    private long mDirtyFlags;

    public FragmentExpressSearchResultBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 slots, one per tagged view, and indices 0 to 5 match the
        // casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private FragmentExpressSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable field slots and matches LiveData registrations 0, 1
        // and 2 in executeBindings.
        super(bindingComponent, root, 3
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // Starts with every bit set, then invalidateAll at the end of the constructor replaces it
        // with 0x20.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers mapBindings used to find each view, now
        // that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView5 = (LoadingLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.listContainer.setTag(null);
        this.resultList.setTag(null);
        this.countText.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked, since there are no included layouts to ask.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone is enough: every mask tested in
            // executeBindings contains it, so all views are refreshed and the listeners are
            // reattached.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the after-three
        // flag, 1 the before-three flag and 2 the loading state. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeAfterThreeButtonEnabled((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeBeforeThreeButtonEnabled((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeLoadingState((LiveData<LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAfterThreeButtonEnabled(LiveData<Boolean> ViewModelAfterThreeButtonEnabled, int fieldId) {
        // Only fieldId 0 (BR._all, the id for a whole-value change) marks the bit. Returning true
        // lets the base class schedule a rebind, while returning false leaves the views alone.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBeforeThreeButtonEnabled(LiveData<Boolean> ViewModelBeforeThreeButtonEnabled, int fieldId) {
        // Bit 0x2 reaches only the update of emptyText's enabled state in executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(LiveData<LoadingLayout.LoadingState> ViewModelLoadingState, int fieldId) {
        // Bit 0x4 drives only the setLoadingState call on the loading layout.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // the pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass uses the same references.
        ExpressSearchResultAdapter adapter = mAdapter;
        jp.co.pridatia.portal.ui.screen.express.search.result.ExpressSearchResultViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the view model or its LiveData is null.
        boolean viewModelAfterThreeButtonEnabledGetValue = false;
        jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState viewModelLoadingStateGetValue = null;
        boolean viewModelBeforeThreeButtonEnabledGetValue = false;

        // 0x37 covers every bit that needs view model data (0x1, 0x2, 0x4, 0x10, 0x20), so an
        // adapter-only change (0x8) skips all these reads. For example, setViewModel leaves 0x10,
        // which meets 0x31, 0x32 and 0x34. All three LiveData are therefore re-read and
        // re-registered, while the adapter and listeners are left alone.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 combines the after-three bit, the view model bit and the full-rebind bit.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel != null ? viewModel.isAfterThreeButtonEnabled() : null
                    androidx.lifecycle.LiveData<Boolean> viewModelAfterThreeButtonEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.isAfterThreeButtonEnabled()
                        viewModelAfterThreeButtonEnabled = viewModel.isAfterThreeButtonEnabled();
                    }
                    // Re-registering slot 0 moves the observer to the current LiveData, or drops
                    // it when that is null, so a replaced view model stops reporting through its
                    // old LiveData.
                    updateLiveDataRegistration(0, viewModelAfterThreeButtonEnabled);


                    // read ViewModel.isAfterThreeButtonEnabled().getValue()
                    Boolean viewModelAfterThreeButtonEnabledValue = viewModelAfterThreeButtonEnabled != null ? viewModelAfterThreeButtonEnabled.getValue() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isAfterThreeButtonEnabled().getValue())
                    viewModelAfterThreeButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAfterThreeButtonEnabledValue);
            }
            // Same pattern on slot 1. safeUnbox maps a null value to false, so emptyText stays
            // disabled until the LiveData holds true.
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel != null ? viewModel.isBeforeThreeButtonEnabled() : null
                    androidx.lifecycle.LiveData<Boolean> viewModelBeforeThreeButtonEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.isBeforeThreeButtonEnabled()
                        viewModelBeforeThreeButtonEnabled = viewModel.isBeforeThreeButtonEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelBeforeThreeButtonEnabled);


                    // read ViewModel.isBeforeThreeButtonEnabled().getValue()
                    Boolean viewModelBeforeThreeButtonEnabledValue = viewModelBeforeThreeButtonEnabled != null ? viewModelBeforeThreeButtonEnabled.getValue() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.isBeforeThreeButtonEnabled().getValue())
                    viewModelBeforeThreeButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBeforeThreeButtonEnabledValue);
            }
            // The loading state is not unboxed, so a null value is handed to setLoadingState as it
            // is.
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel != null ? viewModel.getLoadingState() : null
                    androidx.lifecycle.LiveData<jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState> viewModelLoadingState = null;
                    if (viewModel != null) {
                        // read viewModel.getLoadingState()
                        viewModelLoadingState = viewModel.getLoadingState();
                    }
                    updateLiveDataRegistration(2, viewModelLoadingState);


                    // read ViewModel.getLoadingState().getValue()
                    viewModelLoadingStateGetValue = viewModelLoadingState != null ? viewModelLoadingState.getValue() : null;
            }
        }
        // The view update uses the same 0x34 mask as the read above, so it runs exactly when the
        // value was refreshed.
        if ((dirtyFlags & 0x34L) != 0) {

            LoadingLayout.LoadingLayoutExtensions.setLoadingState(this.mboundView5, viewModelLoadingStateGetValue);
        }
        // The listeners never change, so they are attached only on a full rebind, which
        // invalidateAll sets from the constructor.
        if ((dirtyFlags & 0x20L) != 0) {

            LoadingLayout.LoadingLayoutExtensions.setOnReloadClickListener(this.mboundView5, mCallback3);
            this.countText.setOnClickListener(mCallback2);
            this.emptyText.setOnClickListener(mCallback1);
        }
        // 0x28 is the adapter bit plus the full-rebind bit, so a view model change does not reset
        // the adapter.
        if ((dirtyFlags & 0x28L) != 0) {

            this.resultList.setAdapter(adapter);
        }
        // Example: a change to the after-three LiveData sets 0x1, which matches only 0x31 among
        // these masks, so countText's enabled state is the only view updated.
        if ((dirtyFlags & 0x31L) != 0) {

            this.countText.setEnabled(viewModelAfterThreeButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.emptyText.setEnabled(viewModelBeforeThreeButtonEnabledGetValue);
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than adapter or viewModel, which signals to the caller
        // that the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((ExpressSearchResultAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((jp.co.pridatia.portal.ui.screen.express.search.result.ExpressSearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void onClicked(int sourceId, View callbackArg_0) {
        // sourceId is the id given when each ClickListener was built: 1 comes from emptyText, 2
        // from countText and 3 from the reload action.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.pridatia.portal.ui.screen.express.search.result.ExpressSearchResultViewModel viewModel = mViewModel;



                // With no view model set, the click is dropped without effect.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickBeforeThreeButton();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.pridatia.portal.ui.screen.express.search.result.ExpressSearchResultViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickAfterThreeButton();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                jp.co.pridatia.portal.ui.screen.express.search.result.ExpressSearchResultViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickReloadButton();
                }
                break;
            }
        }
    }
    @Override
    public void setAdapter(@Nullable ExpressSearchResultAdapter Adapter) {
        // The field is written before the flag, so the next executeBindings sees the new adapter
        // when it reads mAdapter.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.pridatia.portal.ui.screen.express.search.result.ExpressSearchResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged reports the change to observers of this binding, then
        // requestRebind schedules executeBindings, which handles bit 0x10.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.afterThreeButtonEnabled
        flag 1 (0x2L): viewModel.beforeThreeButtonEnabled
        flag 2 (0x4L): viewModel.loadingState
        flag 3 (0x8L): adapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
