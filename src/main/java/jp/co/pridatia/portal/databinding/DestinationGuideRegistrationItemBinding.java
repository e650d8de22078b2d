package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationAdapter;
import jp.co.pridatia.portal.ui.screen.destinationguide.setting.DestinationGuideRegistrationItemViewModel;

/**
 * View references for one destination guide registration row: name, icon, time and station.
 * adapter and viewModel are protected bindable slots. This class declares no setters or inflate
 * methods for them.
 */
public abstract class DestinationGuideRegistrationItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView stationText;

  @Bindable
  protected DestinationGuideRegistrationAdapter adapter;

  @Bindable
  protected DestinationGuideRegistrationItemViewModel viewModel;

  protected DestinationGuideRegistrationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameText, ImageView iconImage, TextView timeText,
      TextView stationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.timeText = timeText;
    this.stationText = stationText;
  }
}
