/*
 * Binds the row_connection_failure layout to a TopErrorData value: inflate builds the view tree,
 * messageText arrives through the constructor, and a subclass implements setErrorData.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.top.TopErrorData;

public abstract class RowConnectionFailureBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  /**
   * Holds the bound error data and is protected so that a subclass implementing setErrorData can
   * store it.
   */
  @Bindable
  protected TopErrorData mErrorData;

  protected RowConnectionFailureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
  }

  public abstract void setErrorData(@Nullable TopErrorData errorData);

  @NonNull
  public static RowConnectionFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowConnectionFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if the binding created for row_connection_failure is a subclass of
    // this type.
    return (RowConnectionFailureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_connection_failure, root, attachToRoot, component);
  }
}
