package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationItemViewModel;

/**
 * The three rows and two badges are bindings of their own. Their views and variables are reached
 * through those bindings, not through fields of this class.
 */
public abstract class ExpressNotificationItemBinding10 extends ViewDataBinding {
  public final ExpressNotificationItemBinding6 firstRow;

  public final ExpressNotificationItemBinding6 secondRow;

  public final ExpressNotificationItemBinding6 thirdRow;

  public final ExpressNotificationItemBinding8 firstBadge;

  public final ExpressNotificationItemBinding8 secondBadge;

  protected ExpressNotificationItemViewModel mViewModel;

  protected ExpressNotificationItemBinding10(Object _bindingComponent, View _root,
      int _localFieldCount, ExpressNotificationItemBinding6 firstRow,
      ExpressNotificationItemBinding6 secondRow, ExpressNotificationItemBinding6 thirdRow,
      ExpressNotificationItemBinding8 firstBadge, ExpressNotificationItemBinding8 secondBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.firstBadge = firstBadge;
    this.secondBadge = secondBadge;
  }

  /**
   * Only the setter is declared here. The stored value lives in the protected viewModel field.
   */
  public abstract void setViewModel(ExpressNotificationItemViewModel viewModel);

  public ExpressNotificationItemViewModel getViewModel() {
    return mViewModel;
  }
}
