/*
 * Declares the views of the express search result summary parameters layout plus a slot for its
 * header view model. The inflate methods build an instance from that layout resource. setViewModel
 * is left to a concrete subclass, and getViewModel returns the protected viewModel field, which
 * only a subclass can assign.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.express.search.result.ExpressSearchResultSummaryHeaderViewModel;

/**
 * Abstract so a concrete subclass supplies the binding logic; every view field is final and set
 * once in the constructor.
 */
public abstract class ExpressSearchResultSummaryBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final ImageView secondIcon;

  public final ImageView closeIcon;

  public final FlexboxLayout parameterLayout;

  public final FlexboxLayout tagLayout;

  public final Group parameterGroup;

  public final TextView detailView;

  public final ImageView thirdIcon;

  public final TextView titleView;

  protected ExpressSearchResultSummaryHeaderViewModel viewModel;

  /**
   * Arguments arrive in a different order than the fields are declared (detailView comes third,
   * right after secondIcon), so a subclass must pass its views in this parameter order or the
   * wrong view lands in a field.
   */
  protected ExpressSearchResultSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, ImageView secondIcon, TextView detailView,
      ImageView closeIcon, FlexboxLayout parameterLayout, FlexboxLayout tagLayout,
      Group parameterGroup, TextView titleView, ImageView thirdIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.secondIcon = secondIcon;
    this.closeIcon = closeIcon;
    this.parameterLayout = parameterLayout;
    this.tagLayout = tagLayout;
    this.parameterGroup = parameterGroup;
    this.detailView = detailView;
    this.thirdIcon = thirdIcon;
    this.titleView = titleView;
  }

  /**
   * Left to the subclass, which decides how the model's values reach the views.
   */
  public abstract void setViewModel(ExpressSearchResultSummaryHeaderViewModel viewModel);

  /**
   * Returns the field as last assigned; it stays at Java's default null until a subclass sets it.
   */
  public ExpressSearchResultSummaryHeaderViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses the app-wide default binding component from DataBindingUtil, which is null unless one was
   * set.
   */
  public static ExpressSearchResultSummaryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpressSearchResultSummaryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout, adds it to root only when attachToRoot is true, and
    // returns the binding cast to this type.
    return ViewDataBinding.<ExpressSearchResultSummaryBinding>inflateInternal(inflater, R.layout.widget_express_search_result_summary_parameters, root, attachToRoot, component);
  }
}
