/*
 * Binds the free-word history layout, a frame holding a list and a loading overlay, to the adapter
 * and viewModel fields inherited from FreeWordHistoryBase. Setters and the loading-state LiveData
 * callback set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits under the lock and updates only the affected views. The loading state is watched in slot 0
 * and forwarded to the loading layout, the adapter goes to the list, and the list divider is added
 * only on a full rebind.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.ui.screen.freeword.history.FreeWordHistoryViewModel;
import jp.co.pridatia.portal.ui.screen.freeword.history.adapter.FreeWordHistoryListAdapter;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;

public class FragmentFreeWordSearchHistoryBindingImpl extends FreeWordHistoryBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final LoadingLayout loadingLayout;

    /**
     * Bit 0x1 is the loading-state LiveData, 0x2 the adapter, 0x4 the view model and 0x8 a full
     * rebind; after construction only invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        // No view is looked up by resource id, so all three views, root at index 0, come from
        // mapBindings by their tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentFreeWordSearchHistoryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentFreeWordSearchHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the loading-state LiveData.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.loadingLayout = (LoadingLayout) bindings[2];
        this.loadingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((LiveData<LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(LiveData<LoadingLayout.LoadingState> LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FreeWordHistoryListAdapter adapter = this.adapter;
        jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState viewModelLoadingStateValue = null;
        FreeWordHistoryViewModel viewModel = this.viewModel;
        LiveData<LoadingLayout.LoadingState> viewModelLoadingState = null;

        // Mask 0xd covers the LiveData, view model and full bits; a new adapter alone (0x2) skips
        // this block and the loading layout keeps its state.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getLoadingState()
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // When the view model or its getLoadingState is null, slot 0 is unregistered and
                // the loading layout later receives null.
                updateLiveDataRegistration(0, viewModelLoadingState);


                if (viewModelLoadingState != null) {
                    // read viewModel.getLoadingState().getValue()
                    viewModelLoadingStateValue = viewModelLoadingState.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Guarded by the full-rebind bit, so the divider is added in the first pass and after
            // each later invalidateAll, not on adapter or loading-state changes.
            jp.co.pridatia.portal.util.binding.RecyclerViewUtils.addDivider(this.recyclerView, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingLayoutExtensions.setLoadingState(this.loadingLayout, viewModelLoadingStateValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id sets nothing and returns false.
        if (BR.adapter == variableId) {
            setAdapter((FreeWordHistoryListAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((FreeWordHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable FreeWordHistoryListAdapter Adapter) {
        // The field is stored before the bit is set, so the next executeBindings pass reads the
        // new adapter; notifyPropertyChanged then informs observers of this binding.
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FreeWordHistoryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
