/*
 * Binds the express search result detail screen to an ExpressSearchResultDetailViewModel and an
 * item view model, and drives two included layouts inside the detail LinearLayout. The setters
 * mark pendingFlags and request a rebind. executeBindings reads the view model's
 * favorite-visibility value once per pass, uses it to show or hide the favorite views and to
 * expand the border line, hands the item view model to the included item layout, and then runs
 * both included bindings. Nothing is observed, so a change inside the view model reaches the views
 * only when a setter or invalidateAll runs again.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailItemViewModel;
import jp.co.pridatia.portal.ui.screen.express.search.result.detail.ExpressSearchResultDetailViewModel;
import jp.co.pridatia.portal.util.binding.ViewKt;

/**
 * Implements ClickHandler so the three ClickListener objects send clicks with ids 1 to 3 back to
 * onClicked.
 */
public class FragmentExpressSearchResultDetailBindingImpl extends ExpressSearchResultDetailBinding implements ClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // There are eight binding slots. The two layouts included under the view at index 1 go to
    // indices 6 and 7, which the constructor casts to the two included binding types.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(1, new String[]{"widget_express_search_result_detail_item", "border_line_binding"}, new int[]{6, 7}, new int[]{jp.co.pridatia.portal.R.layout.widget_express_search_result_detail_item, jp.co.pridatia.portal.R.layout.border_line_binding});
    sViewsWithIds = null;
  }

  /**
   * Flag bits: 1 is the view model, 2 the item view model and 4 a full rebind. The -1 start value
   * is replaced by 4 when the constructor calls invalidateAll.
   */
  private long pendingFlags = -1;

  @NonNull
  private final ScrollView scrollView;

  @NonNull
  private final LinearLayout detailLayout;

  /**
   * The included bindings are registered with setContainedBinding, and invalidateAll,
   * hasPendingBindings, setLifecycleOwner and executeBindings all pass through to them.
   */
  @NonNull
  private final ExpressSearchResultDetailItemBinding itemBinding;

  @NonNull
  private final FlagViewBinding borderLineBinding;

  @NonNull
  private final TextView vacantSeatButton;

  @NonNull
  private final View.OnClickListener vacantSeatClickListener;

  @NonNull
  private final View.OnClickListener favoriteClickListener;

  @NonNull
  private final View.OnClickListener iconDescriptionClickListener;

  public FragmentExpressSearchResultDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentExpressSearchResultDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    // The 0 means this binding registers no observable fields, which is why onFieldChange returns
    // false. The three views passed up are at indices 4, 2 and 5.
    super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[5]);
    this.favoriteButton.setTag(null);
    this.iconDescriptionButton.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.detailLayout = (LinearLayout) bindings[1];
    this.detailLayout.setTag(null);
    this.itemBinding = (ExpressSearchResultDetailItemBinding) bindings[6];
    setContainedBinding(itemBinding);
    this.borderLineBinding = (FlagViewBinding) bindings[7];
    setContainedBinding(borderLineBinding);
    this.vacantSeatButton = (TextView) bindings[3];
    this.vacantSeatButton.setTag(null);
    this.favoriteStatus.setTag(null);
    setRootTag(root);
    // These ids must match the cases in onClicked: 1 is the icon description, 2 the vacant seat
    // inquiry and 3 the favorite registration.
    this.vacantSeatClickListener = new ClickListener(this, 2);
    this.favoriteClickListener = new ClickListener(this, 3);
    this.iconDescriptionClickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Set to 4 rather than ORed, because bit 4 belongs to both mask 5 and mask 6, so a full pass
      // touches every view.
      pendingFlags = 4;
    }
    // The included bindings are invalidated as well, since their flags are kept apart from
    // pendingFlags.
    itemBinding.invalidateAll();
    borderLineBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    // Pending work in either included binding counts as pending here too.
    if (itemBinding.hasPendingBindings()) {
      return true;
    }
    if (borderLineBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed down so the included bindings observe their LiveData with the same lifecycle as this
    // binding.
    itemBinding.setLifecycleOwner(lifecycleOwner);
    borderLineBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered, so there is never a change to handle.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // The BR ids must match the ids passed to notifyPropertyChanged in the setters. Any other id
    // returns false.
    if (BR.viewModel == variableId) {
      setViewModel((ExpressSearchResultDetailViewModel) variable);
    }
    else if (BR.itemViewModel == variableId) {
      setItemViewModel((ExpressSearchResultDetailItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ExpressSearchResultDetailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 1 reaches the visibility updates through mask 5 but not the item binding, which uses
      // mask 6.
      pendingFlags |= 1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setItemViewModel(@Nullable ExpressSearchResultDetailItemViewModel itemViewModel) {
    this.itemViewModel = itemViewModel;
    synchronized (this) {
      // Bit 2 only forwards the item view model to the included item binding.
      pendingFlags |= 2L;
    }
    notifyPropertyChanged(BR.itemViewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and cleared together under the lock, so bits set during the pass start
    // another pass.
    synchronized (this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    boolean viewModelIsVisibleFavExpView = false;
    ExpressSearchResultDetailViewModel viewModel = this.viewModel;
    ExpressSearchResultDetailItemViewModel itemViewModel = this.itemViewModel;

    // Example: setViewModel sets 1, and since 1 & 5 is nonzero the value is read, while 1 & 6 is
    // zero so the item binding is left alone.
    if ((dirtyFlags & 5) != 0) {



      // The value is read directly, not observed. With a null view model it stays false, which
      // hides the favorite views and collapses the border line.
      if (viewModel != null) {
        // read viewModel.isVisibleFavExpView
        viewModelIsVisibleFavExpView = viewModel.isVisibleFavExpView();
      }
    }
    if ((dirtyFlags & 4) != 0) {

      // The listeners are fixed for the binding's life, so they are attached only on a full
      // rebind.
      this.favoriteButton.setOnClickListener(this.favoriteClickListener);
      this.iconDescriptionButton.setOnClickListener(this.iconDescriptionClickListener);
      this.vacantSeatButton.setOnClickListener(this.vacantSeatClickListener);
    }
    if ((dirtyFlags & 5) != 0) {

      ViewKt.setVisibleIf(this.favoriteButton, viewModelIsVisibleFavExpView);
      this.borderLineBinding.setExpanded(viewModelIsVisibleFavExpView);
      ViewKt.setVisibleIf(this.favoriteStatus, viewModelIsVisibleFavExpView);
    }
    if ((dirtyFlags & 6) != 0) {

      // Forwarding the item view model lets the included item layout do its own bindings.
      this.itemBinding.setItemViewModel(itemViewModel);
    }
    // The included bindings run on every pass, whatever the flags, so their pending changes land
    // together with this binding's.
    ViewDataBinding.executeBindingsOn(itemBinding);
    ViewDataBinding.executeBindingsOn(borderLineBinding);
  }
  // Listener Stub Implementations
  @Override
  public final void onClicked(int __internalId, View __view) {
    // Each case reads the current viewModel and calls it only when one is set, so clicks made
    // before setViewModel do nothing.
    switch(__internalId) {
      case 1: {
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          ExpressSearchResultDetailViewModel viewModel = this.viewModel;
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
            // viewModel.onClickIconDescription()
            viewModel.onClickIconDescription();
          }
        break;
      }
      case 2: {
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          ExpressSearchResultDetailViewModel viewModel = this.viewModel;
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
            // viewModel.onClickVacantSeatInquiryButton()
            viewModel.onClickVacantSeatInquiryButton();
          }
        break;
      }
      case 3: {
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          ExpressSearchResultDetailViewModel viewModel = this.viewModel;
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {
            // viewModel.onClickFavoriteExpressRegistrationButton()
            viewModel.onClickFavoriteExpressRegistrationButton();
          }
        break;
      }
    }
  }
}
