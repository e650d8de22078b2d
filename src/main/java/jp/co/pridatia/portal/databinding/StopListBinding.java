/*
 * Holds the stop list's views and two bindable slots, one for a StopListAdapter and one for a
 * StopListViewModel. Both slots use m-prefixed fields. Each setter is abstract and left to a
 * concrete subclass, and each getter only returns its field.
 */
package jp.co.pridatia.portal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.ui.screen.stoplist.StopListAdapter;
import jp.co.pridatia.portal.ui.screen.stoplist.StopListViewModel;

/**
 * View references for the stop list: a title, a scrolling area and two images. This
 * class declares no inflate methods.
 */
public abstract class StopListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView bottomImage;

  /**
   * Read back by getAdapter; stays null until setAdapter stores a value.
   */
  @Bindable
  protected StopListAdapter mAdapter;

  @Bindable
  protected StopListViewModel mViewModel;

  protected StopListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyText, TextView titleText, ScrollView scrollView, ImageView bottomImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.bottomImage = bottomImage;
  }

  /**
   * Abstract; null is allowed, and the concrete binding keeps the value in mAdapter.
   */
  public abstract void setAdapter(@Nullable StopListAdapter adapter);

  public StopListAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Abstract; null is allowed, and the concrete binding keeps the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable StopListViewModel viewModel);

  public StopListViewModel getViewModel() {
    return mViewModel;
  }
}
