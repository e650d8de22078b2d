/*
 * Holds the name and station views for one direct-node row of a transfer detail, plus a bindable
 * DirectNodeData slot. inflate builds an instance from item_transfer_direct_node. A caller then
 * passes a node to setData, and getData returns whatever was stored last.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.transfer.detail.DirectNodeData;

public abstract class ItemTransferDirectNodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView stationText;

  @Bindable
  protected DirectNodeData data;

  protected ItemTransferDirectNodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameText, TextView stationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.stationText = stationText;
  }

  /**
   * Abstract; the concrete binding stores the value in data, and null is accepted.
   */
  public abstract void setData(@Nullable DirectNodeData data);

  /**
   * Returns null until setData has stored a value.
   */
  public DirectNodeData getData() {
    return data;
  }

  @NonNull
  public static ItemTransferDirectNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransferDirectNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates the row layout and casts the resulting binding to this type.
    // attachToParent controls whether the new root is added to parent.
    return (ItemTransferDirectNodeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, jp.co.pridatia.portal.R.layout.item_transfer_direct_node, parent, attachToParent, bindingComponent);
  }
}
