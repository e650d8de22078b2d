/*
 * Abstract data-binding base for a favorite express item that exposes no views of its own; its
 * only state is the FavoriteExpressItemViewModel in mViewModel, set through the abstract
 * setViewModel.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.favorite.FavoriteExpressItemViewModel;

public abstract class FavoriteExpressItemBaseBinding extends ViewDataBinding {
  protected FavoriteExpressItemViewModel mViewModel;

  protected FavoriteExpressItemBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(FavoriteExpressItemViewModel viewModel);
}
