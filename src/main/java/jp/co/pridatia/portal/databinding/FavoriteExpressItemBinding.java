/*
 * Binds a favorite express item made of three icon child bindings and two label child bindings,
 * with a view model set through an abstract setter. The static inflate pair creates an instance
 * from widget_favorite_express_item. The three-argument form supplies DataBindingUtil's default
 * component and delegates to the four-argument form, which calls ViewDataBinding.inflateInternal
 * and casts the result.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel;

public abstract class FavoriteExpressItemBinding extends ViewDataBinding {
  protected FavoriteExpressItemViewModel mViewModel;

  public final FavoriteExpressIconBinding firstIcon;

  public final FavoriteExpressIconBinding secondIcon;

  public final FavoriteExpressIconBinding thirdIcon;

  public final FavoriteExpressLabelBinding firstLabel;

  public final FavoriteExpressLabelBinding secondLabel;

  protected FavoriteExpressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FavoriteExpressIconBinding firstIcon, FavoriteExpressIconBinding secondIcon,
      FavoriteExpressIconBinding thirdIcon, FavoriteExpressLabelBinding firstLabel,
      FavoriteExpressLabelBinding secondLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  public abstract void setViewModel(FavoriteExpressItemViewModel viewModel);

  public FavoriteExpressItemViewModel getViewModel() {
    return mViewModel;
  }

  public static FavoriteExpressItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // For example, inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
    // defaultComponent), so the view is created but not yet added to parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteExpressItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast assumes the layout maps to this binding type; a different binding would throw
    // ClassCastException.
    return (FavoriteExpressItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.widget_favorite_express_item, root, attachToRoot, component);
  }
}
