/*
 * Binds the express search result detail layout to two view models at once: viewModel for the
 * screen and itemViewModel for one result item. Each is set through an abstract setter that a
 * subclass implements and is read back through a plain getter. Three TextViews from the layout are
 * exposed as final fields, so calling code can attach listeners or change their text without
 * looking them up by id.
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
import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel;
import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailViewModel;

public abstract class ExpressSearchResultDetailBinding extends ViewDataBinding {

  @NonNull
  public static ExpressSearchResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers without a custom component get the same
    // binding as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpressSearchResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_express_search_result_detail and returns the binding typed as this class;
    // component may be null.
    return inflateInternal(inflater, R.layout.fragment_express_search_result_detail, root, attachToRoot, component);
  }

  @Bindable
  protected ExpressSearchResultDetailViewModel viewModel;

  /**
   * Both bindable fields start null, and the getters return them unchanged, so a caller must
   * handle null before the setters run.
   */
  @Bindable
  protected ExpressSearchResultDetailItemViewModel itemViewModel;

  @NonNull
  public final TextView favoriteButton;

  @NonNull
  public final TextView iconDescriptionButton;

  @NonNull
  public final TextView favoriteStatus;

  /**
   * Each view argument is non-null and stored once in a final field, so these references point at
   * the same views for the binding's whole life.
   */
  protected ExpressSearchResultDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull TextView favoriteButton, @NonNull TextView iconDescriptionButton,
      @NonNull TextView favoriteStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteButton = favoriteButton;
    this.iconDescriptionButton = iconDescriptionButton;
    this.favoriteStatus = favoriteStatus;
  }

  public abstract void setViewModel(@Nullable ExpressSearchResultDetailViewModel viewModel);

  public ExpressSearchResultDetailViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setItemViewModel(@Nullable ExpressSearchResultDetailItemViewModel itemViewModel);

  public ExpressSearchResultDetailItemViewModel getItemViewModel() {
    return itemViewModel;
  }
}
