/*
 * Exposes the detouring top screen's root view, how-to-use text and switch icon. It also holds a
 * line-condition adapter and a view model, whose setters subclasses must supply, while the getters
 * read back the protected fields.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.detouring.top.DetouringLineConditionAdapter;
import jp.co.pridatia.portal.ui.screen.detouring.top.DetouringTopViewModel;

public abstract class DetouringTopBinding extends ViewDataBinding {
  protected DetouringLineConditionAdapter lineConditionAdapter;

  protected DetouringTopViewModel viewModel;

  public final View rootView;

  public final TextView howToUseButton;

  public final ImageView switchButton;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding before storing the
   * three views in final fields.
   */
  protected DetouringTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootView, TextView howToUseButton, ImageView switchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.howToUseButton = howToUseButton;
    this.switchButton = switchButton;
  }

  public abstract void setLineConditionAdapter(
      DetouringLineConditionAdapter lineConditionAdapter);

  /**
   * Returns the field as it stands, which is null until an implementation of the setter assigns
   * it.
   */
  public DetouringLineConditionAdapter getLineConditionAdapter() {
    return lineConditionAdapter;
  }

  public abstract void setViewModel(DetouringTopViewModel viewModel);

  public DetouringTopViewModel getViewModel() {
    return viewModel;
  }
}
