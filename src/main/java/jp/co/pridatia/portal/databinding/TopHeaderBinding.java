/*
 * Binds the top screen's train-info header, holding its info, state and time text views and a
 * protected data field. inflate builds it from the header_top_train_info layout, and a subclass
 * implements setData to supply the header content.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.top.TopHeaderData;

public abstract class TopHeaderBinding extends ViewDataBinding {
  public final TextView trainInfoText;

  public final TextView topTrainStateText;

  public final TextView trainTimeText;

  protected TopHeaderData mData;

  protected TopHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView trainInfoText, TextView topTrainStateText, TextView trainTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trainInfoText = trainInfoText;
    this.topTrainStateText = topTrainStateText;
    this.trainTimeText = trainTimeText;
  }

  public abstract void setData(TopHeaderData data);

  /**
   * This delegates with DataBindingUtil's default component, so callers that set no custom
   * component can use this shorter form.
   */
  public static TopHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds only when the binding created for this layout is a TopHeaderBinding;
    // otherwise it throws ClassCastException.
    return ((TopHeaderBinding)inflateInternal(inflater, R.layout.header_top_train_info, root, attachToRoot, component));
  }
}
