/*
 * Binds the free-word search layout to its item adapter and view model. Setters and LiveData
 * callbacks only set bits in dirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose inputs changed. The view
 * model's route-map visibility LiveData is watched in slot 0 and drives the container's
 * visibility, and a click on the container goes back through onClicked to the view model.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;

public class FragmentFreeWordSearchBindingImpl extends FragmentFreeWordSearchBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the search view is looked up by resource id, at binding index 3; the root,
        // container and result list come from mapBindings by their tags, which the constructor
        // then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener routeMapClickListener;

    /**
     * Bit 0x1 is the route-map LiveData, 0x2 the item adapter, 0x4 the view model and 0x8 a full
     * rebind; the start value of -1 is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    public FragmentFreeWordSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFreeWordSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the route-map LiveData; binding slots 1 to
        // 3 become the container, result list and search view.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.SearchView) bindings[3]
            );
        this.containerLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultList.setTag(null);
        setRootTag(root);
        // listeners
        this.routeMapClickListener = new jp.co.pridatia.portal.callback.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced by the full-rebind bit,
                // which every mask tested in executeBindings includes.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.itemAdapter == variableId) {
                setItemAdapter((jp.co.pridatia.portal.ui.screen.freeword.adapter.item.FreeWordSearchItemAdapter) variable);
            }
            else if (BR.freeWordSearchViewModel == variableId) {
                setFreeWordSearchViewModel((jp.co.pridatia.portal.ui.screen.freeword.top.FreeWordSearchViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItemAdapter(@Nullable jp.co.pridatia.portal.ui.screen.freeword.adapter.item.FreeWordSearchItemAdapter ItemAdapter) {
        this.itemAdapter = ItemAdapter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemAdapter);
        super.requestRebind();
    }
    @Override
    public void setFreeWordSearchViewModel(@Nullable jp.co.pridatia.portal.ui.screen.freeword.top.FreeWordSearchViewModel FreeWordSearchViewModel) {
        this.freeWordSearchViewModel = FreeWordSearchViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.freeWordSearchViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRouteMapVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRouteMapVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRouteMapVisible, int fieldId) {
        // LiveData change notifications arrive with fieldId 0; returning true makes the base class
        // request a rebind, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that lands while views are
        // being updated sets fresh bits and is applied in the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        jp.co.pridatia.portal.ui.screen.freeword.adapter.item.FreeWordSearchItemAdapter itemAdapter = this.itemAdapter;
        jp.co.pridatia.portal.ui.screen.freeword.top.FreeWordSearchViewModel freeWordSearchViewModel = this.freeWordSearchViewModel;
        java.lang.Boolean viewModelRouteMapVisibleGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRouteMapVisible = null;

        // Mask 0xd is the LiveData, view model and full bits. For example, a new view model (0x4)
        // re-reads isRouteMapVisible, moves slot 0 to the new LiveData and reads its current
        // value, which stays null when the view model or LiveData is null.
        if ((dirtyFlags & 0xdL) != 0) {

                if (freeWordSearchViewModel != null) {
                    // read freeWordSearchViewModel.routeMapVisible
                    viewModelRouteMapVisible = freeWordSearchViewModel.isRouteMapVisible();
                }
                // Registering null drops any LiveData held in slot 0, so a replaced view model no
                // longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelRouteMapVisible);


                if (viewModelRouteMapVisible != null) {
                    // read freeWordSearchViewModel.routeMapVisible.getValue()
                    viewModelRouteMapVisibleGet = viewModelRouteMapVisible.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.containerLayout.setOnClickListener(routeMapClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            jp.co.pridatia.portal.util.binding.ViewKt.setVisibleIf(this.containerLayout, viewModelRouteMapVisibleGet);
        }
        // Mask 0xa reacts only to a new adapter or a full rebind; a view model change alone leaves
        // the list's adapter untouched.
        if ((dirtyFlags & 0xaL) != 0) {

            this.resultList.setAdapter(itemAdapter);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClicked(int sourceIndex, android.view.View callbackArg_0) {
        // Reads the field once and does nothing while no view model is set; sourceIndex is not
        // checked because this class creates a single ClickListener.
        jp.co.pridatia.portal.ui.screen.freeword.top.FreeWordSearchViewModel freeWordSearchViewModel = this.freeWordSearchViewModel;
        boolean freeWordSearchViewModelJavaLangObjectNull = false;



        freeWordSearchViewModelJavaLangObjectNull = (freeWordSearchViewModel) != (null);
        if (freeWordSearchViewModelJavaLangObjectNull) {


            freeWordSearchViewModel.onClickRouteMap();
        }
    }
}
