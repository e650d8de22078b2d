/*
 * Exposes the views of the express notification screen: a RecyclerView, time and station texts,
 * and an empty-state text. It also has two bindable slots, one for an adapter and one for a view
 * model, which are set independently. The static inflate methods build an instance from
 * fragment_express_notification. Each setter is abstract and left to a subclass. Each getter just
 * returns the field, which stays null until its setter stores a value.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationAdapter;
import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationViewModel;

public abstract class FragmentExpressNotificationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView stationText;

  @NonNull
  public final TextView emptyText;

  /**
   * Either slot may be null, and the two are independent, so setting one leaves the other
   * unchanged.
   */
  @Bindable
  protected ExpressNotificationAdapter adapter;

  @Bindable
  protected ExpressNotificationViewModel viewModel;

  protected FragmentExpressNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView timeText, TextView stationText,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.timeText = timeText;
    this.stationText = stationText;
    this.emptyText = emptyText;
  }

  /**
   * Implemented by the concrete binding; passing null is allowed.
   */
  public abstract void setAdapter(@Nullable ExpressNotificationAdapter adapter);

  public ExpressNotificationAdapter getAdapter() {
    return adapter;
  }

  /**
   * Implemented by the concrete binding; passing null is allowed, as with the adapter.
   */
  public abstract void setViewModel(@Nullable ExpressNotificationViewModel viewModel);

  public ExpressNotificationViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentExpressNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, so callers do not need to pass one.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpressNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns its binding, which is cast to this type.
    return (FragmentExpressNotificationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, jp.co.pridatia.portal.R.layout.fragment_express_notification, parent, attachToParent, bindingComponent);
  }
}
