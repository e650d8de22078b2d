/*
 * Declares the binding contract for a departure-station row; the subclass stores the view model in
 * the protected viewModel field and reads it when binding.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel;

public abstract class WidgetFavoriteExpressItemRouteAreaDepartureStationBinding extends ViewDataBinding {
  protected FavoriteExpressItemViewModel viewModel;

  protected WidgetFavoriteExpressItemRouteAreaDepartureStationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(FavoriteExpressItemViewModel viewModel);
}
