/*
 * Binds one route summary item: it keeps the LinearLayout from the item_route_summary layout and a
 * RouteSummaryData slot. Setting that data is left to a concrete subclass.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.transfer.summary.RouteSummaryData;

public abstract class RouteSummaryItemBinding extends ViewDataBinding {
  public final LinearLayout summaryLayout;

  /**
   * Read by getRouteSummary; null until a subclass assigns it.
   */
  protected RouteSummaryData mRouteSummary;

  protected RouteSummaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout summaryLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryLayout = summaryLayout;
  }

  public abstract void setRouteSummary(RouteSummaryData routeSummary);

  public RouteSummaryData getRouteSummary() {
    return mRouteSummary;
  }

  /**
   * Same as the four-argument form, using the default binding component.
   */
  public static RouteSummaryItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RouteSummaryItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the item view is not added
    // to it.
    return ViewDataBinding.<RouteSummaryItemBinding>inflateInternal(inflater, R.layout.item_route_summary, root, attachToRoot, component);
  }
}
