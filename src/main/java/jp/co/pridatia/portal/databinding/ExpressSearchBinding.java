package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchViewModel;

/**
 * Binding for an express search form. The viewModel is its only variable, and unlike the fragment
 * bindings here it declares no inflate helpers.
 */
public abstract class ExpressSearchBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView logoImage;
    public final android.widget.TextView originText;
    public final android.widget.TextView destinationText;
    public final android.widget.ImageView swapImage;
    public final android.widget.TextView dateText;
    public final android.widget.TextView timeText;
    // variables
    protected ExpressSearchViewModel viewModel;

    /**
     * The view arguments are assigned in this order, so a subclass must pass them in the same
     * order.
     */
    protected ExpressSearchBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView logoImage
        , android.widget.TextView originText
        , android.widget.TextView destinationText
        , android.widget.ImageView swapImage
        , android.widget.TextView dateText
        , android.widget.TextView timeText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.originText = originText;
        this.destinationText = destinationText;
        this.swapImage = swapImage;
        this.dateText = dateText;
        this.timeText = timeText;
    }
    public abstract void setViewModel(ExpressSearchViewModel viewModel);

}
