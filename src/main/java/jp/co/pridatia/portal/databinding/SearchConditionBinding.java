/*
 * Binds a search condition row to a SearchConditionViewModel for its data and a
 * SearchConditionClickListener for taps. Both are set through abstract setters that a subclass
 * implements, and the divider and arrow icon views are exposed for direct adjustment.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionClickListener;
import jp.co.pridatia.portal.ui.screen.transfer.searchcondition.SearchConditionViewModel;

public abstract class SearchConditionBinding extends ViewDataBinding {

  @Bindable
  protected SearchConditionViewModel viewModel;

  @Bindable
  protected SearchConditionClickListener clickListener;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Both views are required non-null and stay fixed for the binding's life because the fields are
   * final.
   */
  protected SearchConditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull View divider, @NonNull ImageView arrowIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.arrowIcon = arrowIcon;
  }

  public abstract void setViewModel(
      @Nullable SearchConditionViewModel searchConditionViewModel);

  /**
   * Passing null is allowed, which leaves the layout with no listener to call.
   */
  public abstract void setClickListener(@Nullable SearchConditionClickListener clickListener);
}
