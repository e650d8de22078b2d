/*
 * Binds the rail-road selection layout, a RecyclerView and a LoadingLayout inside a FrameLayout,
 * to a SelectRailRoadAdapter and a SelectRailRoadViewModel. The dirty bits are 0x1 for a
 * loading-state LiveData change, 0x2 for the adapter, 0x4 for the view model and 0x8 for a full
 * invalidation. Setters and the observer set these bits under a lock and request a rebind.
 * executeBindings takes and clears the bits, observes the view model's loading state as local
 * field 0, and pushes its current value to the LoadingLayout. Clicks on the LoadingLayout's reload
 * control come back through onClicked, which asks the view model to load again.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.railroad.SelectRailRoadAdapter;
import jp.co.pridatia.portal.ui.screen.railroad.SelectRailRoadViewModel;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;
import jp.co.pridatia.portal.util.binding.RecyclerViewUtils;

public class FragmentSelectRailRoadBindingImpl extends FragmentSelectRailRoadBinding implements ClickListener.ClickHandler {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    
    private final FrameLayout railRoadFrame;
    
    private final RecyclerView recyclerView;
    
    private final LoadingLayout loadingLayout;
    private final View.OnClickListener retryListener;
    
    private long dirtyFlags = -1L;
    
    /**
     * Maps the three views of the layout and passes them on by index.
     */
    public FragmentSelectRailRoadBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root,
                        3,
                        sIncludes,
                        sViewsWithIds));
    }
    
    private FragmentSelectRailRoadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields, here the loading-state LiveData registered as
        // field 0.
        super(bindingComponent, root, 1);
        
        this.railRoadFrame = (FrameLayout) bindings[0];
        this.railRoadFrame.setTag(null);
        
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        
        this.loadingLayout = (LoadingLayout) bindings[2];
        this.loadingLayout.setTag(null);
        
        setRootTag(root);
        // Id 1 is passed to onClicked but not checked there.
        retryListener = new ClickListener(this, 1);
        
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone reaches every block of executeBindings, so earlier pending bits need not
            // be kept.
            this.dirtyFlags = 8L;
        }
        
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingState((LiveData<LoadingLayout.LoadingState>) object, fieldId);
            default:
                return false;
        }
    }
    
    private boolean onChangeLoadingState(LiveData<LoadingLayout.LoadingState> mOld, int fieldId) {
        // Field id 0 means the LiveData value changed. Bit 0x1 makes the next pass read it again,
        // and returning true asks the base class to schedule that pass.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            
            return true;
        }
        
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((SelectRailRoadAdapter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SelectRailRoadViewModel) variable);
        } else {
            variableSet = false;
        }
        
        return variableSet;
    }
    
    @Override
    public final void onClicked(int viewId, View v) {
        SelectRailRoadViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.load();
        }
    }
    
    
    @Override
    public void setAdapter(SelectRailRoadAdapter variable) {
        this.adapter = variable;
        
        synchronized (this) {
            // Bit 0x2 limits the next pass to swapping the adapter.
            dirtyFlags |= 2L;
        }
        
        notifyPropertyChanged(BR.adapter);
        
        super.requestRebind();
    }
    
    @Override
    public void setViewModel(SelectRailRoadViewModel variable) {
        this.viewModel = variable;
        
        synchronized (this) {
            // Bit 0x4 makes the next pass fetch the loading state from the new view model.
            dirtyFlags |= 4L;
        }
        
        notifyPropertyChanged(BR.viewModel);
        
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        SelectRailRoadAdapter adapter = this.adapter;
        SelectRailRoadViewModel viewModel = this.viewModel;
        
        LiveData<LoadingLayout.LoadingState> viewModelLoadingState = null;
        LoadingLayout.LoadingState viewModelLoadingStateGetValue = null;
        
        // 0xd covers a loading-state change, a view model change or a full invalidation. Example:
        // a LiveData update sets 0x1, so this block and the setLoadingState call run, while the
        // adapter block (0xa) and the one-time block (0x8) are skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelLoadingState = viewModel.getLoadingState();
            }
            // Moves the observer to the current LiveData, or drops it when there is none.
            updateLiveDataRegistration(0, viewModelLoadingState);
            
            if (viewModelLoadingState != null) {
                viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
            }
            
        }
        
        if ((dirtyFlags & 0xaL) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        
        // Only invalidateAll sets 0x8, so the divider and reload listener are added on the first
        // bind and after each later invalidateAll.
        if ((dirtyFlags & 8L) != 0) {
            RecyclerViewUtils.addDivider(recyclerView, true);
            LoadingLayout.LoadingLayoutExtensions.setOnReloadClickListener(loadingLayout, retryListener);
            
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A missing view model, a missing LiveData, or a LiveData with no value yet all pass
            // null here.
            LoadingLayout.LoadingLayoutExtensions.setLoadingState(loadingLayout, viewModelLoadingStateGetValue);
            
        }
        
    }
    
}
