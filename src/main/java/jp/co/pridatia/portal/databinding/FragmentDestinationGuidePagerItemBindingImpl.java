/*
 * Binds a pager page that wraps an included destination guide item layout in a loading layout. It
 * passes the view model down to the included binding and shows the view model's loading state and
 * error text on the loading layout. Changes only set bits in pendingFlags. executeBindings reads
 * and clears them under the lock, updates this layout, then runs the included binding's pending
 * work so that binding sees the view model set in the same pass.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.ui.screen.destinationguide.widget.DestinationGuideViewModel;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;
import jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState;

public class FragmentDestinationGuidePagerItemBindingImpl extends DestinationGuidePagerItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized for the three views that mapBindings returns. The root at index 0 includes one layout,
    // which lands at index 2 of the bindings array.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"item_destination_guide_refactor"}, new int[] {2}, new int[] {R.layout.item_destination_guide_refactor});
    sViewsWithIds = null;
  }

  /**
   * Bits: 1 loading state field changed, 2 view model replaced, 4 full invalidation.
   */
  private long pendingFlags = -1;

  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  private final ItemDestinationGuideRefactorBinding itemBinding;

  @NonNull
  private final LoadingLayout loadingLayout;

  public FragmentDestinationGuidePagerItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentDestinationGuidePagerItemBindingImpl(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    // 1 is the number of observable slots. Only slot 0, the loading state, is ever registered.
    super(bindingComponent, root, 1);
    itemBinding = (ItemDestinationGuideRefactorBinding) bindings[2];
    setContainedBinding(itemBinding);
    rootLayout = (FrameLayout) bindings[0];
    rootLayout.setTag(null);
    loadingLayout = (LoadingLayout) bindings[1];
    loadingLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingFlags = 4L;
    }
    // The included binding keeps its own flags, so it must be invalidated too, or its views would
    // keep stale values.
    itemBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    // Pending work may exist only in the included binding, so it is checked after this binding's
    // own flags.
    if (itemBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        // Slot 0 is the only registered slot, so any other id reports no change. fieldId 0 below
        // marks a change of the whole value.
        return onChangeLoadingState((ObservableField<LoadingState>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeLoadingState(ObservableField<LoadingState> loadingState, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        pendingFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((DestinationGuideViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DestinationGuideViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      pendingFlags |= 2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    DestinationGuideViewModel viewModel = this.viewModel;
    LoadingState loadingStateGetLoadingState = null;
    ObservableField<LoadingState> loadingState = null;
    java.lang.String viewModelErrorText = null;

    // Mask 7 includes bit 1, but mask 6 (bits 2 and 4) does not, so the error text and the child's
    // view model are skipped on a loading state change. For example, a loading state change leaves
    // dirtyFlags at 1, so 1 & 7 is 1 and 1 & 6 is 0.
    if ((dirtyFlags & 7) != 0) {



      if (viewModel != null) {
        // read viewModel.loadingState
        loadingState = viewModel.getLoadingState();
      }
      // Moves slot 0 onto the current view model's field, so later changes to it reach
      // onFieldChange.
      updateRegistration(0, loadingState);


      if (loadingState != null) {
        // read viewModel.loadingState.get()
        loadingStateGetLoadingState = loadingState.get();
      }
    }
    if ((dirtyFlags & 6) != 0) {



      // errorText is read through a plain getter and never registered, so a change to it shows
      // only after setViewModel or invalidateAll.
      if (viewModel != null) {
        // read viewModel.errorText
        viewModelErrorText = viewModel.getErrorText();
      }
    }
    if ((dirtyFlags & 6) != 0) {

      this.itemBinding.setViewModel(viewModel);
      LoadingLayout.LoadingLayoutExtensions.setNoDataMessage(this.loadingLayout, viewModelErrorText);
    }
    if ((dirtyFlags & 7) != 0) {

      LoadingLayout.LoadingLayoutExtensions.setLoadingState(this.loadingLayout, loadingStateGetLoadingState);
    }
    // Runs the included binding's pending bindings last, after it has received the view model
    // above.
    ViewDataBinding.executeBindingsOn(itemBinding);
  }
}
