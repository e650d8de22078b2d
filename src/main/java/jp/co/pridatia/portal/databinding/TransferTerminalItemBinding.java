/*
 * Binds one transfer terminal list item to a TerminalNodeData value. The static inflate methods
 * build it from item_transfer_terminal, a subclass implements setTerminalNodeData, and
 * getTerminalNodeData returns the stored value. The name, time and platform TextViews and a
 * FrameLayout container are exposed so item code can reach them directly.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.transfer.detail.TerminalNodeData;

public abstract class TransferTerminalItemBinding extends ViewDataBinding {

  @NonNull
  public static TransferTerminalItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Unlike the four-argument overload, this one declares root non-null, so callers that use the
    // default component must supply a parent view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferTerminalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_transfer_terminal; attachToRoot decides whether LayoutInflater also adds the
    // new view to root.
    return inflateInternal(inflater, R.layout.item_transfer_terminal, root, attachToRoot, component);
  }

  /**
   * Null until setTerminalNodeData runs, and the setter accepts null, so layout expressions must
   * handle a missing node.
   */
  @Bindable
  protected TerminalNodeData mTerminalNodeData;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView platformText;

  /**
   * The four view arguments are stored once in final fields; three are TextViews, so passing them
   * in the wrong order would compile unnoticed.
   */
  protected TransferTerminalItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull TextView nameText, @NonNull FrameLayout container,
      @NonNull TextView timeText, @NonNull TextView platformText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.container = container;
    this.timeText = timeText;
    this.platformText = platformText;
  }

  public abstract void setTerminalNodeData(@Nullable TerminalNodeData terminalNodeData);

  public TerminalNodeData getTerminalNodeData() {
    return mTerminalNodeData;
  }
}
