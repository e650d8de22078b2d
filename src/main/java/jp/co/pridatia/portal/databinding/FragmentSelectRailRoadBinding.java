/*
 * Abstract data-binding class for the rail road selection fragment, holding a
 * SelectRailRoadAdapter and a SelectRailRoadViewModel as two bindable variables. Each has an
 * abstract setter for the concrete subclass and a getter that returns its protected field.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.railroad.SelectRailRoadAdapter;
import jp.co.pridatia.portal.ui.screen.railroad.SelectRailRoadViewModel;

public abstract class FragmentSelectRailRoadBinding extends ViewDataBinding {
  protected SelectRailRoadAdapter adapter;

  protected SelectRailRoadViewModel viewModel;

  protected FragmentSelectRailRoadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAdapter(SelectRailRoadAdapter adapter);

  public SelectRailRoadAdapter getAdapter() {
    return adapter;
  }

  public abstract void setViewModel(SelectRailRoadViewModel ViewModel);

  public SelectRailRoadViewModel getViewModel() {
    return viewModel;
  }
}
