/*
 * Abstract data-binding class for the destination guide list item layout. It holds final
 * references to the layout's texts, icon, containers and three DestinationGuideItemBase section
 * bindings, plus the bound DestinationGuideListItemViewModel. Callers get an instance through
 * inflate, which inflates R.layout.item_destination_guide_list and casts the result. The concrete
 * subclass that the binding runtime creates passes the views to the constructor and implements
 * setViewModel.
 */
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

public abstract class DestinationGuideListItemBinding extends ViewDataBinding {
  public final TextView arrivalText;

  public final DestinationGuideItemBase firstSectionBinding;

  public final TextView departureText;

  public final LinearLayout detailLayout;

  public final TextView durationText;

  protected DestinationGuideListItemViewModel viewModel;

  public final DestinationGuideItemBase secondSectionBinding;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final DestinationGuideItemBase thirdSectionBinding;

  public final ImageView iconView;

  /**
   * Arguments come in this parameter order, not in field declaration order. For example,
   * rootLayout, iconView and titleText come before thirdSectionBinding and detailLayout, so a
   * subclass must pass views by this signature or they land in the wrong fields.
   */
  protected DestinationGuideListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView arrivalText, DestinationGuideItemBase firstSectionBinding,
      TextView departureText, TextView durationText, DestinationGuideItemBase secondSectionBinding,
      ConstraintLayout rootLayout, ImageView iconView, TextView titleText,
      DestinationGuideItemBase thirdSectionBinding, LinearLayout detailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivalText = arrivalText;
    this.firstSectionBinding = firstSectionBinding;
    this.departureText = departureText;
    this.durationText = durationText;
    this.secondSectionBinding = secondSectionBinding;
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.thirdSectionBinding = thirdSectionBinding;
    this.detailLayout = detailLayout;
  }

  public static DestinationGuideListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers without a custom binding component can
    // leave it out.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DestinationGuideListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast only holds while item_destination_guide_list is a data-binding layout whose
    // generated binding extends this class.
    return (DestinationGuideListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_destination_guide_list, root, attachToRoot, component);
  }

  public abstract void setViewModel(DestinationGuideListItemViewModel viewModel);

  public DestinationGuideListItemViewModel getViewModel() {
    return viewModel;
  }
}
