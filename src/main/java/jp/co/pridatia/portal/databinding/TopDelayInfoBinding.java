/*
 * Binds one delay row of the top screen's operation-state list: line and section names, a cause
 * block with a delay icon and text, and a condition icon with a message. Callers obtain it through
 * inflate, which inflates the row_top_operation_state_list_delay layout and returns the binding. A
 * subclass implements setData.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.top.TopDelayInfoData;

public abstract class TopDelayInfoBinding extends ViewDataBinding {
  public final TextView lineNameText;

  public final TextView sectionNameText;

  public final LinearLayout causeLayout;

  public final ImageView delayIcon;

  public final TextView causeText;

  public final ImageView conditionIcon;

  public final TextView conditionMessageText;

  protected TopDelayInfoData data;

  /**
   * Views are stored once in final fields, in argument order. Two ImageViews and four TextViews
   * share types, so a mis-ordered call compiles but binds the wrong view.
   */
  protected TopDelayInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lineNameText, TextView sectionNameText, LinearLayout causeLayout,
      ImageView delayIcon, TextView causeText, ImageView conditionIcon, TextView conditionMessageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineNameText = lineNameText;
    this.sectionNameText = sectionNameText;
    this.causeLayout = causeLayout;
    this.delayIcon = delayIcon;
    this.causeText = causeText;
    this.conditionIcon = conditionIcon;
    this.conditionMessageText = conditionMessageText;
  }

  public abstract void setData(TopDelayInfoData data);

  /**
   * This passes DataBindingUtil's default component, so it behaves like the four-argument form
   * called with the app-wide component. If attachToRoot is true, the inflated row is added to
   * root, following LayoutInflater rules.
   */
  public static TopDelayInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopDelayInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // inflateInternal returns a plain ViewDataBinding. The cast succeeds only when the layout's
    // binding is this type; otherwise it throws ClassCastException.
    return ((TopDelayInfoBinding)inflateInternal(inflater, R.layout.row_top_operation_state_list_delay, root, attachToRoot, component));
  }
}
