/*
 * Declares the abstract binding for the free-word search screen. The container frame, result list
 * and search view are final fields, set once by the constructor. The item adapter and view model
 * sit in protected fields, and their setters are left to a subclass so that setting them can also
 * schedule a rebind.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.ui.screen.freeword.adapter.item.FreeWordSearchItemAdapter;
import jp.co.pridatia.portal.ui.screen.freeword.top.FreeWordSearchViewModel;

public abstract class FragmentFreeWordSearchBinding extends ViewDataBinding {

    protected FreeWordSearchItemAdapter itemAdapter;
    protected FreeWordSearchViewModel freeWordSearchViewModel;
    public final FrameLayout containerLayout;
    public final RecyclerView resultList;
    public final SearchView searchView;

    /**
     * Takes the three views already located by the caller and hands the binding component, root
     * and local field count straight to ViewDataBinding.
     */
    protected FragmentFreeWordSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout containerLayout, RecyclerView resultList, SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.resultList = resultList;
        this.searchView = searchView;
    }
    public abstract void setItemAdapter(FreeWordSearchItemAdapter ItemAdapter);

    public FreeWordSearchItemAdapter getItemAdapter() {
        return itemAdapter;
    }
    public abstract void setFreeWordSearchViewModel(FreeWordSearchViewModel FreeWordSearchViewModel);

    public FreeWordSearchViewModel getFreeWordSearchViewModel() {
        return freeWordSearchViewModel;
    }
}
