/*
 * Declares the binding for the destination guide pager item layout. The static inflate methods
 * build it from that layout, and a subclass supplies setViewModel, which hands the
 * DestinationGuideViewModel to the layout's expressions.
 */
package jp.co.pridatia.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideViewModel;

public abstract class DestinationGuidePagerItemBinding extends ViewDataBinding {

  @NonNull
  public static DestinationGuidePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default binding component from DataBindingUtil, so this call
    // behaves like the four-argument overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DestinationGuidePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, LayoutInflater adds the inflated view to
    // root; otherwise root only supplies layout parameters, and it may be null.
    return inflateInternal(inflater, R.layout.fragment_destination_guide_pager_item, root, attachToRoot, component);
  }

  @Bindable
  protected DestinationGuideViewModel viewModel;

  protected DestinationGuidePagerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DestinationGuideViewModel viewModel);
}
