package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.stoplist.SpotListItemViewModel;

/**
 * Spot list item exposing its texts, a follow line, a map container and a detail layout. Its
 * model is a SpotListItemViewModel.
 */
public abstract class SpotListItemBinding extends ViewDataBinding {
  public final TextView stationNameText;

  public final TextView arrivalTimeText;

  public final LinearLayout detailLayout;

  public final TextView delayText;

  /**
   * followLine is typed as a plain View because it only needs view-level properties.
   */
  public final View followLine;

  public final FrameLayout mapContainer;

  public final TextView departureTimeText;

  public final ConstraintLayout itemLayout;

  protected SpotListItemViewModel mViewModel;

  /**
   * The parameter order differs from the field order, so subclasses must follow this signature.
   */
  protected SpotListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stationNameText, TextView arrivalTimeText, TextView delayText, TextView departureTimeText,
      View followLine, ConstraintLayout itemLayout, FrameLayout mapContainer, LinearLayout detailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stationNameText = stationNameText;
    this.arrivalTimeText = arrivalTimeText;
    this.delayText = delayText;
    this.departureTimeText = departureTimeText;
    this.followLine = followLine;
    this.itemLayout = itemLayout;
    this.mapContainer = mapContainer;
    this.detailLayout = detailLayout;
  }
}
