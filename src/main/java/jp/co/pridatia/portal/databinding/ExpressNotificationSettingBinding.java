/*
 * Abstract data-binding class for an express notification setting row, with a title, a
 * notification time text and an on/off Switch, bound to an ExpressNotificationItemViewModel. The
 * model is kept in mViewModel with no getter here, so only subclasses read it, after it is set
 * through the abstract setViewModel.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel;

public abstract class ExpressNotificationSettingBinding extends ViewDataBinding {
  public final TextView notificationTime;

  public final Switch notificationSwitch;

  public final TextView titleText;

  protected ExpressNotificationItemViewModel mViewModel;

  protected ExpressNotificationSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView notificationTime, Switch notificationSwitch, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationTime = notificationTime;
    this.notificationSwitch = notificationSwitch;
    this.titleText = titleText;
  }

  public abstract void setViewModel(ExpressNotificationItemViewModel viewModel);
}
