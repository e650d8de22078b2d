/*
 * Abstract binding base for the reservation banner header: it holds only the view model, which the
 * subclass's click handlers read at tap time.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.ExpressViewModel;

/**
 * Base binding that holds only an ExpressViewModel and exposes no views.
 */
public abstract class ItemReservationSiteBannerBinding extends ViewDataBinding {

    protected ExpressViewModel viewModel;

    protected ItemReservationSiteBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Replacing the view model needs no reattachment of listeners.
     */
    public abstract void setViewModel(ExpressViewModel viewModel);

}
