/*
 * Abstract binding base for the except-today switch row: it holds the @Bindable ExpressViewModel
 * and leaves setViewModel to the subclass, passing its observable field count to ViewDataBinding.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.ExpressViewModel;

public abstract class ItemExceptTodaySwitchBinding extends ViewDataBinding {

  @Bindable
  protected ExpressViewModel mViewModel;

  protected ItemExceptTodaySwitchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ExpressViewModel viewModel);
}
