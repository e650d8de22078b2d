package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.destinationguide.list.DestinationGuideListItemViewModel;

/**
 * List item for a destination guide. Top, middle and bottom sections each reuse the
 * DestinationGuideItemBase include.
 */
public abstract class DestinationGuideListItemBinding extends ViewDataBinding {
  public final TextView arrivalText;

  /**
   * The top, middle and bottom sections are separate instances of the same include type, and each
   * is bound on its own.
   */
  public final DestinationGuideItemBase bottomSectionBinding;

  public final TextView departureText;

  public final LinearLayout detailLayout;

  public final TextView durationText;

  protected DestinationGuideListItemViewModel mViewModel;

  public final DestinationGuideItemBase middleSectionBinding;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final DestinationGuideItemBase topSectionBinding;

  public final ImageView viewTurn;

  /**
   * The parameter order differs from the field order. Callers must match this order, for example
   * rootLayout comes before titleText.
   */
  protected DestinationGuideListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView arrivalText, DestinationGuideItemBase bottomSectionBinding,
      TextView departureText, TextView durationText, DestinationGuideItemBase middleSectionBinding,
      ConstraintLayout rootLayout, ImageView viewTurn, TextView titleText,
      DestinationGuideItemBase topSectionBinding, LinearLayout detailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalText = arrivalText;
    this.bottomSectionBinding = bottomSectionBinding;
    this.departureText = departureText;
    this.durationText = durationText;
    this.middleSectionBinding = middleSectionBinding;
    this.rootLayout = rootLayout;
    this.viewTurn = viewTurn;
    this.titleText = titleText;
    this.topSectionBinding = topSectionBinding;
    this.detailLayout = detailLayout;
  }

  public static DestinationGuideListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DestinationGuideListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates item_destination_guide_list; the cast depends on that layout resolving to this
    // type.
    return (DestinationGuideListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_destination_guide_list, root, attachToRoot, component);
  }

  public abstract void setViewModel(DestinationGuideListItemViewModel viewModel);
}
