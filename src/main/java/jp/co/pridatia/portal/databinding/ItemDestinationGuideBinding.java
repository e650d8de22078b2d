/*
 * Holds the view references of the destination-guide item: station, line and direction texts,
 * three nested train-row bindings and layout containers, plus the view model slot that a subclass
 * fills.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideViewModel;

public abstract class ItemDestinationGuideBinding extends ViewDataBinding {
  public final TextView directionText;

  public final TextView lineNameText;

  /**
   * The three train rows are nested bindings; the subclass gives each its own item view model.
   */
  public final DestinationGuideItemBase firstTrain;

  public final DestinationGuideItemBase secondTrain;

  public final ConstraintLayout routeLayout;

  public final TextView departureLabel;

  public final DestinationGuideItemBase thirdTrain;

  public final ImageView arrowIcon;

  public final TextView stationNameText;

  public final LinearLayout contentLayout;

  /**
   * Set by the subclass's setViewModel; it stays null until then.
   */
  protected DestinationGuideViewModel mViewModel;

  /**
   * Arguments arrive in a different order from the fields, so a subclass must pass each view in
   * this parameter order; swapping two TextView arguments still compiles but binds the wrong
   * views.
   */
  protected ItemDestinationGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView directionText, DestinationGuideItemBase firstTrain, ImageView arrowIcon,
      TextView lineNameText, TextView departureLabel, DestinationGuideItemBase secondTrain,
      ConstraintLayout routeLayout, TextView stationNameText, DestinationGuideItemBase thirdTrain,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.directionText = directionText;
    this.lineNameText = lineNameText;
    this.firstTrain = firstTrain;
    this.secondTrain = secondTrain;
    this.routeLayout = routeLayout;
    this.departureLabel = departureLabel;
    this.thirdTrain = thirdTrain;
    this.arrowIcon = arrowIcon;
    this.stationNameText = stationNameText;
    this.contentLayout = contentLayout;
  }
}
