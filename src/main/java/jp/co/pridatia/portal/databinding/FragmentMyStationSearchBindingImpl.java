/*
 * Binds the station search screen: a text box whose edits go to the view model, a station list and
 * a loading layout with a reload button. Setters and observed-field callbacks set dirty bits under
 * the lock and request a rebind. executeBindings then takes and clears those bits, and only the
 * views whose masks match are updated. The view model's loading state and station list are watched
 * through slots 0 and 1, and both are registered again whenever the view model changes or a full
 * rebind runs.
 */
package jp.co.pridatia.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.pridatia.portal.BR;
import jp.co.pridatia.portal.callback.ClickListener;
import jp.co.pridatia.portal.callback.TextWatcherListener;
import jp.co.pridatia.portal.infra.remote.model.station.Station;
import jp.co.pridatia.portal.ui.screen.mystation.MyStationSearchAdapter;
import jp.co.pridatia.portal.ui.screen.mystation.MyStationSearchViewModel;
import jp.co.pridatia.portal.ui.widget.LoadingLayout;
import jp.co.pridatia.portal.util.binding.RecyclerViewUtils;

/**
 * Dirty bits: 0x1 is loadingState (slot 0), 0x2 is stationList (slot 1), 0x4 is adapter, 0x8 is
 * viewModel and 0x10 is a full rebind.
 */
public class FragmentMyStationSearchBindingImpl extends MyStationSearchBinding implements TextWatcherListener.TextChangedHandler, ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because there are no id-only views; all four slots of the bindings array hold views that
   * carry bindings.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout mboundView0;

  private final EditText mboundView1;

  private final RecyclerView stationListView;

  private final LoadingLayout loadingLayout;

  /**
   * Text-changed hook that the edit text's watcher calls on each edit, forwarding the new text to
   * the view model.
   */
  private final TextViewBindingAdapter.OnTextChanged mCallback3;

  /**
   * Click callback for the loading layout's reload button.
   */
  private final View.OnClickListener mCallback4;

  /**
   * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to the
   * full-rebind bit 0x10.
   */
  private long mDirtyFlags = -1L;

  public FragmentMyStationSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 4 is the count of tagged views, which fills bindings[0..3] as read by the private
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentMyStationSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observed-field slots, matching the two cases in onFieldChange.
    super(bindingComponent, root, 2);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (EditText) bindings[1];
    this.mboundView1.setTag(null);
    this.stationListView = (RecyclerView) bindings[2];
    this.stationListView.setTag(null);
    this.loadingLayout = (LoadingLayout) bindings[3];
    this.loadingLayout.setTag(null);
    setRootTag(root);
    // The handlers below ignore these ids because each has only one callback of its kind.
    this.mCallback3 = new TextWatcherListener(this, 1);
    this.mCallback4 = new ClickListener(this, 2);
    // Called after both callbacks are built, so the first full rebind never installs a null
    // watcher or reload listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x10 alone is enough because every mask in executeBindings contains it.
            mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the -1 that stands before invalidateAll runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Any id other than adapter or viewModel returns false, so the caller learns this layout does
    // not declare that variable.
    boolean variableSet = true;
    if (BR.adapter == variableId) {
      setAdapter((MyStationSearchAdapter) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((MyStationSearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(MyStationSearchAdapter Adapter) {
    // The field is written before the bit is set, so the bind that requestRebind schedules reads
    // the new adapter.
    this.adapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.adapter);
    super.requestRebind();
  }

  @Override
  public void setViewModel(MyStationSearchViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLoadingStateChanged((ObservableField<LoadingLayout.LoadingState>) object, fieldId);
      case 1 :
        return onStationListChanged((ObservableList<Station>) object, fieldId);
    }
    return false;
  }

  /**
   * Field id 0 reports a change of the held value and sets bit 0x1, so only the loading state is
   * read again. Other ids are ignored and return false.
   */
  private boolean onLoadingStateChanged(ObservableField<LoadingLayout.LoadingState> ObservableField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * A change to the list arrives with field id 0 and sets bit 0x2, so the next bind pushes the
   * list to the RecyclerView again.
   */
  private boolean onStationListChanged(ObservableList<Station> ObservableArrayList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.co.pridatia.portal.ui.screen.mystation.MyStationSearchAdapter adapter = this.adapter;
    jp.co.pridatia.portal.ui.screen.mystation.MyStationSearchViewModel viewModel = this.viewModel;
    androidx.databinding.ObservableList<jp.co.pridatia.portal.infra.remote.model.station.Station> stationList = null;
    jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState loadingStateLoadingStateGet = null;
    androidx.databinding.ObservableField<jp.co.pridatia.portal.ui.widget.LoadingLayout.LoadingState> loadingState = null;

    // 0x1b = 0x10 | 0x8 | 0x2 | 0x1. The view model is not read when only the adapter changed.
    if ((dirtyFlags & 0x1bL) != 0) {

      // 0x1a = full rebind | viewModel | stationList.
      if ((dirtyFlags & 0x1aL) != 0) {
        // With no view model, stationList stays null.
        if (viewModel != null) {
            // read viewModel.stationList
            stationList = viewModel.getStationList();
        }
        // Registering null drops the observer from an earlier view model's list, so that list
        // stops triggering rebinds.
        updateRegistration(1, stationList);
      }

      // 0x19 = full rebind | viewModel | loadingState.
      if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
            // read viewModel.loadingState
            loadingState = viewModel.getLoadingState();
        }
        updateRegistration(0, loadingState);
        // A null field leaves the state null, and that null is still passed to setLoadingState
        // below.
        if (loadingState != null) {
            // read viewModel.loadingState.get()
            loadingStateLoadingStateGet = loadingState.get();
        }
      }
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Only the on-changed hook is installed; the before and after hooks are null. This runs only
      // on a full rebind, so field changes do not reinstall the watcher.
      TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, mCallback3, null, null);
      RecyclerViewUtils.addDivider(this.stationListView, true);
      LoadingLayout.LoadingLayoutExtensions.setOnReloadClickListener(this.loadingLayout, mCallback4);
    }
    // 0x14 is the adapter bit plus full rebind. For example, after only setAdapter the flags are
    // 0x4: 0x4 & 0x1b is 0, so the view model is not read, and 0x4 & 0x14 is nonzero, so only this
    // adapter call runs.
    if ((dirtyFlags & 0x14L) != 0) {
      this.stationListView.setAdapter(adapter);
    }
    // A loading state change alone (0x1) fails this mask, so the list is not pushed again when
    // only the spinner state moves.
    if ((dirtyFlags & 0x1aL) != 0) {
      // Receives null when the view model is null.
      RecyclerViewUtils.setSearchStations(this.stationListView, stationList);
    }
    // For example, flags 0x1 match 0x19 but not 0x1a, so only this loading layout update runs
    // after a state change.
    if ((dirtyFlags & 0x19L) != 0) {
      LoadingLayout.LoadingLayoutExtensions.setLoadingState(this.loadingLayout, loadingStateLoadingStateGet);
    }
  }

  @Override
  public final void onTextChangedAt(int callbackId, CharSequence value, int start, int before, int count) {
    // The field is read once into a local, so the null check and the call use the same instance.
    // The callback id is not checked.
    jp.co.pridatia.portal.ui.screen.mystation.MyStationSearchViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


        viewModel.onTextChanged(value);
    }
  }

  @Override
  public final void onClicked(int callbackId, View view) {
    jp.co.pridatia.portal.ui.screen.mystation.MyStationSearchViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


        // The reload button asks the view model to load the station list again, and does nothing
        // before a view model is set.
        viewModel.loadStationList();
    }
  }
}
