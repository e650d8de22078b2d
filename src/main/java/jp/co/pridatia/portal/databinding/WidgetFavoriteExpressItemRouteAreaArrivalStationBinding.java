/*
 * Declares the binding contract for an arrival-station row: subclasses keep a
 * FavoriteExpressItemViewModel and rebind their views when setViewModel is called.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel;

public abstract class WidgetFavoriteExpressItemRouteAreaArrivalStationBinding extends ViewDataBinding {
    /**
     * Read by the subclass during binding; it is null until setViewModel runs.
     */
    protected FavoriteExpressItemViewModel mViewModel;

    protected WidgetFavoriteExpressItemRouteAreaArrivalStationBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setViewModel(FavoriteExpressItemViewModel favoriteExpressItemViewModel);
}
