/*
 * Holds final references to the views of one editable destination-guide row: a delete button, an
 * arrow icon and direction, line and station texts. The constructor passes its first three
 * arguments to ViewDataBinding, then stores each view once.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideEditRegistrationItemViewModel;
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationAdapter;

public abstract class DestinationGuideEditItemBinding extends ViewDataBinding {
  /**
   * No accessors exist here for the adapter or the view model, so only subclasses or same-package
   * code set them; both stay null until assigned.
   */
  protected DestinationGuideRegistrationAdapter adapter;

  protected DestinationGuideEditRegistrationItemViewModel viewModel;

  public final ImageView deleteButton;

  public final TextView directionNameText;

  public final ImageView arrowIcon;

  public final TextView lineNameText;

  public final TextView stationNameText;

  protected DestinationGuideEditItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteButton, TextView directionNameText, ImageView arrowIcon,
      TextView lineNameText, TextView stationNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.directionNameText = directionNameText;
    this.arrowIcon = arrowIcon;
    this.lineNameText = lineNameText;
    this.stationNameText = stationNameText;
  }
}
