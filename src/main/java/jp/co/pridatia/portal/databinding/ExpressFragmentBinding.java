/*
 * Abstract data-binding class for the express fragment layout. It exposes a title, a scroll
 * container, a content layout and two included bindings, one for a reservation site banner and one
 * for the search area. It carries two models that are set separately, an ExpressViewModel and an
 * ExpressSearchViewModel. Each is kept in a protected field and returned by its getter, while the
 * subclass that inflate creates implements both setters.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.express.ExpressViewModel;
import jp.co.pridatia.portal.ui.screen.express.search.ExpressSearchViewModel;

public abstract class ExpressFragmentBinding extends ViewDataBinding {
  protected ExpressViewModel viewModel;

  protected ExpressSearchViewModel searchViewModel;

  public final LinearLayout contentLayout;

  public final ItemReservationSiteBannerBinding routeArea;

  public final ExpressSearchBinding searchArea;

  public final ScrollView scrollContainer;

  public final TextView titleText;

  /**
   * Subclasses must supply views in this parameter order: titleText, routeArea, searchArea,
   * contentLayout, scrollContainer.
   */
  protected ExpressFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ItemReservationSiteBannerBinding routeArea, ExpressSearchBinding searchArea,
      LinearLayout contentLayout, ScrollView scrollContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.routeArea = routeArea;
    this.searchArea = searchArea;
    this.contentLayout = contentLayout;
    this.scrollContainer = scrollContainer;
  }

  public static ExpressFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpressFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_express through ViewDataBinding and casts the result;
    // attachToRoot decides whether the new view is added to root.
    return (ExpressFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_express, root, attachToRoot, component);
  }

  /**
   * Implementations store the model in searchViewModel and schedule a rebind.
   */
  public abstract void setSearchViewModel(ExpressSearchViewModel searchViewModel);

  public ExpressSearchViewModel getSearchViewModel() {
    return searchViewModel;
  }

  public abstract void setViewModel(ExpressViewModel viewModel);

  public ExpressViewModel getViewModel() {
    return viewModel;
  }
}
