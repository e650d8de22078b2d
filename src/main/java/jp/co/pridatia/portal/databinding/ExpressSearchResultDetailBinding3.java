package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel;

/**
 * Base for an express search result detail row. It holds title, time, price, station and train
 * texts, three flexbox containers and a badge frame, bound from an item view model and a position.
 */
public abstract class ExpressSearchResultDetailBinding3 extends ViewDataBinding {
  public final TextView titleText;

  public final FlexboxLayout tagFlexbox;

  public final TextView timeText;

  public final ConstraintLayout rootLayout;

  public final LinearLayout detailLayout;

  public final TextView priceText;

  public final FrameLayout badgeFrame;

  public final FlexboxLayout transferFlexbox;

  public final TextView stationText;

  public final FlexboxLayout lineFlexbox;

  public final TextView trainText;

  protected ExpressSearchResultDetailItemViewModel mViewModel;

  /**
   * Boxed, so the position stays null until setPosition supplies one.
   */
  protected Integer mPosition;

  /**
   * Three FlexboxLayouts and five TextViews share types, so argument order decides which view each
   * field names.
   */
  protected ExpressSearchResultDetailBinding3(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, FlexboxLayout tagFlexbox, TextView timeText,
      ConstraintLayout rootLayout, LinearLayout detailLayout, TextView priceText,
      FrameLayout badgeFrame, FlexboxLayout transferFlexbox, TextView stationText,
      FlexboxLayout lineFlexbox, TextView trainText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.tagFlexbox = tagFlexbox;
    this.timeText = timeText;
    this.rootLayout = rootLayout;
    this.detailLayout = detailLayout;
    this.priceText = priceText;
    this.badgeFrame = badgeFrame;
    this.transferFlexbox = transferFlexbox;
    this.stationText = stationText;
    this.lineFlexbox = lineFlexbox;
    this.trainText = trainText;
  }

  public abstract void setViewModel(
      ExpressSearchResultDetailItemViewModel viewModel);

  public abstract void setPosition(Integer position);
}
