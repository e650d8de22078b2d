package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideViewModel;

/**
 * Holds the views of a destination guide layout and the view model they read. A concrete subclass
 * finds the views and passes them in through the constructor.
 */
public abstract class DestinationGuideBinding3 extends ViewDataBinding {
  public final TextView arrivalLabel;

  public final TextView durationLabel;

  public final DestinationGuideItemBase departureStation;

  public final DestinationGuideItemBase arrivalStation;

  public final ConstraintLayout routeLayout;

  public final TextView departureLabel;

  public final DestinationGuideItemBase transferStation;

  public final ImageView arrowIcon;

  public final TextView statusLabel;

  public final LinearLayout contentLayout;

  protected DestinationGuideViewModel viewModel;

  /**
   * The argument order differs from the field order: arrowIcon comes third and contentLayout last.
   * A subclass must pass views in this parameter order, not in field order.
   */
  protected DestinationGuideBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arrivalLabel, DestinationGuideItemBase departureStation, ImageView arrowIcon,
      TextView durationLabel, TextView departureLabel, DestinationGuideItemBase arrivalStation,
      ConstraintLayout routeLayout, TextView statusLabel, DestinationGuideItemBase transferStation,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalLabel = arrivalLabel;
    this.durationLabel = durationLabel;
    this.departureStation = departureStation;
    this.arrivalStation = arrivalStation;
    this.routeLayout = routeLayout;
    this.departureLabel = departureLabel;
    this.transferStation = transferStation;
    this.arrowIcon = arrowIcon;
    this.statusLabel = statusLabel;
    this.contentLayout = contentLayout;
  }
}
