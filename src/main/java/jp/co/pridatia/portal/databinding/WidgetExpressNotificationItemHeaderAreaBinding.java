/*
 * Abstract binding for a notification item's header row that holds the item view model, which the
 * implementation reads on each rebind and when the delete icon is clicked.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel;

/**
 * Exposes no view fields; the layout is driven only through the viewModel variable.
 */
public abstract class WidgetExpressNotificationItemHeaderAreaBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs; a null model leaves the texts empty and makes clicks do nothing.
   */
  protected ExpressNotificationItemViewModel mViewModel;

  protected WidgetExpressNotificationItemHeaderAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(ExpressNotificationItemViewModel viewModel);
}
