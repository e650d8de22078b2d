/*
 * Holds the binding for one express search result detail item, built from five nested bindings for
 * included sections. Three share the route area section type (the left, center and right borders),
 * and two share the transit station type (the top and bottom lines). The item's data reaches the
 * layout through setItemViewModel, which a subclass implements.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel;

public abstract class ExpressSearchResultDetailItemBinding extends ViewDataBinding {

  /**
   * Starts null until setItemViewModel runs, and the setter's annotation allows null, so layout
   * expressions reading it must tolerate a missing item.
   */
  @Bindable
  protected ExpressSearchResultDetailItemViewModel mItemViewModel;

  @NonNull
  public final WidgetExpressSearchResultDetailItemRouteAreaSectionBinding leftBorder;

  @NonNull
  public final WidgetExpressSearchResultDetailItemRouteAreaSectionBinding centerBorder;

  @NonNull
  public final WidgetExpressSearchResultDetailItemRouteAreaSectionBinding rightBorder;

  @NonNull
  public final WidgetExpressSearchResultDetailItemRouteAreaTransitStationBinding topLine;

  @NonNull
  public final WidgetExpressSearchResultDetailItemRouteAreaTransitStationBinding bottomLine;

  /**
   * The nested bindings arrive already built and are only stored here. Same-typed arguments sit
   * next to each other, so swapping leftBorder and rightBorder, or topLine and bottomLine, would
   * compile but wire the wrong section.
   */
  protected ExpressSearchResultDetailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull WidgetExpressSearchResultDetailItemRouteAreaSectionBinding leftBorder,
      @NonNull WidgetExpressSearchResultDetailItemRouteAreaSectionBinding centerBorder,
      @NonNull WidgetExpressSearchResultDetailItemRouteAreaSectionBinding rightBorder,
      @NonNull WidgetExpressSearchResultDetailItemRouteAreaTransitStationBinding topLine,
      @NonNull WidgetExpressSearchResultDetailItemRouteAreaTransitStationBinding bottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftBorder = leftBorder;
    this.centerBorder = centerBorder;
    this.rightBorder = rightBorder;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
  }

  public abstract void setItemViewModel(
      @Nullable ExpressSearchResultDetailItemViewModel itemViewModel);
}
