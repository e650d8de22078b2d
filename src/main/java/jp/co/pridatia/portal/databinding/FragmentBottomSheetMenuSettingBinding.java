/*
 * Holds the views of a bottom sheet menu setting screen, an empty-state text and a menu list,
 * together with one bindable adapter slot. It also inflates the fragment_bottom_sheet_menu_setting
 * layout into an instance of this type. Callers inflate first, then call setAdapter; getAdapter
 * returns the stored field.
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
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.ui.screen.top.setting.BottomSheetMenuSettingAdapter;

public abstract class FragmentBottomSheetMenuSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView menuList;

  @Bindable
  protected BottomSheetMenuSettingAdapter mAdapter;

  protected FragmentBottomSheetMenuSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyText, RecyclerView menuList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.menuList = menuList;
  }

  /**
   * Abstract, so the concrete binding decides how the adapter is stored in mAdapter and applied;
   * null is allowed.
   */
  public abstract void setAdapter(@Nullable BottomSheetMenuSettingAdapter adapter);

  public BottomSheetMenuSettingAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentBottomSheetMenuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil's default component, so callers without a component of their own can
    // use this overload.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetMenuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout resource and returns its binding. The cast relies on
    // that layout being bound to this class.
    return (FragmentBottomSheetMenuSettingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, jp.co.pridatia.portal.R.layout.fragment_bottom_sheet_menu_setting, parent, attachToParent, bindingComponent);
  }
}
