/*
 * Abstract data-binding class for a time setting layout, exposing a RadioGroup, four RadioButtons,
 * start and end texts, a title, two icons, a ViewPager and a TimePicker. Its only bindable
 * variable is enabledState, set through the abstract setEnabledState and read back by
 * getEnabledState.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class TimeSettingBinding extends ViewDataBinding {
  /**
   * An ObservableBoolean rather than a plain boolean, so the binding can follow later changes to
   * the flag, not only its value when it was set.
   */
  protected ObservableBoolean enabledState;

  public final RadioButton fourthRadioButton;

  public final RadioButton firstRadioButton;

  public final ImageView iconView;

  public final LinearLayout contentLayout;

  public final TextView endText;

  public final ViewPager pager;

  public final ImageView separatorIcon;

  public final RadioButton secondRadioButton;

  public final TextView startText;

  public final RadioButton thirdRadioButton;

  public final TextView titleText;

  public final TimePicker timePicker;

  public final RadioGroup typeGroup;

  /**
   * Views must be passed in this parameter order, which starts with typeGroup and endText and does
   * not follow field declaration order; a subclass call that follows field order would put views
   * in the wrong fields.
   */
  protected TimeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup typeGroup, TextView endText, LinearLayout contentLayout, ViewPager pager,
      ImageView iconView, TextView startText, TextView titleText, ImageView separatorIcon,
      RadioButton firstRadioButton, RadioButton secondRadioButton, RadioButton thirdRadioButton,
      RadioButton fourthRadioButton, TimePicker timePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeGroup = typeGroup;
    this.endText = endText;
    this.contentLayout = contentLayout;
    this.pager = pager;
    this.iconView = iconView;
    this.startText = startText;
    this.titleText = titleText;
    this.separatorIcon = separatorIcon;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.fourthRadioButton = fourthRadioButton;
    this.timePicker = timePicker;
  }

  public abstract void setEnabledState(ObservableBoolean enabledState);

  public ObservableBoolean getEnabledState() {
    return enabledState;
  }
}
