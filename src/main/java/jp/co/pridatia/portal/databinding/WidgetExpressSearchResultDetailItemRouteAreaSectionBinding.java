/*
 * Declares the view references and the two bindable variables, viewModel and position, for one
 * route section row. The setters are left abstract for a subclass. The constructor only stores the
 * views it receives, so which mapped view lands in each field is decided entirely by the
 * subclass's super call.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel;

public abstract class WidgetExpressSearchResultDetailItemRouteAreaSectionBinding extends ViewDataBinding {
  public final TextView cautionLinkText;

  public final FlexboxLayout equipmentIconLayout;

  public final TextView equipmentLabel;

  public final ConstraintLayout rootLayout;

  public final LinearLayout detailLayout;

  public final TextView expressNameText;

  public final FrameLayout badgeFrame;

  public final FlexboxLayout serviceIconLayout;

  public final TextView seatLabel;

  public final FlexboxLayout seatIconLayout;

  public final TextView serviceLabel;

  /**
   * Read by the subclass during binding and when the caution link is clicked; it is null until
   * setViewModel runs.
   */
  protected ExpressSearchResultDetailItemViewModel viewModel;

  /**
   * Boxed, so it stays null until set; it picks which section the view model's per-section getters
   * describe.
   */
  protected Integer position;

  /**
   * Parameter order must match the subclass's super call exactly, because each argument is cast
   * from a numbered slot in the binding array.
   */
  protected WidgetExpressSearchResultDetailItemRouteAreaSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cautionLinkText, FlexboxLayout equipmentIconLayout, TextView equipmentLabel,
      ConstraintLayout rootLayout, LinearLayout detailLayout, TextView expressNameText,
      FrameLayout badgeFrame, FlexboxLayout serviceIconLayout, TextView seatLabel,
      FlexboxLayout seatIconLayout, TextView serviceLabel) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cautionLinkText = cautionLinkText;
    this.equipmentIconLayout = equipmentIconLayout;
    this.equipmentLabel = equipmentLabel;
    this.rootLayout = rootLayout;
    this.detailLayout = detailLayout;
    this.expressNameText = expressNameText;
    this.badgeFrame = badgeFrame;
    this.serviceIconLayout = serviceIconLayout;
    this.seatLabel = seatLabel;
    this.seatIconLayout = seatIconLayout;
    this.serviceLabel = serviceLabel;
  }

  public abstract void setViewModel(
      ExpressSearchResultDetailItemViewModel viewModel);

  public abstract void setPosition(Integer position);
}
