/*
 * Describes one express notification item built from nested bindings: three route-area section
 * rows share one binding type, and two transit-station badges share another. getViewModel reads
 * mViewModel, so it returns null until a setViewModel implementation assigns it.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel;

public abstract class ExpressNotificationItemBinding extends ViewDataBinding {
  /**
   * Each row is a complete child binding rather than a single view, so its own views and variables
   * are reached through it.
   */
  public final WidgetExpressNotificationItemRouteAreaSectionBinding firstRow;

  public final WidgetExpressNotificationItemRouteAreaSectionBinding secondRow;

  public final WidgetExpressNotificationItemRouteAreaSectionBinding thirdRow;

  public final WidgetExpressNotificationItemRouteAreaTransitStationBinding firstBadge;

  public final WidgetExpressNotificationItemRouteAreaTransitStationBinding secondBadge;

  protected ExpressNotificationItemViewModel mViewModel;

  protected ExpressNotificationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WidgetExpressNotificationItemRouteAreaSectionBinding firstRow,
      WidgetExpressNotificationItemRouteAreaSectionBinding secondRow, WidgetExpressNotificationItemRouteAreaSectionBinding thirdRow,
      WidgetExpressNotificationItemRouteAreaTransitStationBinding firstBadge, WidgetExpressNotificationItemRouteAreaTransitStationBinding secondBadge) {
    // Superclass setup comes first; the five child bindings are then stored in final fields and
    // never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.firstBadge = firstBadge;
    this.secondBadge = secondBadge;
  }

  public abstract void setViewModel(ExpressNotificationItemViewModel viewModel);

  public ExpressNotificationItemViewModel getViewModel() {
    return mViewModel;
  }
}
