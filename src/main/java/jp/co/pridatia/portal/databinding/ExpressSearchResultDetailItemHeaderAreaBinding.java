/*
 * Abstract base for a header layout: it exposes the layout's icon ImageView, holds an
 * ExpressSearchResultDetailItemViewModel and leaves setViewModel to a subclass.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel;

public abstract class ExpressSearchResultDetailItemHeaderAreaBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView iconImage;
    // variables
    protected ExpressSearchResultDetailItemViewModel viewModel;

    /**
     * localFieldCount is the number of observables a subclass may register, and it is handed to
     * ViewDataBinding unchanged.
     */
    protected ExpressSearchResultDetailItemHeaderAreaBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iconImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
    }
    public abstract void setViewModel(ExpressSearchResultDetailItemViewModel viewModel);

}
