/*
 * Base type for the route-entry widget binding: it holds the separator and arrow icon views passed
 * in by a subclass, and the view model that setViewModel stores.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.transfer.top.TransferTopViewModel;

public abstract class WidgetDepartureDestinationFrameBinding extends ViewDataBinding {

    public final ImageView arrowIcon;

    public final View separator;

    protected TransferTopViewModel viewModel;

    protected WidgetDepartureDestinationFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View separator, ImageView arrowIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.arrowIcon = arrowIcon;
    }

    /**
     * Implementations store the model and request a rebind of the views.
     */
    public abstract void setViewModel(TransferTopViewModel viewModel);

}
