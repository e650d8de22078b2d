/*
 * Binds the express free-word search layout. It puts the adapter on listView, feeds the view
 * model's loading-state LiveData into the LoadingLayout, and wires the layout's reload action to
 * the view model's loadData. Setters and the LiveData callback set bits in dirtyFlags and request
 * a rebind. executeBindings clears the bits and applies only the steps they select, and bit 8 from
 * invalidateAll covers every step.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.freeword.adapter.item.FreeWordSearchItemAdapter;
import jp.co.pridatia.portal.ui.screen.freeword.express.ExpressFreeWordSearchViewModel;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;

public class FragmentExpressFreeWordSearchBindingImpl extends FreeWordSearchBinding implements ClickListener.ClickHandler {
    /**
     * This listener is created once in the constructor with source id 1, and its clicks reach
     * onClicked.
     */
    private final View.OnClickListener retryListener;
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap;
    private final LoadingLayout loadingLayout;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 is the loading-state LiveData, bit 2 the adapter, bit 4 the viewModel and bit 8 full
     * invalidation.
     */
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Slots 3 and 4 are views that have only an id; they are handed to the superclass and no
        // expression binds them.
        sparseIntArray.put(R.id.search_view_layout, 3);
        sparseIntArray.put(R.id.search_view, 4);
    }

    public FragmentExpressFreeWordSearchBindingImpl(DataBindingComponent eVar, View view) {
        this(eVar, view, ViewDataBinding.mapBindings(eVar, view, 5, includedLayouts, viewIdMap));
    }

    private boolean onLoadingStateChanged(LiveData<LoadingLayout.LoadingState> liveData, int i) {
        // Each new LiveData value arrives with fieldId 0, so every emission marks bit 1.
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
        LiveData<LoadingLayout.LoadingState> liveData;
        FreeWordSearchItemAdapter freeWordSearchItemAdapter;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FreeWordSearchItemAdapter freeWordSearchItemAdapter2 = this.adapter;
        ExpressFreeWordSearchViewModel expressFreeWordSearchViewModel = this.viewModel;
        boolean z = false;
        // 10 is 8|2, so the adapter is pushed only when it changed or on full invalidation. z
        // keeps that decision for the end of the method.
        if ((10 & j) != 0) {
            z = true;
            freeWordSearchItemAdapter = freeWordSearchItemAdapter2;
        } else {
            freeWordSearchItemAdapter = null;
        }
        // 13 is 8|4|1. Example: a new view model sets bit 4, so getLoadingState is re-read and the
        // id-0 observer moves to it. Its current value, or null when the model or LiveData is
        // missing, then goes to the LoadingLayout.
        if ((13 & j) != 0) {
            if (expressFreeWordSearchViewModel != null) {
                liveData = expressFreeWordSearchViewModel.getLoadingState();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(0, liveData);
            LoadingLayout.LoadingState loadingState = liveData != null ? liveData.getValue() : null;
            LoadingLayout.LoadingLayoutExtensions.setLoadingState(this.loadingLayout, loadingState);
        }
        // The retry listener never changes, so it is attached only on full invalidation.
        if ((j & 8) != 0) {
            LoadingLayout.LoadingLayoutExtensions.setOnReloadClickListener(this.loadingLayout, this.retryListener);
        }
        if (z) {
            this.listView.setAdapter(freeWordSearchItemAdapter);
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
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Only id 0, the loading state, is registered; any other id returns false.
        if (i != 0) {
            return false;
        }
        return onLoadingStateChanged((LiveData) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (BR.adapter == i) {
            setAdapter((FreeWordSearchItemAdapter) obj);
        } else if (BR.viewModel == i) {
            setViewModel((ExpressFreeWordSearchViewModel) obj);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onClicked(int i, View view) {
        ExpressFreeWordSearchViewModel expressFreeWordSearchViewModel = this.viewModel;
        if (expressFreeWordSearchViewModel != null) {
            expressFreeWordSearchViewModel.loadData();
        }
    }

    @Override
    public void setAdapter(FreeWordSearchItemAdapter freeWordSearchItemAdapter) {
        this.adapter = freeWordSearchItemAdapter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ExpressFreeWordSearchViewModel expressFreeWordSearchViewModel) {
        this.viewModel = expressFreeWordSearchViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private FragmentExpressFreeWordSearchBindingImpl(DataBindingComponent eVar, View view, Object[] objArr) {
        super(eVar, view, 1, (RecyclerView) objArr[1], (SearchView) objArr[4], (FrameLayout) objArr[3]);
        // All ones until invalidateAll below narrows it to bit 8.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        LoadingLayout loadingLayout = (LoadingLayout) objArr[2];
        this.loadingLayout = loadingLayout;
        loadingLayout.setTag(null);
        this.listView.setTag(null);
        setRootTag(view);
        // The listener exists before invalidateAll schedules the first bind, which attaches it
        // under bit 8.
        this.retryListener = new ClickListener(this, 1);
        invalidateAll();
    }
}
