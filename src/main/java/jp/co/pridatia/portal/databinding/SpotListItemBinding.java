package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.stoplist.SpotListItemViewModel;

/**
 * Spot list item exposing its texts, a divider, a map container and a detail layout. Its model is
 * a SpotListItemViewModel.
 */
public abstract class SpotListItemBinding extends ViewDataBinding {
  public final TextView accessText;

  public final TextView addressText;

  public final LinearLayout detailLayout;

  public final TextView distanceText;

  /**
   * divider is typed as a plain View because it only needs view-level properties.
   */
  public final View divider;

  public final FrameLayout mapContainer;

  public final TextView nameText;

  public final ConstraintLayout rootLayout;

  protected SpotListItemViewModel mViewModel;

  /**
   * The parameter order differs from the field order, so subclasses must follow this signature.
   */
  protected SpotListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accessText, TextView addressText, TextView distanceText, TextView nameText,
      View divider, ConstraintLayout rootLayout, FrameLayout mapContainer, LinearLayout detailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessText = accessText;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.nameText = nameText;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.mapContainer = mapContainer;
    this.detailLayout = detailLayout;
  }
}
