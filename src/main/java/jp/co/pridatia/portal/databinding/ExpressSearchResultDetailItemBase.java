/*
 * Binding base for one express search result detail row. It exposes no view references, only a
 * view model that a subclass applies through setViewModel, and it has no getter, so the value
 * stays internal to subclasses.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel;

public abstract class ExpressSearchResultDetailItemBase extends ViewDataBinding {

    protected ExpressSearchResultDetailItemViewModel viewModel;

    protected ExpressSearchResultDetailItemBase(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setViewModel(@Nullable ExpressSearchResultDetailItemViewModel viewModel);

}
