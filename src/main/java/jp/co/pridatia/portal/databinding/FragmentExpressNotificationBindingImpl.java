/*
 * Binds the express notification layout. The adapter goes on recyclerView, the view model's
 * loading state drives the LoadingLayout, and a Boolean LiveData toggles noDataLayout. Two click
 * callbacks route to the view model. Setters and LiveData callbacks set bits in mDirtyFlags and
 * request a rebind, and executeBindings takes and clears the bits and runs only the steps whose
 * masks match. Bit 0x10 from invalidateAll is in every mask, so a full invalidation applies
 * everything, including the listeners, which are attached only then.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.R;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationAdapter;
import jp.co.pridatia.portal.ui.screen.express.notification.ExpressNotificationViewModel;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;
import jp.co.pridatia.portal.util.binding.ViewKt;

public class FragmentExpressNotificationBindingImpl extends FragmentExpressNotificationBinding implements ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // textView2 and textView3 are id-only views at slots 5 and 6. They are passed to the
    // superclass but never bound by an expression.
    sViewsWithIds.put(R.id.textView2, 5);
    sViewsWithIds.put(R.id.textView3, 6);
  }
  // views
  private final ConstraintLayout rootLayout;
  private final LoadingLayout loadingLayout;
  private final ConstraintLayout noDataLayout;
  // listeners
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;

  public FragmentExpressNotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentExpressNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the count of observed local fields: 0 for the loading state and 1 for the no-data
    // flag.
    super(bindingComponent, root, 2
        , (RecyclerView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.loadingLayout = (LoadingLayout) bindings[2];
    this.loadingLayout.setTag(null);
    this.noDataLayout = (ConstraintLayout) bindings[3];
    this.noDataLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListener(this, 1);
    mCallback2 = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x10 alone is enough, because every mask in executeBindings includes it.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // adapter
    if (BR.adapter == variableId) {
      setAdapter((ExpressNotificationAdapter) variable);
    }
    // viewModel
    else if (BR.viewModel == variableId) {
      setViewModel((ExpressNotificationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(ExpressNotificationAdapter adapter) {
    this.adapter = adapter;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }
  @Override
  public void setViewModel(ExpressNotificationViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These ids match the updateLiveDataRegistration calls in executeBindings. Any other id
    // returns false and requests nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeLoadingState((LiveData<LoadingLayout.LoadingState>) object, fieldId);
      case 1 :
        return onChangeVisibleNoDataView((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingState(LiveData<LoadingLayout.LoadingState> liveData, int fieldId) {
    // Each new LiveData value arrives as fieldId 0 and marks bit 0x1.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVisibleNoDataView(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings()  {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LoadingLayout.LoadingState loadingStateValue = null;
    ExpressNotificationAdapter adapter = this.adapter;
    ExpressNotificationViewModel viewModel = this.viewModel;
    Boolean viewModelVisibleNoDataViewGet = null;

    // 0x1b is 0x10|0x8|0x2|0x1, so all LiveData reads are skipped when only the adapter changed.
    if ((dirtyFlags & 0x1bL) != 0) {
        // 0x19 is 0x10|0x8|0x1. Registration runs even with null, so clearing the view model stops
        // updates from its old LiveData.
        if ((dirtyFlags & 0x19L) != 0) {
            LiveData<LoadingLayout.LoadingState> loadingState = null;
            if (viewModel != null) {
                // read viewModel.loadingState
                loadingState = viewModel.getLoadingState();
            }
            updateLiveDataRegistration(0, loadingState);
            if (loadingState != null) {
                // read viewModel.loadingState.getValue()
                loadingStateValue = loadingState.getValue();
            }
        }
        // Example: the no-data LiveData emits and onFieldChange(1) sets 0x2. Masks 0x1b and 0x1a
        // match but 0x19 does not, so only visibleNoDataView is re-read and only noDataLayout's
        // visibility is set.
        if ((dirtyFlags & 0x1aL) != 0) {
            LiveData<Boolean> visibleNoDataView = null;
            if (viewModel != null) {
                // read viewModel.visibleNoDataView
                visibleNoDataView = viewModel.isVisibleNoDataView();
            }
            updateLiveDataRegistration(1, visibleNoDataView);
            if (visibleNoDataView != null) {
                // read viewModel.visibleNoDataView.getValue()
                viewModelVisibleNoDataViewGet = visibleNoDataView.getValue();
            }
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {
      LoadingLayout.LoadingLayoutExtensions.setLoadingState(this.loadingLayout, loadingStateValue);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      LoadingLayout.LoadingLayoutExtensions.setOnReloadClickListener(this.loadingLayout, mCallback1);
      this.emptyText.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      ViewKt.setVisibleIf(this.noDataLayout, viewModelVisibleNoDataViewGet);
    }
    // 0x14 is 0x10|0x4, so the adapter is re-set only when it changed or on full invalidation.
    if ((dirtyFlags & 0x14L) != 0) {
      this.recyclerView.setAdapter(adapter);
    }
  }
  // callback impls
  @Override
  public final void onClicked(int sourceId, View callbackArg_0) {
    // Clicks are ignored while no view model is set, and unknown source ids do nothing.
    ExpressNotificationViewModel viewModel = this.viewModel;
    boolean viewModelNotNull = (viewModel) != (null);
    if (viewModelNotNull) {
      if (sourceId == 1) {
        viewModel.onClickReloadButton();
      }
      else if (sourceId == 2) {
        viewModel.onClickExpressSearchButton();
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
