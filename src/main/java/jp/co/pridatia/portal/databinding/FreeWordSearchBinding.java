/*
 * Base binding for a free-word search screen that exposes a list, a search box and its container.
 * It stores an adapter and an ExpressFreeWordSearchViewModel, which subclasses set through the
 * abstract setters and callers read back through the getters.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.ui.screen.freeword.adapter.item.FreeWordSearchItemAdapter;
import jp.co.pridatia.portal.ui.screen.freeword.express.ExpressFreeWordSearchViewModel;

public abstract class FreeWordSearchBinding extends ViewDataBinding {
    public final RecyclerView listView;
    public final SearchView searchView;
    public final FrameLayout searchContainer;
    protected FreeWordSearchItemAdapter adapter;
    protected ExpressFreeWordSearchViewModel viewModel;

    /**
     * The three views arrive in list, search box, container order, and obj, view and i go
     * unchanged to ViewDataBinding.
     */
    protected FreeWordSearchBinding(Object obj, View view, int i, RecyclerView recyclerView, SearchView searchView, FrameLayout frameLayout) {
        super(obj, view, i);
        this.listView = recyclerView;
        this.searchView = searchView;
        this.searchContainer = frameLayout;
    }

    public abstract void setAdapter(FreeWordSearchItemAdapter freeWordSearchItemAdapter);

    /**
     * Only reads the protected field, so it returns null until a subclass assigns it.
     */
    public FreeWordSearchItemAdapter getAdapter() {
        return adapter;
    }

    public abstract void setViewModel(ExpressFreeWordSearchViewModel expressFreeWordSearchViewModel);

    public ExpressFreeWordSearchViewModel getViewModel() {
        return viewModel;
    }
}
