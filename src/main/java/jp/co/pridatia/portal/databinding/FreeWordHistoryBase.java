/*
 * Binding base for the free-word history screen, carrying a list adapter and a view model. Each
 * one has an abstract setter that a subclass implements and a getter that returns the protected
 * field, which is null until that subclass assigns it.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.freeword.history.FreeWordHistoryViewModel;
import jp.co.pridatia.portal.ui.screen.freeword.history.adapter.FreeWordHistoryListAdapter;

public abstract class FreeWordHistoryBase extends ViewDataBinding {

    protected FreeWordHistoryListAdapter adapter;

    protected FreeWordHistoryViewModel viewModel;

    protected FreeWordHistoryBase(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setAdapter(@Nullable FreeWordHistoryListAdapter adapter);

    public FreeWordHistoryListAdapter getAdapter() {
        return adapter;
    }

    public abstract void setViewModel(@Nullable FreeWordHistoryViewModel viewModel);

    public FreeWordHistoryViewModel getViewModel() {
        return viewModel;
    }

}
