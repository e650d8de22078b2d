/*
 * Declares the arrival-station row binding: it holds the item view model, and the Impl subclass
 * copies the arrival time and station name from it into two texts on each rebind.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel;

/**
 * Exposes no view fields. Only the view model variable is bindable, and subclasses implement its
 * setter.
 */
public abstract class WidgetExpressSearchResultDetailItemRouteAreaArrivalStationBinding extends ViewDataBinding {
  /**
   * Assigning this field directly sets no dirty bit and schedules no rebind; setViewModel does
   * both.
   */
  @Bindable
  protected ExpressSearchResultDetailItemViewModel mViewModel;

  /**
   * The Impl passes 0 local fields, so nothing inside the view model is observed.
   */
  protected WidgetExpressSearchResultDetailItemRouteAreaArrivalStationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ExpressSearchResultDetailItemViewModel viewModel);
}
