/*
 * Binds the transfer detail screen layout to a TransferDetailViewModel and a RouteDetailAdapter.
 * The static inflate methods create it from fragment_transfer_detail. Each bindable value is set
 * through an abstract setter that a subclass implements and read back through a getter that
 * returns the stored field. Ten views from the layout are exposed as final fields, so calling code
 * can reach the icon, times, duration and layout containers directly.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.transfer.detail.RouteDetailAdapter;
import jp.co.pridatia.portal.ui.screen.transfer.detail.TransferDetailViewModel;

public abstract class TransferDetailBinding extends ViewDataBinding {

  @NonNull
  public static TransferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, giving the same result as calling the
    // four-argument overload with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_transfer_detail; when attachToRoot is false, root only supplies layout
    // parameters and may be null.
    return inflateInternal(inflater, R.layout.fragment_transfer_detail, root, attachToRoot, component);
  }

  @Bindable
  protected TransferDetailViewModel mViewModel;

  /**
   * Held as a bindable variable like the view model, so the layout can use the adapter object the
   * caller passes in rather than creating one.
   */
  @Bindable
  protected RouteDetailAdapter mRouteDetailAdapter;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout routeFrame;

  @NonNull
  public final TextView departureText;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout transferLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final ImageView statusIcon;

  /**
   * Ten view references follow the base arguments in a fixed order. Several share a type (two
   * ImageViews, three TextViews, two LinearLayouts), so the compiler cannot catch them being
   * passed in the wrong position.
   */
  protected TransferDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView iconImage, @NonNull FrameLayout routeFrame,
      @NonNull TextView departureText, @NonNull TextView arrivalText,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout transferLayout,
      @NonNull TextView durationText, @NonNull Space spacer, @NonNull LinearLayout detailLayout,
      @NonNull ImageView statusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.routeFrame = routeFrame;
    this.departureText = departureText;
    this.arrivalText = arrivalText;
    this.contentLayout = contentLayout;
    this.transferLayout = transferLayout;
    this.durationText = durationText;
    this.spacer = spacer;
    this.detailLayout = detailLayout;
    this.statusIcon = statusIcon;
  }

  public abstract void setViewModel(@Nullable TransferDetailViewModel viewModel);

  /**
   * Returns mViewModel as is; it reflects setViewModel only if the subclass's setter stores into
   * this field, and it is null before that.
   */
  public TransferDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setRouteDetailAdapter(
      @Nullable RouteDetailAdapter routeDetailAdapter);

  /**
   * Returns mRouteDetailAdapter unchanged, or null if no adapter has been set yet.
   */
  public RouteDetailAdapter getRouteDetailAdapter() {
    return mRouteDetailAdapter;
  }
}
