package jp.co.pridatia.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel;

/**
 * Has no inflate helpers. Its border and line fields are bindings of included layouts, not plain
 * views.
 */
public abstract class ExpressSearchResultDetailItemBinding extends ViewDataBinding {

  @Bindable
  protected ExpressSearchResultDetailItemViewModel mItemViewModel;

  /**
   * Three borders share one binding type and two lines share another, so each included copy must
   * be addressed through its own field.
   */
  @NonNull
  public final ExpressSearchResultDetailBinding3 leftBorder;

  @NonNull
  public final ExpressSearchResultDetailBinding3 centerBorder;

  @NonNull
  public final ExpressSearchResultDetailBinding3 rightBorder;

  @NonNull
  public final ExpressSearchResultDetailItemBinding6 topLine;

  @NonNull
  public final ExpressSearchResultDetailItemBinding6 bottomLine;

  protected ExpressSearchResultDetailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ExpressSearchResultDetailBinding3 leftBorder,
      @NonNull ExpressSearchResultDetailBinding3 centerBorder,
      @NonNull ExpressSearchResultDetailBinding3 rightBorder,
      @NonNull ExpressSearchResultDetailItemBinding6 topLine,
      @NonNull ExpressSearchResultDetailItemBinding6 bottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftBorder = leftBorder;
    this.centerBorder = centerBorder;
    this.rightBorder = rightBorder;
    this.topLine = topLine;
    this.bottomLine = bottomLine;
  }

  public abstract void setItemViewModel(
      @Nullable ExpressSearchResultDetailItemViewModel itemViewModel);
}
