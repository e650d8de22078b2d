/*
 * Binds a route-summary delay row: one delay text view plus a RouteSummaryServiceInfo set through
 * an abstract setter. getServiceInfo reads it back and returns null until it is assigned.
 * Instances come from item_route_summary_delay through the inflate pair.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.transfer.summary.RouteSummaryServiceInfo;

public abstract class RouteSummaryDelayItemBinding extends ViewDataBinding {
  protected RouteSummaryServiceInfo serviceInfo;

  public final TextView delayText;

  protected RouteSummaryDelayItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView delayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delayText = delayText;
  }

  public abstract void setServiceInfo(RouteSummaryServiceInfo serviceInfo);

  public RouteSummaryServiceInfo getServiceInfo() {
    return serviceInfo;
  }

  public static RouteSummaryDelayItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RouteSummaryDelayItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflation and binding lookup happen in ViewDataBinding.inflateInternal; with attachToRoot
    // true, the new view is added to root, as LayoutInflater does.
    return (RouteSummaryDelayItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_route_summary_delay, root, attachToRoot, component);
  }
}
