/*
 * Binding base for a layout with no exposed views, whose one variable is a FareDetailAdapter.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.transfer.detail.FareDetailAdapter;

public abstract class FareDetailBinding extends ViewDataBinding {
    // variables
    protected FareDetailAdapter adapter;

    protected FareDetailBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setAdapter(FareDetailAdapter adapter);

    /**
     * Returns the protected field as is; it is null until assigned.
     */
    public FareDetailAdapter getAdapter() {
        return adapter;
    }

}
