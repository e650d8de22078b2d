/*
 * Abstract base for a layout bound to an ExpressNotificationItemViewModel. It keeps the model in a
 * Bindable field and leaves setViewModel, which accepts null, to a subclass.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel;

public abstract class ExpressNotificationDepartureStationBinding extends ViewDataBinding {
  @Bindable
  protected ExpressNotificationItemViewModel viewModel;

  protected ExpressNotificationDepartureStationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count is handed unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ExpressNotificationItemViewModel viewModel);
}
