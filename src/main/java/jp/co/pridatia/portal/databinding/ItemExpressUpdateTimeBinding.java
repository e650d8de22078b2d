/*
 * Abstract binding base for the update-time row: its only state is the view model, which the
 * implementing subclass's setter stores before requesting a rebind.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.ExpressViewModel;

/**
 * Base binding that holds an ExpressViewModel; subclasses implement the setter.
 */
public abstract class ItemExpressUpdateTimeBinding extends ViewDataBinding {

    /**
     * Read by the subclass at bind and click time, so null leaves the text null and clicks
     * ignored.
     */
    protected ExpressViewModel mExpressViewModel;

    protected ItemExpressUpdateTimeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setExpressViewModel(ExpressViewModel ExpressViewModel);
}
